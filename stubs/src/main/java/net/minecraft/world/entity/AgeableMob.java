// Stand-in for Minecraft's AgeableMob, written for this project: a negative age is a baby, a
// positive one the breeding cooldown in ticks.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends Entity {
    private int age;

    public AgeableMob(EntityType<?> type, Level level) { super(type, level); }

    public int getAge() { return age; }

    public void setAge(int age) { this.age = age; }

    public boolean isBaby() { return age < 0; }
}
