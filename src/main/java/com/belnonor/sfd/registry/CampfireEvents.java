/*
 * Keeps the saved campfire registry in step with the world. Placing the tracked block adds its
 * position for that dimension, and breaking one removes it.
 */
package com.belnonor.sfd.registry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CampfireEvents {
    @SubscribeEvent
    public void onPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!event.getLevel().m_5776_() && event.getPlacedBlock().m_60713_(Blocks.f_50684_)) {
            ServerLevel level = (ServerLevel) event.getLevel();
            CampfireSavedData.get(level).add(level, event.getPos());
        }
    }

    @SubscribeEvent
    public void onBroken(BlockEvent.BreakEvent event) {
        // Tests the state being broken, since the block is still in place when this event fires.
        if (!event.getLevel().m_5776_() && event.getState().m_60713_(Blocks.f_50684_)) {
            ServerLevel level = (ServerLevel) event.getLevel();
            CampfireSavedData.get(level).remove(level, event.getPos());
        }
    }
}
