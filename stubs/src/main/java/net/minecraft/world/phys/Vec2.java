// Stand-in for Minecraft's Vec2, written for this project.
package net.minecraft.world.phys;

public record Vec2(float x, float y) {
    public static final Vec2 ZERO = new Vec2(0, 0);

    @Override public String toString() { return text(x) + "x" + text(y); }

    private static String text(float v) { return v == Math.rint(v) ? Integer.toString((int) v) : Float.toString(v); }
}
