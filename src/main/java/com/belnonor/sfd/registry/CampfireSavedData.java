/*
 * Persists the registered campfire positions for every dimension in one saved-data object obtained
 * through the overworld, so all levels share a single set. The mutators call m_77762_ only when
 * the set actually changes. load and m_7176_ convert the set to and from a Campfires list of
 * Dimension/Pos compounds.
 */
package com.belnonor.sfd.registry;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public final class CampfireSavedData extends SavedData {
    private static final String NAME = "soulflamedefense_campfires";
    private final Set<CampfireKey> campfires = new HashSet<>();

    public static CampfireSavedData get(ServerLevel anyLevel) {
        // Whatever level is passed, lookup goes through the server's m_129783_ level, so every
        // dimension reads and writes the same instance under NAME.
        ServerLevel overworld = anyLevel.m_7654_().m_129783_();
        return overworld.m_8895_().m_164861_(CampfireSavedData::load, CampfireSavedData::new, NAME);
    }

    public static CampfireSavedData load(CompoundTag root) {
        CampfireSavedData data = new CampfireSavedData();
        // 10 is the compound tag type
        ListTag values = root.m_128437_("Campfires", 10);
        for (Tag value : values) {
            CompoundTag tag = (CompoundTag) value;
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Dimension"));
            // Entries whose Dimension string parses to null are skipped rather than aborting the
            // whole load.
            if (id != null) data.campfires.add(new CampfireKey(ResourceKey.m_135785_(Registries.f_256858_, id), BlockPos.m_122022_(tag.m_128454_("Pos"))));
        }
        return data;
    }

    public void add(ServerLevel level, BlockPos pos) {
        // HashSet.add returns false for a duplicate, so registering the same spot twice leaves the
        // data unchanged.
        if (campfires.add(new CampfireKey(level.m_46472_(), pos.m_7949_()))) m_77762_();
    }

    public void remove(ServerLevel level, BlockPos pos) {
        if (campfires.remove(new CampfireKey(level.m_46472_(), pos))) m_77762_();
    }

    /**
     * Returns a fresh set, so callers such as the ticker can remove keys from the data while
     * iterating the result.
     */
    public Set<CampfireKey> inDimension(ResourceKey<Level> dimension) {
        Set<CampfireKey> result = new HashSet<>();
        for (CampfireKey key : campfires) if (key.dimension().equals(dimension)) result.add(key);
        return result;
    }

    public int clear(ResourceKey<Level> dimension) {
        int before = campfires.size();
        campfires.removeIf(k -> k.dimension().equals(dimension));
        if (before != campfires.size()) m_77762_();
        // E.g. 5 keys with 3 in this dimension: before is 5, size afterwards is 2, and 3 is
        // returned.
        return before - campfires.size();
    }

    public int count(ResourceKey<Level> dimension) {
        return (int) campfires.stream().filter(k -> k.dimension().equals(dimension)).count();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag root) {
        ListTag values = new ListTag();
        for (CampfireKey key : campfires) {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("Dimension", key.dimension().m_135782_().toString());
            tag.m_128356_("Pos", key.pos().m_121878_());
            values.add(tag);
        }
        root.m_128365_("Campfires", values);
        return root;
    }
}
