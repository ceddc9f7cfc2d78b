// Stand-in for Minecraft's piston push reaction, written for this project.
package net.minecraft.world.level.material;

public enum PushReaction { PUSH_PULL, PUSH, DESTROY, BLOCK, IGNORE }
