// Stand-in for the game.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    /**
     * elementType is ignored here; the game returns an empty list if the stored elements are of
     * another type.
     */
    public ListTag m_128437_(String key, int elementType) { return get(key) instanceof ListTag list ? list : new ListTag(); }
    public String m_128461_(String key) { return get(key) instanceof String s ? s : ""; }
    public long m_128454_(String key) { return get(key) instanceof Long l ? l : 0L; }
    public void m_128359_(String key, String value) { put(key, value); }
    public void m_128356_(String key, long value) { put(key, value); }
    public void m_128365_(String key, Tag value) { put(key, value); }
}
