// Stand-in for Minecraft's render pipeline, written for this project: only its name.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
