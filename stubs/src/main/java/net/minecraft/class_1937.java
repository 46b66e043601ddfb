// Stand-in for Minecraft's World (class_1937): block states, block entities, redstone power and
// scheduled ticks by position. A world made with isClient true stands for the client side.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_1937 implements class_1922 {
    private final boolean isClient;
    final Map<class_2338, class_2680> states = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<class_2338, Integer> power = new HashMap<>();
    final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    final Set<Long> unloadedChunks = new HashSet<>();
    public final List<class_2338> neighborUpdates = new ArrayList<>();
    long time;

    public class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    record ScheduledTick(class_2338 pos, class_2248 block, long due) {
    }

    static long chunkKey(int x, int z) {
        return (long) x << 32 | (z & 0xFFFFFFFFL);
    }

    public boolean method_8608() {
        return isClient;
    }

    /**
     * Gives null for a position never set, where Minecraft gives an air state.
     */
    public class_2680 getBlockState(class_2338 pos) {
        return states.get(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * Returns the level stored by setPower, where Minecraft derives it from the neighbours'
     * emitted power.
     */
    public int method_49804(class_2338 pos) {
        return power.getOrDefault(pos, 0);
    }

    /** The host's redstone: the power now reaching pos, followed by a neighbour update there. */
    public void setPower(class_2338 pos, int level) {
        power.put(pos, level);
        class_2680 state = states.get(pos);
        if (state != null) {
            state.method_26204().method_9612(state, this, pos, state.method_26204(), null, false);
        }
    }

    /**
     * Always returns true, unlike Minecraft, which returns false when nothing changed.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 oldState = states.put(pos, state);
        if (oldState != null && oldState.method_26204() == state.method_26204()) {
            class_2586 be = blockEntities.get(pos);
            if (be != null) {
                be.cachedState = state;
            }
        } else {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2237 provider) {
                class_2586 be = provider.method_10123(pos, state);
                be.world = this;
                blockEntities.put(pos, be);
            }
            state.method_26204().method_9615(state, this, pos, oldState, false);
        }
        if ((flags & 1) != 0) {
            method_8408(pos, state.method_26204());
        }
        return true;
    }

    public void method_64310(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, time + delay));
    }

    public boolean method_8477(class_2338 pos) {
        return isChunkLoaded(pos.x() >> 4, pos.z() >> 4);
    }

    boolean isChunkLoaded(int x, int z) {
        return !unloadedChunks.contains(chunkKey(x, z));
    }

    /**
     * Only records the position, where Minecraft runs a neighbour update on each adjacent block.
     */
    public void method_8408(class_2338 pos, class_2248 block) {
        neighborUpdates.add(pos);
    }
}
