/*
 * Declares the mod's common config in a static block, so each value handle is built once when the
 * class loads and read later through get(). All settings sit under the general section and are
 * read by the campfire scanner and the info command.
 */
package com.belnonor.sfd.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class SfdConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue RADIUS;
    public static final ForgeConfigSpec.IntValue SCAN_INTERVAL;
    public static final ForgeConfigSpec.IntValue COOLDOWN_TICKS;
    public static final ForgeConfigSpec.BooleanValue PARTICLES;
    public static final ForgeConfigSpec.BooleanValue NIGHT_ONLY;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_LIT;
    public static final ForgeConfigSpec.BooleanValue IGNORE_INVISIBLE;
    public static final ForgeConfigSpec.BooleanValue LINE_OF_SIGHT;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AFFECTED_MOBS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DEFAULT_EFFECTS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOB_EFFECTS;

    static {
        var b = new ForgeConfigSpec.Builder();
        b.comment("Soul Flame Defense settings").push("general");
        // Used by the scanner to size the box around each campfire and echoed by /sfd info;
        // bounded 1 to 64.
        RADIUS = b.comment("Horizontal and vertical detection radius in blocks.").defineInRange("radius", 12, 1, 64);
        // Scans run only on ticks where the level's m_46467_ value is a multiple of this; the
        // lower bound of 1 keeps that modulo from dividing by zero.
        SCAN_INTERVAL = b.comment("Ticks between scans. 20 = one second.").defineInRange("scanInterval", 20, 1, 1200);
        // With 0, the check now - last < 0 never holds for the same or a later tick, so every scan
        // can reapply effects.
        COOLDOWN_TICKS = b.comment("Minimum ticks before the same campfire can affect a mob again.").defineInRange("effectCooldown", 100, 0, 72000);
        PARTICLES = b.define("particles", true);
        NIGHT_ONLY = b.define("nightOnly", false);
        REQUIRE_LIT = b.define("requireLit", true);
        IGNORE_INVISIBLE = b.define("ignoreInvisibleMobs", false);
        LINE_OF_SIGHT = b.define("requireLineOfSight", false);
        // Entries must contain a colon to pass validation; the ticker compares them exactly with
        // the mob's registry id string, e.g. minecraft:zombie.
        AFFECTED_MOBS = b.comment("Empty means all hostile mobs. Otherwise only these entity IDs are affected.").defineListAllowEmpty(List.of("affectedMobs"), List::of, o -> o instanceof String s && s.contains(":"));
        // Each string may also hold several effects separated by |; the default gives slowness for
        // 100 ticks at amplifier 1 and weakness for 100 ticks at amplifier 0.
        DEFAULT_EFFECTS = b.comment("effect_id,duration_ticks,amplifier; applied to mobs without a specific entry.").defineListAllowEmpty(List.of("defaultEffects"), () -> List.of("minecraft:slowness,100,1", "minecraft:weakness,100,0"), o -> o instanceof String);
        // The first entry whose text before = equals the mob id wins, and its effects replace the
        // defaults rather than adding to them.
        MOB_EFFECTS = b.comment("entity_id=effect_id,duration,amplifier|effect_id,duration,amplifier. Overrides defaultEffects.").defineListAllowEmpty(List.of("mobEffects"), List::of, o -> o instanceof String);
        b.pop(); SPEC = b.build();
    }
    private SfdConfig() {}
}
