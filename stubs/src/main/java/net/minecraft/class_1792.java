// Stand-in for Minecraft's Item (class_1792).
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public static class class_1793 {
        int maxCount = 64;

        /**
         * The key is ignored here, unlike Minecraft, whose Item constructor fails when no key was
         * set.
         */
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }

        public class_1793 method_7889(int count) {
            maxCount = count;
            return this;
        }
    }
}
