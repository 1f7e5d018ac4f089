// Stand-in for the game.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.*;

public final class BuiltInRegistries {
    public static final Registry<EntityType> f_256780_ = new Registry<>();
    public static final Registry<MobEffect> f_256974_ = new Registry<>();

    static {
        // All four monsters share a height of 1.9 here; in the game their heights differ.
        for (String mob : new String[] {"zombie", "skeleton", "creeper", "spider"}) f_256780_.register(mob, new EntityType(MobCategory.MONSTER, 1.9));
        f_256780_.register("pig", new EntityType(MobCategory.CREATURE, 0.9));
        for (String effect : new String[] {"slowness", "weakness", "poison", "glowing"}) f_256974_.register(effect, new MobEffect());
    }
}
