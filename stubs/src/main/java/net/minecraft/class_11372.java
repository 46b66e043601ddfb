// Stand-in for Minecraft's WriteView (class_11372), writing into an NbtCompound.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11372 {
    private final class_2487 nbt;

    public class_11372(class_2487 nbt) {
        this.nbt = nbt;
    }

    public void method_71465(String key, int value) {
        nbt.values.put(key, value);
    }

    public void method_71466(String key, long value) {
        nbt.values.put(key, value);
    }

    public class_11374 method_71476(String key) {
        List<class_2487> list = new ArrayList<>();
        nbt.values.put(key, list);
        return new class_11374(list);
    }

    public static class class_11374 {
        private final List<class_2487> list;

        class_11374(List<class_2487> list) {
            this.list = list;
        }

        public class_11372 method_71480() {
            class_2487 child = new class_2487();
            list.add(child);
            return new class_11372(child);
        }
    }
}
