// Stand-in for the game.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public boolean m_60713_(Block b) { return block == b; }
    /**
     * A property the state lacks gives null here; the game throws IllegalArgumentException.
     */
    public <T> T m_61143_(Property<T> property) { return (T) values.get(property); }
    public <T> BlockState with(Property<T> property, T value) { Map<Property<?>, Object> v = new HashMap<>(values); v.put(property, value); return new BlockState(block, v); }
}
