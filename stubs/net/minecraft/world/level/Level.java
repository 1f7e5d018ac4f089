// Stand-in for the game.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class Level {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Set<List<Integer>> unloadedChunks = new HashSet<>();
    public final List<Monster> entities = new ArrayList<>();
    public long gameTime;

    public Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.clientSide = clientSide; }
    public boolean m_5776_() { return clientSide; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    /**
     * Day here depends on game time alone; the game uses sky darkness, which follows the day time
     * and the weather.
     */
    public boolean m_46461_() { return gameTime % 24000 < 12000; }
    public boolean m_46805_(BlockPos pos) { return !unloadedChunks.contains(List.of(pos.x() >> 4, pos.z() >> 4)); }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultState()); }
    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public <T> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> test) {
        return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.position)).map(type::cast).filter(test).toList();
    }

    /**
     * Samples points along the line, and only stone blocks it; the game traces the collision
     * shapes of every block.
     */
    public HitResult m_45547_(ClipContext clip) {
        Vec3 a = clip.from(), b = clip.to();
        for (int i = 0, steps = 1 + (int) (Math.sqrt(a.m_82557_(b)) * 20); i <= steps; i++) {
            double t = (double) i / steps;
            if (m_8055_(new BlockPos((int) Math.floor(a.x() + (b.x() - a.x()) * t), (int) Math.floor(a.y() + (b.y() - a.y()) * t), (int) Math.floor(a.z() + (b.z() - a.z()) * t))).m_60713_(Blocks.STONE)) return new HitResult(HitResult.Type.BLOCK);
        }
        return new HitResult(HitResult.Type.MISS);
    }
}
