/*
 * Holds the power this transmitter advertises and the set of receiver positions linked to it, both
 * saved under "Power" and "Receivers". setCurrentPower only stores the value;
 * notifyLinkedReceivers must be called afterwards so each receiver reads it again through
 * getCurrentPower. Each receiver recalculates from all of its own transmitters, so its output is
 * the maximum across them, not just this one's value.
 */
package com.dalnefen.world.blockentity;

import com.dalnefen.registry.ModBlockEntities;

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
 * Stores transmitter link state and currently advertised power.
 */
public class TransmitterBlockEntity extends class_2586 {
    private static final String TAG_RECEIVERS = "Receivers";
    private static final String TAG_POWER = "Power";

    private final Set<class_2338> linkedReceivers = new HashSet<>();
    /**
     * Read by ReceiverBlockEntity.recalculateAndUpdate through getCurrentPower.
     */
    private int currentPower = 0;

    public TransmitterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TRANSMITTER, pos, state);
    }

    public int getCurrentPower() {
        return currentPower;
    }

    /**
     * An equal value is a no-op, and no receiver is told about the change here.
     */
    public void setCurrentPower(int power) {
        if (currentPower != power) {
            currentPower = power;
            method_5431();
        }
    }

    /**
     * Returns true only for a new position; duplicates and null return false.
     */
    public boolean linkReceiver(class_2338 receiverPos) {
        if (receiverPos == null) {
            return false;
        }
        boolean added = linkedReceivers.add(receiverPos.method_10062());
        if (added) {
            method_5431();
        }
        return added;
    }

    /**
     * Only this side's link is removed; the receiver keeps its entry until it prunes it or unlinks
     * itself.
     */
    public void unlinkReceiver(class_2338 receiverPos) {
        if (linkedReceivers.remove(receiverPos)) {
            method_5431();
        }
    }

    public Set<class_2338> getLinkedReceivers() {
        return Set.copyOf(linkedReceivers);
    }

    public void notifyLinkedReceivers() {
        class_1937 level = method_10997();
        // Does nothing except on a class_3218 level, where receivers can be looked up.
        if (!(level instanceof class_3218 serverLevel)) {
            return;
        }

        Iterator<class_2338> iterator = linkedReceivers.iterator();
        while (iterator.hasNext()) {
            class_2338 receiverPos = iterator.next();
            // Receivers failing method_8477 are skipped and kept for a later call.
            if (!serverLevel.method_8477(receiverPos)) {
                continue;
            }
            class_2586 be = serverLevel.method_8321(receiverPos);
            if (be instanceof ReceiverBlockEntity receiver) {
                receiver.recalculateAndUpdate();
            } else {
                // A position without a ReceiverBlockEntity is dropped from the links.
                iterator.remove();
                method_5431();
            }
        }
    }

    @Override
    protected void method_11014(class_11368 input) {
        // Clearing before reading makes loaded links replace any existing ones.
        linkedReceivers.clear();
        currentPower = input.method_71424(TAG_POWER, 0);
        for (class_11368 receiverView : input.method_71438(TAG_RECEIVERS)) {
            long packed = receiverView.method_71425("pos", 0L);
            // A missing "pos" reads as 0L and that entry is skipped.
            if (packed != 0L) {
                linkedReceivers.add(class_2338.method_10092(packed));
            }
        }
    }

    @Override
    protected void method_11007(class_11372 output) {
        output.method_71465(TAG_POWER, currentPower);
        class_11372.class_11374 list = output.method_71476(TAG_RECEIVERS);
        for (class_2338 pos : linkedReceivers) {
            list.method_71480().method_71466("pos", pos.method_10063());
        }
    }
}
