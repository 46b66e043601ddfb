// Stand-in for Minecraft's ReadView (class_11368), reading an NbtCompound.
package net.minecraft;

import java.util.List;

public class class_11368 {
    private final class_2487 nbt;

    public class_11368(class_2487 nbt) {
        this.nbt = nbt;
    }

    public int method_71424(String key, int fallback) {
        return nbt.values.get(key) instanceof Integer value ? value : fallback;
    }

    public long method_71425(String key, long fallback) {
        return nbt.values.get(key) instanceof Long value ? value : fallback;
    }

    public Iterable<class_11368> method_71438(String key) {
        return nbt.values.get(key) instanceof List<?> list
            ? list.stream().map(child -> new class_11368((class_2487) child)).toList()
            : List.of();
    }
}
