/*
 * Applies the soul campfire effects on scan ticks. On the END phase of a server level's tick, if
 * game time hits the scan interval and the night rule allows, it walks that dimension's registered
 * campfires. Keys whose block is gone are dropped, and configured effects are applied to eligible
 * monsters inside each campfire's box. A static per-campfire map of mob UUID to last-applied tick
 * enforces the cooldown; it lives only in memory, so it starts empty after each restart.
 */
package com.belnonor.sfd.registry;

import com.belnonor.sfd.BelnoNorDefense;
import com.belnonor.sfd.config.SfdConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;

public final class CampfireTicker {
    /**
     * Campfire, then mob UUID, maps to the tick of the last successful application; entries are
     * pruned in affect, and a campfire's whole map goes when its block disappears.
     */
    private static final Map<CampfireKey, Map<UUID, Long>> COOLDOWNS = new HashMap<>();

    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase passes, so each level scans at most once per tick.
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_() || !(event.level instanceof ServerLevel level)) return;
        int interval = SfdConfig.SCAN_INTERVAL.get();
        // E.g. with interval 20, scans happen at ticks 0, 20, 40 and so on.
        if (level.m_46467_() % interval != 0L) return;
        if (SfdConfig.NIGHT_ONLY.get() && level.m_46461_()) return;

        CampfireSavedData data = CampfireSavedData.get(level);
        // inDimension hands back a copy, which lets scan remove stale keys from data during this
        // loop.
        for (CampfireKey key : data.inDimension(level.m_46472_())) scan(level, data, key);
    }

    private static void scan(ServerLevel level, CampfireSavedData data, CampfireKey key) {
        BlockPos pos = key.pos();
        // Positions failing m_46805_ stay registered and are just skipped this round.
        if (!level.m_46805_(pos)) return;
        BlockState state = level.m_8055_(pos);
        // The block here is no longer the tracked type, so both the registration and its cooldown
        // map are dropped.
        if (!state.m_60713_(Blocks.f_50684_)) { data.remove(level, pos); COOLDOWNS.remove(key); return; }
        if (SfdConfig.REQUIRE_LIT.get() && !state.m_61143_(CampfireBlock.f_51227_)) return;

        int radius = SfdConfig.RADIUS.get();
        AABB area = new AABB(pos).m_82400_(radius);
        // Candidates come from this box filtered by eligible, and each passing mob is handled on
        // its own.
        for (Monster mob : level.m_6443_(Monster.class, area, CampfireTicker::eligible)) affect(level, key, pos, mob);
    }

    private static boolean eligible(Monster mob) {
        // Besides being a Monster, the entity type's category must be MONSTER.
        if (!mob.m_6084_() || mob.m_6095_().m_20674_() != MobCategory.MONSTER) return false;
        if (SfdConfig.IGNORE_INVISIBLE.get() && mob.m_20145_()) return false;
        List<? extends String> allowed = SfdConfig.AFFECTED_MOBS.get();
        // An empty list admits every eligible monster; otherwise the mob's registry id string must
        // match an entry exactly.
        return allowed.isEmpty() || allowed.contains(BuiltInRegistries.f_256780_.m_7981_(mob.m_6095_()).toString());
    }

    private static void affect(ServerLevel level, CampfireKey key, BlockPos pos, Monster mob) {
        if (SfdConfig.LINE_OF_SIGHT.get()) {
            // Casts from the campfire point to the mob's m_146892_ point, stopping at colliders
            // but not fluids; any hit cancels the effect for this mob.
            var hit = level.m_45547_(new ClipContext(Vec3.m_82512_(pos), mob.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
            if (hit.m_6662_() != HitResult.Type.MISS) return;
        }
        Map<UUID, Long> timers = COOLDOWNS.computeIfAbsent(key, unused -> new HashMap<>());
        long now = level.m_46467_();
        // Half of Long.MIN_VALUE so that now - last cannot overflow
        long last = timers.getOrDefault(mob.m_20148_(), Long.MIN_VALUE / 2);
        // E.g. with cooldown 100, last 40 and now 120, the gap is 80, so nothing happens; an
        // unseen mob passes at once.
        if (now - last < SfdConfig.COOLDOWN_TICKS.get()) return;
        List<EffectSpec> effects = effectsFor(mob);
        // No effects means no cooldown stamp and no particles.
        if (effects.isEmpty()) return;
        for (EffectSpec effect : effects) mob.m_7292_(new MobEffectInstance(effect.effect(), effect.duration(), effect.amplifier(), true, true, true));
        // The stamp is written only after the effects were applied.
        timers.put(mob.m_20148_(), now);
        // Any removed entry is already older than the cooldown, so pruning never lets a mob be
        // affected early; with cooldown 100 the limit is 1200 ticks.
        timers.entrySet().removeIf(entry -> now - entry.getValue() > Math.max(1200L, SfdConfig.COOLDOWN_TICKS.get() * 2L));
        // Eight particles are spread around a point half the mob's m_20206_ value above its
        // position.
        if (SfdConfig.PARTICLES.get()) level.m_8767_(ParticleTypes.f_123746_, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.5D, mob.m_20189_(), 8, 0.25D, 0.35D, 0.25D, 0.01D);
    }

    private static List<EffectSpec> effectsFor(Monster mob) {
        String entityId = BuiltInRegistries.f_256780_.m_7981_(mob.m_6095_()).toString();
        // Rules are tried in config order; a match returns its list even when that list parses
        // empty, which then means no effect at all.
        for (String rule : SfdConfig.MOB_EFFECTS.get()) {
            int split = rule.indexOf('=');
            if (split > 0 && rule.substring(0, split).trim().equals(entityId)) return parseEffects(rule.substring(split + 1), "\\|");
        }
        List<EffectSpec> result = new ArrayList<>();
        // Each default string is also split on |, so one entry can carry several effects.
        for (String value : SfdConfig.DEFAULT_EFFECTS.get()) result.addAll(parseEffects(value, "\\|"));
        return result;
    }

    private static List<EffectSpec> parseEffects(String text, String separator) {
        List<EffectSpec> result = new ArrayList<>();
        // separator is a regex, hence the escaped pipe.
        for (String part : text.split(separator)) {
            String[] values = part.trim().split(",");
            // Parts without exactly three comma fields are skipped silently, as are ids for which
            // no effect is found; only bad numbers are logged.
            if (values.length != 3) continue;
            ResourceLocation id = ResourceLocation.m_135820_(values[0].trim());
            MobEffect effect = id == null ? null : BuiltInRegistries.f_256974_.m_7745_(id);
            try {
                // Duration passes through m_14045_ with bounds 1 and 72000, and amplifier with 0
                // and 255.
                if (effect != null) result.add(new EffectSpec(effect, Mth.m_14045_(Integer.parseInt(values[1].trim()), 1, 72000), Mth.m_14045_(Integer.parseInt(values[2].trim()), 0, 255)));
            } catch (NumberFormatException ignored) {
                // A bad number drops only this part; other parts of the same string still parse.
                BelnoNorDefense.LOGGER.warn("Invalid effect config entry: {}", part);
            }
        }
        return result;
    }

    private record EffectSpec(MobEffect effect, int duration, int amplifier) {}
    private CampfireTicker() {}
}
