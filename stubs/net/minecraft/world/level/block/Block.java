// Stand-in for the game.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public BlockState defaultState() { return new BlockState(this, Map.of()); }
}
