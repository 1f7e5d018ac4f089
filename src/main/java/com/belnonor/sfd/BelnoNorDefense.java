/*
 * Mod entry point. Construction registers the common config spec, then attaches three things to
 * the Forge event bus: the campfire place and break handlers, the per-level tick scanner and the
 * /sfd command tree. All runtime behaviour starts from those listeners.
 */
package com.belnonor.sfd;

import com.mojang.logging.LogUtils;
import com.belnonor.sfd.config.SfdConfig;
import com.belnonor.sfd.registry.CampfireEvents;
import com.belnonor.sfd.registry.CampfireTicker;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(BelnoNorDefense.MOD_ID)
public final class BelnoNorDefense {
    public static final String MOD_ID = "soulflamedefense";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BelnoNorDefense() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SfdConfig.SPEC);
        var bus = MinecraftForge.EVENT_BUS;
        bus.register(new CampfireEvents());
        bus.addListener(CampfireTicker::onLevelTick);
        bus.addListener((RegisterCommandsEvent e) -> SfdCommands.register(e.getDispatcher()));
    }
}
