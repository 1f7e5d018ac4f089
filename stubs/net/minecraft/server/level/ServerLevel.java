// Stand-in for the game.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    public int particles;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionDataStorage dataStorage) { super(dimension, false); this.server = server; this.dataStorage = dataStorage; }
    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    /**
     * Only adds count to the tally and returns it; the game sends a packet to each player in range
     * and returns how many got it.
     */
    public int m_8767_(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particles += count; return count; }
}
