/*
 * Defines the transmitter block, which reads the power arriving at its position (method_49804),
 * stores it in its TransmitterBlockEntity and tells linked receivers to recompute. Power is read
 * on placement and again one tick after each neighbour change. It is set to 0 when a player breaks
 * the block. POWERED only records whether the power is above zero; the number itself is held in
 * the block entity.
 */
package com.dalnefen.world.block;

import com.mojang.serialization.MapCodec;
import com.dalnefen.world.blockentity.TransmitterBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

public class TransmitterBlock extends class_2237 {
    public static final MapCodec<TransmitterBlock> CODEC = method_54094(TransmitterBlock::new);
    public static final class_2746 POWERED = class_2741.field_12484;

    public TransmitterBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(this.field_10647.method_11664().method_11657(POWERED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
    }

    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new TransmitterBlockEntity(blockPos, blockState);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 level = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        int power = level.method_49804(pos);
        // Only POWERED is set from the reading here; the entity's level is filled in on the server
        // by method_9615 once the block is placed.
        return this.method_9564().method_11657(POWERED, power > 0);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        super.method_9615(state, level, pos, oldState, movedByPiston);
        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            // Even if the placement state is already correct, this call still stores the level in
            // the entity and notifies receivers.
            updatePowerAndNotify(serverLevel, pos, state);
        }
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_9904 orientation, boolean movedByPiston) {
        super.method_9612(state, level, pos, block, orientation, movedByPiston);
        if (!level.method_8608()) {
            // Defer the power check to the next tick.
            level.method_64310(pos, this, 1);
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Receives the tick scheduled in method_9612 and applies the same update as placement.
        updatePowerAndNotify(level, pos, state);
    }

    /**
     * Before a player's breaking removes the block, its power drops to 0 and linked receivers
     * recompute, so none keeps outputting its old level.
     */
    @Override
    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        if (!level.method_8608() && level.method_8321(pos) instanceof TransmitterBlockEntity transmitter) {
            transmitter.setCurrentPower(0);
            transmitter.notifyLinkedReceivers();
        }
        return super.method_9576(level, pos, state, player);
    }

    private void updatePowerAndNotify(class_3218 level, class_2338 pos, class_2680 state) {
        // Example: a reading of 20 becomes 15, -3 becomes 0 and 7 stays 7; isPowered then follows
        // whether the clamped value is above 0.
        int newPower = clampSignal(level.method_49804(pos));
        boolean isPowered = newPower > 0;

        if (state.method_11654(POWERED) != isPowered) {
            // The state is written only when POWERED changes, so a steady signal causes no state
            // write.
            level.method_8652(pos, state.method_11657(POWERED, isPowered), 2);
        }

        class_2586 be = level.method_8321(pos);
        if (be instanceof TransmitterBlockEntity transmitter) {
            // The entity's level is set and receivers are notified on every call, even when the
            // level has not changed.
            transmitter.setCurrentPower(newPower);
            transmitter.notifyLinkedReceivers();
        }
    }

    private static int clampSignal(int v) {
        if (v < 0) return 0;
        if (v > 15) return 15;
        return v;
    }
}
