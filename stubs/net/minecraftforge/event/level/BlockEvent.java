// Stand-in for Forge.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEvent {
    public record EntityPlaceEvent(Level getLevel, BlockPos getPos, BlockState getPlacedBlock) {}
    /**
     * Neither event is cancelable here, unlike Forge's.
     */
    public record BreakEvent(Level getLevel, BlockPos getPos, BlockState getState) {}
}
