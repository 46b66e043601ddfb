// Stand-in for Minecraft's BlockEntity (class_2586); save and load go through an NbtCompound.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    class_2680 cachedState;
    class_1937 world;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.cachedState = state;
    }

    /**
     * Empty here, while Minecraft marks the chunk as needing saving.
     */
    public void method_5431() {
    }

    public class_1937 method_10997() {
        return world;
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    protected void method_11014(class_11368 view) {
    }

    protected void method_11007(class_11372 view) {
    }

    public class_2487 save() {
        class_2487 nbt = new class_2487();
        method_11007(new class_11372(nbt));
        return nbt;
    }

    public void load(class_2487 nbt) {
        method_11014(new class_11368(nbt));
    }
}
