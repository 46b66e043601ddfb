// Stand-in for Minecraft's StateManager (class_2689): the properties a block's states carry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S> {
    private final S defaultState;

    private class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    public S method_11664() {
        return defaultState;
    }

    public static class class_2690<O, S> {
        private final Map<class_2746, Boolean> values = new HashMap<>();

        public class_2690<O, S> method_11667(class_2746... properties) {
            for (class_2746 property : properties) {
                values.put(property, false);
            }
            return this;
        }

        /**
         * Builds only one state with every property false, where Minecraft builds one state per
         * value combination.
         */
        public class_2689<O, S> build(O owner, BiFunction<O, Map<class_2746, Boolean>, S> factory) {
            return new class_2689<>(factory.apply(owner, values));
        }
    }
}
