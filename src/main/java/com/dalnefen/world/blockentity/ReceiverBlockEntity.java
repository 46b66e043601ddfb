/*
 * Keeps a set of linked transmitter positions and an output power value, both saved by
 * method_11007 and restored by method_11014 under "Transmitters" and "Power". On a class_3218
 * level, recalculateAndUpdate sets the output to the highest getCurrentPower among linked
 * transmitters and prunes links whose position no longer holds a TransmitterBlockEntity. It then
 * updates the block's POWERED property or calls method_8408. LinkerItem calls linkTransmitter
 * followed by recalculateAndUpdate, and TransmitterBlockEntity.notifyLinkedReceivers calls
 * recalculateAndUpdate on each receiver.
 */
package com.dalnefen.world.blockentity;

import com.dalnefen.registry.ModBlockEntities;
import com.dalnefen.world.block.ReceiverBlock;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Stores links to one or more transmitters and calculates output power.
 */
public class ReceiverBlockEntity extends class_2586 {
    private static final String TAG_TRANSMITTERS = "Transmitters";
    private static final String TAG_POWER = "Power";

    /**
     * A HashSet of method_10062 results, so linking the same position twice leaves one entry and
     * the second call returns false.
     */
    private final Set<class_2338> linkedTransmitters = new HashSet<>();
    /**
     * The maximum found at the last recalculation, or the saved value after loading until the next
     * recalculation runs.
     */
    private int outputPower = 0;

    public ReceiverBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RECEIVER, pos, state);
    }

    public int getOutputPower() {
        return outputPower;
    }

    /**
     * Returns true only when the position is new; null is rejected without calling method_5431.
     */
    public boolean linkTransmitter(class_2338 transmitterPos) {
        if (transmitterPos == null) {
            return false;
        }
        boolean added = linkedTransmitters.add(transmitterPos.method_10062());
        if (added) {
            method_5431();
        }
        return added;
    }

    public void unlinkTransmitter(class_2338 transmitterPos) {
        if (linkedTransmitters.remove(transmitterPos)) {
            method_5431();
        }
    }

    public Set<class_2338> getLinkedTransmitters() {
        return Set.copyOf(linkedTransmitters);
    }

    public void recalculateAndUpdate() {
        class_1937 level = method_10997();
        // Links are never pruned and power never changes unless the level is a class_3218.
        if (!(level instanceof class_3218 serverLevel)) {
            return;
        }

        // Starting at 0 means no links, or only skipped ones, gives output 0; transmitters at 5
        // and 12 give 12.
        int max = 0;
        Iterator<class_2338> iterator = linkedTransmitters.iterator();
        while (iterator.hasNext()) {
            class_2338 transmitterPos = iterator.next();
            // Positions failing method_8477 are skipped but kept, so they add no power now and are
            // checked again on the next call.
            if (!serverLevel.method_8477(transmitterPos)) {
                continue;
            }
            class_2586 be = serverLevel.method_8321(transmitterPos);
            if (be instanceof TransmitterBlockEntity transmitter) {
                max = Math.max(max, transmitter.getCurrentPower());
            } else {
                // Removing through the iterator drops the stale link during the loop without a
                // concurrent-modification failure.
                iterator.remove();
                method_5431();
            }
        }

        if (max != outputPower) {
            outputPower = max;
            method_5431();
        }

        class_2338 pos = method_11016();
        class_2680 state = method_11010();
        boolean powered = outputPower > 0;
        // The state is replaced with flag 3 only when POWERED exists and differs. A change from 5
        // to 12 with POWERED already true takes the method_8408 branch instead.
        if (state.method_28498(ReceiverBlock.POWERED)
                && state.method_11654(ReceiverBlock.POWERED) != powered) {
            serverLevel.method_8652(pos, state.method_11657(ReceiverBlock.POWERED, powered), 3);
        } else {
            serverLevel.method_8408(pos, state.method_26204());
        }
    }

    @Override
    protected void method_11014(class_11368 input) {
        // Clearing first makes a load replace the links rather than merge with them.
        linkedTransmitters.clear();
        outputPower = input.method_71424(TAG_POWER, 0);
        for (class_11368 transmitterView : input.method_71438(TAG_TRANSMITTERS)) {
            long packed = transmitterView.method_71425("pos", 0L);
            // Entries whose "pos" is missing read as 0L and are skipped.
            if (packed != 0L) {
                linkedTransmitters.add(class_2338.method_10092(packed));
            }
        }
    }

    @Override
    protected void method_11007(class_11372 output) {
        output.method_71465(TAG_POWER, outputPower);
        class_11372.class_11374 list = output.method_71476(TAG_TRANSMITTERS);
        for (class_2338 pos : linkedTransmitters) {
            // Each link becomes its own list entry holding one long "pos", the shape method_11014
            // reads back.
            list.method_71480().method_71466("pos", pos.method_10063());
        }
    }
}
