// Stand-in for the game.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dir) { this.dir = dir; }

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            if (!Files.exists(dir.resolve(n))) return create.get();
            try (var in = new ObjectInputStream(Files.newInputStream(dir.resolve(n)))) { return load.apply((CompoundTag) in.readObject()); }
            catch (IOException | ClassNotFoundException e) { throw new IllegalStateException(e); }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            // Writes a Java-serialized tag to a file named exactly as given; the game writes
            // compressed NBT to a file named with .dat added.
            if (data.dirty) try (var out = new ObjectOutputStream(Files.newOutputStream(Files.createDirectories(dir).resolve(name)))) { out.writeObject(data.m_7176_(new CompoundTag())); data.dirty = false; }
            catch (IOException e) { throw new IllegalStateException(e); }
        });
    }
}
