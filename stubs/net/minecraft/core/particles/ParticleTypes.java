// Stand-in for the game.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String f_123746_ = "minecraft:soul_fire_flame";
}
