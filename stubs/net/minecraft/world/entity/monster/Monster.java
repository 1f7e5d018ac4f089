// Stand-in for the game.
package net.minecraft.world.entity.monster;

import java.util.*;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class Monster {
    private final EntityType type;
    private final UUID uuid = UUID.randomUUID();
    public Vec3 position;
    public boolean alive = true, invisible;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    public Monster(EntityType type, Vec3 position) { this.type = type; this.position = position; }
    public boolean m_6084_() { return alive; }
    public EntityType m_6095_() { return type; }
    public boolean m_20145_() { return invisible; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return position.x(); }
    public double m_20186_() { return position.y(); }
    public double m_20189_() { return position.z(); }
    public double m_20206_() { return type.height(); }
    public Vec3 m_146892_() { return new Vec3(position.x(), position.y() + type.height() * 0.85, position.z()); }
    /**
     * Replaces any effect of the same kind; the game merges it with the current one and may refuse
     * the effect.
     */
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.effect(), effect); return true; }
}
