// Stand-in for the game.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    public void register(String path, T value) { values.put(new ResourceLocation("minecraft", path), value); }
    public ResourceLocation m_7981_(T value) { return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null); }
    /**
     * Unknown ids give null here; the game's entity type registry is defaulted and gives pig
     * instead.
     */
    public T m_7745_(ResourceLocation id) { return values.get(id); }
}
