// Stand-in for Minecraft's ServerWorld (class_3218): the server side, with forced and unloaded
// chunks, game ticks, and a player's breaking, an explosion or a command removing blocks.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_3218 extends class_1937 {
    private final Set<Long> forcedChunks = new HashSet<>();

    public class_3218() {
        super(false);
    }

    public boolean method_17988(int x, int z, boolean forced) {
        return forced ? forcedChunks.add(chunkKey(x, z)) : forcedChunks.remove(chunkKey(x, z));
    }

    public boolean isChunkForced(int x, int z) {
        return forcedChunks.contains(chunkKey(x, z));
    }

    public int forcedChunkCount() {
        return forcedChunks.size();
    }

    /** A forced chunk stays loaded: returns whether the chunk was unloaded. */
    public boolean unloadChunk(int x, int z) {
        return !forcedChunks.contains(chunkKey(x, z)) && unloadedChunks.add(chunkKey(x, z));
    }

    public class_3215 method_14178() {
        return this::isChunkLoaded;
    }

    public class_2818 method_8497(int x, int z) {
        Map<class_2338, class_2586> inChunk = new HashMap<>();
        blockEntities.forEach((pos, be) -> {
            if (pos.x() >> 4 == x && pos.z() >> 4 == z) {
                inChunk.put(pos, be);
            }
        });
        return () -> inChunk;
    }

    /** Advances one game tick and runs the scheduled ticks now due on blocks still in place. */
    public void tick() {
        time++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.due() <= time).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            class_2680 state = states.get(tick.pos());
            if (state != null && state.method_26204() == tick.block()) {
                state.method_26204().method_9588(state, this, tick.pos(), null);
            }
        }
    }

    /** Removes the block and its entity, as a command does, then runs the block's onStateReplaced. */
    public void removeBlock(class_2338 pos) {
        class_2680 state = states.remove(pos);
        blockEntities.remove(pos);
        state.method_26204().method_9536(state, this, pos, false);
    }

    public void breakBlock(class_2338 pos, class_1657 player) {
        class_2680 state = states.get(pos);
        state.method_26204().method_9576(this, pos, state, player);
        removeBlock(pos);
    }

    public void explode(class_2338 pos) {
        class_2680 state = states.get(pos);
        removeBlock(pos);
        state.method_26204().method_9586(this, pos, null);
    }
}
