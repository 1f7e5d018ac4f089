/*
 * Builds the /sfd command tree. Its three subcommands each read or edit the shared
 * CampfireSavedData for the caller's own dimension only. info reports the count alongside current
 * config values, locate finds the nearest registered position, and clear drops every registration
 * in that dimension.
 */
package com.belnonor.sfd;

import com.mojang.brigadier.CommandDispatcher;
import com.belnonor.sfd.config.SfdConfig;
import com.belnonor.sfd.registry.CampfireSavedData;

import java.util.Comparator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public final class SfdCommands {
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.m_82127_("sfd")
            .then(Commands.m_82127_("info").executes(c -> info(c.getSource())))
            .then(Commands.m_82127_("locate").executes(c -> locate(c.getSource())))
            .then(Commands.m_82127_("clear").requires(s -> s.m_6761_(2)).executes(c -> clear(c.getSource()))));
    }
    private static int info(CommandSourceStack s) {
        ServerLevel l = s.m_81372_(); int n = CampfireSavedData.get(l).count(l.m_46472_());
        // The count doubles as the command result, so a dimension with no registrations yields 0.
        s.m_288197_(() -> Component.m_237113_("Soul Flame Defense: " + n + " registered campfire(s), radius " + SfdConfig.RADIUS.get() + ", scan every " + SfdConfig.SCAN_INTERVAL.get() + " ticks."), false); return n;
    }
    private static int locate(CommandSourceStack s) {
        // Picks the key with the smallest m_82557_ value between the campfire point and the source
        // position; an empty set for this dimension gives an empty Optional.
        var best = CampfireSavedData.get(s.m_81372_()).inDimension(s.m_81372_().m_46472_()).stream().min(Comparator.comparingDouble(k -> k.pos().m_252807_().m_82557_(s.m_81371_())));
        if (best.isEmpty()) { s.m_81352_(Component.m_237113_("No registered soul campfire in this dimension.")); return 0; }
        var p = best.get().pos(); s.m_288197_(() -> Component.m_237113_("Nearest soul campfire: " + p.m_123341_() + ", " + p.m_123342_() + ", " + p.m_123343_()), false); return 1;
    }
    /**
     * The result is the number of keys removed, taken from clear; this feedback passes true where
     * info and locate pass false.
     */
    private static int clear(CommandSourceStack s) { int n = CampfireSavedData.get(s.m_81372_()).clear(s.m_81372_().m_46472_()); s.m_288197_(() -> Component.m_237113_("Removed " + n + " campfire registration(s) in this dimension."), true); return n; }
    private SfdCommands() {}
}
