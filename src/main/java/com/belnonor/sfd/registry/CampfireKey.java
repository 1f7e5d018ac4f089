/*
 * Dimension plus block position; record equality makes it usable as a set and map key.
 */
package com.belnonor.sfd.registry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record CampfireKey(ResourceKey<Level> dimension, BlockPos pos) {}
