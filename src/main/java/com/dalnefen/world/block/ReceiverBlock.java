/*
 * Defines the receiver block, which has a POWERED property, creates a ReceiverBlockEntity and
 * answers both power queries with that entity's getOutputPower. On the server, placing it forces
 * the 3x3 chunks around its chunk and asks the entity to recalculate. Removal by a player, by an
 * explosion or by any other means releases those chunks. A chunk stays forced, though, while
 * another receiver sits in one of the loaded chunks in the 3x3 around it. The forcing is not
 * counted per receiver, so this neighbour scan is what keeps overlapping areas forced.
 */
package com.dalnefen.world.block;

import com.mojang.serialization.MapCodec;
import com.dalnefen.world.blockentity.ReceiverBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1923;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

public class ReceiverBlock extends class_2237 {
    public static final MapCodec<ReceiverBlock> CODEC = method_54094(ReceiverBlock::new);
    public static final class_2746 POWERED = class_2741.field_12484;

    public ReceiverBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state sets POWERED to false; the property itself is declared in method_9515.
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
        return new ReceiverBlockEntity(blockPos, blockState);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        super.method_9615(state, level, pos, oldState, movedByPiston);
        // Forcing and recalculation happen only on the server; the pattern match also supplies the
        // typed level that forceChunks needs.
        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            // Example: a receiver at x=40, z=-5 is in chunk (2, -1), so chunks with x 1..3 and z
            // -2..0 are forced.
            forceChunks(serverLevel, new class_1923(pos), true);
            class_2586 be = serverLevel.method_8321(pos);
            if (be instanceof ReceiverBlockEntity receiver) {
                receiver.recalculateAndUpdate();
            }
        }
    }

    @Override
    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            releaseChunksOnRemoval(serverLevel, pos);
        }
        return super.method_9576(level, pos, state, player);
    }

    @Override
    public void method_9586(class_3218 level, class_2338 pos, class_1927 explosion) {
        // This hook already receives the typed server level, so it needs no client-side check
        // before releasing.
        releaseChunksOnRemoval(level, pos);
        super.method_9586(level, pos, explosion);
    }

    /**
     * Every other removal, such as a command or a mob, reaches only this hook, so it releases too.
     */
    @Override
    protected void method_9536(class_2680 state, class_3218 level, class_2338 pos, boolean movedByPiston) {
        releaseChunksOnRemoval(level, pos);
        super.method_9536(state, level, pos, movedByPiston);
    }

    // Forces or releases the 3x3 chunk area around the given chunk.
    private static void forceChunks(class_3218 serverLevel, class_1923 cp, boolean force) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                serverLevel.method_17988(cp.field_9181 + dx, cp.field_9180 + dz, force);
            }
        }
    }

    /**
     * Visits the same nine chunks that placement forced and unforces each one that no other
     * receiver covers. Example: removing a receiver in chunk (2, -1) checks chunk (3, 0) by
     * scanning chunks x 2..4, z -1..1. A receiver in chunk (4, 1), whose own 3x3 includes (3, 0),
     * keeps that chunk forced. A receiver in chunk (5, 0) falls outside the scan and does not.
     */
    private static void releaseChunksOnRemoval(class_3218 serverLevel, class_2338 removedPos) {
        class_1923 removedCp = new class_1923(removedPos);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int cx = removedCp.field_9181 + dx;
                int cz = removedCp.field_9180 + dz;
                if (!isChunkCoveredByOtherReceiver(serverLevel, cx, cz, removedPos)) {
                    serverLevel.method_17988(cx, cz, false);
                }
            }
        }
    }

    // True if another receiver in a loaded neighbouring chunk still keeps this chunk forced.
    private static boolean isChunkCoveredByOtherReceiver(class_3218 serverLevel, int cx, int cz, class_2338 excludePos) {
        for (int rx = cx - 1; rx <= cx + 1; rx++) {
            for (int rz = cz - 1; rz <= cz + 1; rz++) {
                // Unloaded chunks are skipped rather than loaded, so a receiver in an unloaded
                // chunk does not count and the chunk may be unforced.
                if (!serverLevel.method_14178().method_12123(rx, rz)) {
                    continue;
                }
                class_2818 chunk = serverLevel.method_8497(rx, rz);
                for (class_2586 be : chunk.method_12214().values()) {
                    // Any receiver entity except the one at excludePos counts, so the removed
                    // receiver never keeps its own area forced; the first match ends the scan.
                    if (be instanceof ReceiverBlockEntity && !be.method_11016().equals(excludePos)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    public int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        // The output comes from the block entity, not from POWERED; with no ReceiverBlockEntity at
        // pos the block gives 0.
        class_2586 be = level.method_8321(pos);
        if (be instanceof ReceiverBlockEntity receiver) {
            return receiver.getOutputPower();
        }
        return 0;
    }

    @Override
    public int method_9603(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        // Delegates to method_9524, so both queries return the same level whatever the direction.
        return this.method_9524(state, level, pos, direction);
    }
}
