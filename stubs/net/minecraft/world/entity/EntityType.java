// Stand-in for the game.
package net.minecraft.world.entity;

public record EntityType(MobCategory category, double height) {
    public MobCategory m_20674_() { return category; }
}
