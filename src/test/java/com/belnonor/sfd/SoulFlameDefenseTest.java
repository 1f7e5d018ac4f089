/*
 * Drives the mod end to end through ExampleServer. Tests feed it text lines that place blocks,
 * spawn mobs, advance ticks, move the player or run commands. They then check the campfire count,
 * the effects on spawned mobs, the particle total or the printed output. Each test starts through
 * run, which loads the TOML [general] text into SfdConfig.SPEC and builds a fresh host in the
 * temporary folder; the helpers then act on that host. Every host built in one test prints into
 * the same buffer, so earlier output stays ahead of later output.
 */
package com.belnonor.sfd;

import static net.minecraft.core.registries.BuiltInRegistries.f_256974_;
import static org.junit.jupiter.api.Assertions.*;

import com.belnonor.sfd.config.SfdConfig;
import com.belnonor.sfd.registry.CampfireSavedData;
import com.electronwill.nightconfig.toml.TomlParser;
import example.ExampleServer;

import java.io.*;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoulFlameDefenseTest {
    /**
     * What effects() gives for a mob hit by the default effects, in 'path duration amplifier'
     * form; NONE is an untouched mob.
     */
    static final List<String> DEFAULTS = List.of("slowness 100 1", "weakness 100 0"), NONE = List.of();
    /**
     * Reused lines: a soul campfire at the origin column, a zombie 3 blocks along x, and a move to
     * the nether with permission 4.
     */
    static final String CAMPFIRE = "place 0 64 0 soul_campfire", ZOMBIE = "spawn zombie 3 64 0", NETHER = "player the_nether 0 0 0 4";
    static { ExampleServer.loadMod(Path.of("target")); }

    @TempDir Path dir;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    ExampleServer host;

    /**
     * The text lands under a [general] header, and any setting it leaves out reads as its default.
     */
    ExampleServer run(String config, String... lines) {
        SfdConfig.SPEC.setConfig(new TomlParser().parse("[general]\n" + config));
        host = new ExampleServer(dir, new PrintStream(out));
        return and(lines);
    }

    ExampleServer and(String... lines) { for (String line : lines) host.line(line); return host; }
    /**
     * Counts registrations in the dimension that host.level is in, which a player line changes.
     */
    int count() { return CampfireSavedData.get(host.level).count(host.level.m_46472_()); }
    /**
     * Takes the mob by spawn index and gives entries such as 'slowness 100 1', with the namespace
     * dropped.
     */
    List<String> effects(int mob) { return host.level.entities.get(mob).effects.values().stream().map(e -> f_256974_.m_7981_(e.effect()).path() + " " + e.duration() + " " + e.amplifier()).toList(); }

    /**
     * Builds a new host with the campfire, runs the lines, then adds 20 more ticks on top of any
     * ticks in them, and reports the last spawned mob.
     */
    List<String> defend(String config, String... lines) {
        run(config, CAMPFIRE);
        and(lines).line("tick 20");
        return effects(host.level.entities.size() - 1);
    }

    @Test
    void hostLoadsTheModAndRunsItsInput() throws IOException {
        run("").serve(new BufferedReader(new StringReader(CAMPFIRE + "\n" + ZOMBIE + "\ntick 20\nmobs\nsfd info")));
        // The expected text starts at the tail of the zombie's position record, then gives its
        // effects, the particle count and the info reply.
        assertTrue(out.toString().contains("0.0], minecraft:slowness 100 1, minecraft:weakness 100 0\nparticles sent: 8\nSoul Flame Defense: 1 registered"), out::toString);
    }

    @Test
    void placingRegistersSoulCampfiresInTheirDimensionOnTheServerOnly() {
        run("", "place 2 64 0 campfire", NETHER, CAMPFIRE);
        // A client-side place event in the nether; since the count stays at 1, it adds nothing.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(new Level(host.level.m_46472_(), true), new BlockPos(1, 1, 1), Blocks.f_50684_.defaultState()));
        assertEquals(1, count());
        and("player overworld 0 0 0 4");
        assertEquals(0, count());
    }

    @Test
    void breakingUnregisters() {
        run("", CAMPFIRE, "break 0 64 0");
        assertEquals(0, count());
    }

    @Test
    void scanTicksDefendMobsWithinTheRadius() {
        // The zombie 14 blocks out is beyond the default radius, and nothing lands before tick 20.
        run("", CAMPFIRE, ZOMBIE, "spawn zombie 14 64 0", "tick 19");
        assertEquals(NONE, effects(0));
        and("tick 1");
        assertEquals(List.of(DEFAULTS, NONE, 8), List.of(effects(0), effects(1), host.level.particles));
    }

    @Test
    void settingsAreReadAndInvalidOnesFallBack() {
        assertEquals(DEFAULTS, defend("radius = 20\nscanInterval = 5", "spawn zombie 15 64 0", "tick 5"));
        assertEquals(NONE, defend("radius = 65", "spawn zombie 14 64 0"));
        assertEquals(DEFAULTS, defend("scanInterval = 0", ZOMBIE));
        // A mob id without a namespace makes the list fall back, so the skeleton is still
        // defended.
        assertEquals(DEFAULTS, defend("affectedMobs = [\"zombie\"]", "spawn skeleton 3 64 0"));
    }

    @Test
    void infoLocateAndClearCommands() {
        assertEquals(0, run("").line("sfd locate"));
        and(CAMPFIRE, "place 20 64 0 soul_campfire", NETHER, CAMPFIRE, "player overworld 18 64 0 1");
        // info counts 2, locate finds the campfire at x 20, clear is denied at permission 1, and
        // at permission 2 it clears both.
        assertEquals(List.of(2, 1, 0, 2), List.of(host.line("sfd info"), host.line("sfd locate"), host.line("sfd clear"), and("player overworld 0 0 0 2").line("sfd clear")));
        // Each .* covers exactly one printed line, because . stops at a newline.
        assertTrue(out.toString().matches("No registered soul campfire in this dimension.\n.*\nNearest soul campfire: 20, 64, 0\nerror: Unknown or denied command: sfd clear\n.*\n"), out::toString);
        assertEquals(1, and(NETHER).line("sfd info"));
    }

    @Test
    void registrationsAreSavedAndLoadedBack() {
        // The save writes the nether entry to disk; the next run reads it back through a new
        // server on the same folder.
        run("", NETHER, "place 7 8 -9 soul_campfire").server.save();
        assertEquals(1, run("", NETHER).line("sfd locate"));
        assertTrue(out.toString().endsWith("Nearest soul campfire: 7, 8, -9\n"));
        CompoundTag root = CampfireSavedData.get(host.level).m_7176_(new CompoundTag());
        ((CompoundTag) root.m_128437_("Campfires", 10).get(0)).m_128359_("Dimension", "Not A Dimension");
        assertEquals(List.of(), CampfireSavedData.load(root).m_7176_(new CompoundTag()).m_128437_("Campfires", 10));
    }

    @Test
    void switchesLimitWhatIsDefended() {
        // set makes the campfire unlit without firing an event, so its registration stays.
        assertEquals(NONE, defend("", "set 0 64 0 soul_campfire unlit", ZOMBIE));
        assertEquals(DEFAULTS, defend("requireLit = false", "set 0 64 0 soul_campfire unlit", ZOMBIE));
        assertEquals(NONE, defend("nightOnly = true", ZOMBIE));
        assertEquals(NONE, defend("ignoreInvisibleMobs = true", ZOMBIE + " invisible"));
        assertEquals(NONE, defend("affectedMobs = [\"minecraft:skeleton\"]", ZOMBIE));
        assertEquals(NONE, defend("requireLineOfSight = true", "set 2 64 0 stone", "set 2 65 0 stone", ZOMBIE));
        assertEquals(DEFAULTS, defend("particles = false", ZOMBIE));
        assertEquals(0, host.level.particles);
    }

    @Test
    void deadMobsAndMonstersOfOtherCategoriesAreSkipped() {
        run("", CAMPFIRE, ZOMBIE, "spawn pig 3 64 0").level.entities.get(0).alive = false;
        and("tick 20");
        assertEquals(List.of(NONE, NONE), List.of(effects(0), effects(1)));
    }

    @Test
    void cooldownKeepsAMobFromBeingAffectedAgainTooSoon() {
        // Effects land at tick 20 and are then cleared; none are back by tick 100, but they return
        // by tick 120.
        run("", CAMPFIRE, ZOMBIE, "tick 20").level.entities.get(0).effects.clear();
        and("tick 80");
        assertEquals(NONE, effects(0));
        and("tick 20");
        assertEquals(DEFAULTS, effects(0));
    }

    @Test
    void effectListsSkipWhatDoesNotParse() {
        assertEquals(List.of("poison 40 2", "glowing 1 0"), defend("mobEffects = [\"minecraft:zombie=minecraft:poison,40,2|glowing,1,0\"]", ZOMBIE));
        // One bad number leaves the zombie with no effects at all, not the defaults.
        assertEquals(NONE, defend("mobEffects = [\"minecraft:zombie=minecraft:poison,x,2\"]", ZOMBIE));
        // Duration 0 rises to 1, amplifier 300 falls to 255, duration 99999 caps at 72000 and
        // amplifier -1 rises to 0; an entry with a missing field, an unknown id or a non-number is
        // dropped.
        assertEquals(List.of("poison 1 255", "weakness 72000 0"), defend("defaultEffects = [\"poison,0,300|glowing,5|minecraft:unknown,1,1|glowing,x,0\", \"weakness,99999,-1\"]", ZOMBIE));
    }

    @Test
    void staleRegistrationsAreRemovedUnlessTheirChunkIsUnloaded() {
        // Stone replaces the campfire with no event while chunk 0,0 counts as unloaded, so the
        // stale entry lasts until the chunk loads.
        run("", CAMPFIRE, "set 0 64 0 stone").level.unloadedChunks.add(List.of(0, 0));
        and("tick 20");
        assertEquals(1, count());
        host.level.unloadedChunks.clear();
        and("tick 20");
        assertEquals(0, count());
    }
}
