// Stand-in for the game.
package net.minecraft.world.level.block;

import java.util.Map;

public final class Blocks {
    public static final Block AIR = new Block(), STONE = new Block(), CAMPFIRE = new CampfireBlock(), f_50684_ = new CampfireBlock();
    public static final Map<String, Block> BY_NAME = Map.of("air", AIR, "stone", STONE, "campfire", CAMPFIRE, "soul_campfire", f_50684_);
}
