// Stand-in for the game.
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Object entity) {
    public enum Block { COLLIDER }
    public enum Fluid { NONE }
}
