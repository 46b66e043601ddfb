/*
 * Exercises the transmitter and receiver through the world alone: redstone power set on positions,
 * ticks, neighbor updates, forced chunks, breaking, removal and explosions. Chunk coordinates
 * below are block x or z shifted right by 4.
 */
package com.dalnefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnefen.world.blockentity.ReceiverBlockEntity;
import com.dalnefen.world.blockentity.TransmitterBlockEntity;

import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

/** The transmitter and receiver driven by redstone, ticks, breaking and explosions. */
class RedstoneTest extends GameTest {
    @Test
    void placedTransmitterMirrorsAndStoresClampedPower() {
        // 20 is above 15, so the stored power is clamped to 15 while the block state still shows
        // powered.
        world.setPower(txPos, 20);
        TransmitterBlockEntity transmitter = transmitter(txPos);
        assertTrue(powered(txPos));
        assertEquals(15, transmitter.getCurrentPower());
    }

    @Test
    void transmitterFollowsRedstoneOneTickLater() {
        transmitter(txPos);
        ReceiverBlockEntity receiver = receiver(rxPos);
        link(txPos, rxPos);
        // Setting power alone changes nothing linked; the receiver sees 7 only after one
        // world.tick.
        world.setPower(txPos, 7);
        assertEquals(0, receiver.getOutputPower());
        world.tick();
        assertEquals(7, receiver.getOutputPower());
        assertTrue(powered(txPos));
        assertTrue(powered(rxPos));
    }

    @Test
    void placedReceiverForcesTheNineChunksAroundIt() {
        receiver(rxPos);
        // rxPos at x 40 is chunk (2, 0), so the 3×3 square x 1..3, z −1..1 gives 9 forced chunks.
        assertEquals(9, world.forcedChunkCount());
        for (int x = 1; x <= 3; x++) {
            for (int z = -1; z <= 1; z++) {
                assertTrue(world.isChunkForced(x, z));
            }
        }
        assertTrue(world.neighborUpdates.contains(rxPos));
    }

    @Test
    void receiverOutputsTheHighestLinkedPowerOnEverySide() {
        ReceiverBlockEntity receiver = receiver(rxPos);
        int[] powers = {3, 0, 12};
        for (int i = 0; i < powers.length; i++) {
            // Transmitters at x 0, 2 and 4 get powers 3, 0 and 12. The receiver takes the highest,
            // 12, and gives it from both method_9524 and method_9603 on all six sides.
            class_2338 pos = new class_2338(i * 2, 64, 0);
            world.setPower(pos, powers[i]);
            transmitter(pos);
            link(pos, rxPos);
        }
        assertEquals(12, receiver.getOutputPower());
        assertTrue(powered(rxPos));
        class_2680 state = world.getBlockState(rxPos);
        for (class_2350 side : class_2350.values()) {
            assertEquals(12, state.method_26204().method_9524(state, world, rxPos, side));
            assertEquals(12, state.method_26204().method_9603(state, world, rxPos, side));
        }
    }

    @Test
    void brokenOrRemovedReceiverReleasesItsChunks() {
        receiver(rxPos);
        // Breaking and plain removal must each release all 9 chunks, so a new receiver is placed
        // before the second case.
        world.breakBlock(rxPos, player);
        assertEquals(0, world.forcedChunkCount());
        receiver(rxPos);
        world.removeBlock(rxPos);
        assertEquals(0, world.forcedChunkCount());
    }

    @Test
    void brokenTransmitterNoLongerPowersItsReceivers() {
        world.setPower(txPos, 6);
        transmitter(txPos);
        ReceiverBlockEntity receiver = receiver(rxPos);
        link(txPos, rxPos);
        world.breakBlock(txPos, player);
        // No tick is run, so breaking the transmitter must drop the receiver to 0 at once.
        assertEquals(0, receiver.getOutputPower());
        assertFalse(powered(rxPos));
    }

    @Test
    void receiverUpdatesNeighboursWhenPoweredStaysAndTurnsOffAtZero() {
        world.setPower(txPos, 5);
        transmitter(txPos);
        receiver(rxPos);
        link(txPos, rxPos);
        // Cleared so the check below sees only the update from the change from 5 to 9. Powered
        // stays true across that change, yet neighbours are still told.
        world.neighborUpdates.clear();
        world.setPower(txPos, 9);
        world.tick();
        assertTrue(powered(rxPos));
        assertTrue(world.neighborUpdates.contains(rxPos));

        world.setPower(txPos, 0);
        world.tick();
        assertFalse(powered(rxPos));
        assertFalse(powered(txPos));
    }

    @Test
    void staleLinksAreDroppedAndUnloadedOnesKept() {
        TransmitterBlockEntity transmitter = transmitter(txPos);
        ReceiverBlockEntity receiver = receiver(rxPos);
        link(txPos, rxPos);
        class_2338 empty = new class_2338(8, 64, 8);
        class_2338 unloaded = new class_2338(1000, 64, 1000);
        // Block x 1000 is chunk 62; unloadChunk returns true because no receiver forces that
        // chunk.
        assertTrue(world.unloadChunk(unloaded.x() >> 4, unloaded.z() >> 4));
        transmitter.linkReceiver(empty);
        transmitter.linkReceiver(unloaded);
        receiver.linkTransmitter(empty);
        receiver.linkTransmitter(unloaded);

        // The tick drops the links to empty, a loaded position holding neither block, on both
        // sides. It keeps the links to unloaded, which cannot be checked.
        world.setPower(txPos, 4);
        world.tick();
        assertEquals(4, receiver.getOutputPower());
        assertEquals(Set.of(rxPos, unloaded), transmitter.getLinkedReceivers());
        assertEquals(Set.of(txPos, unloaded), receiver.getLinkedTransmitters());
    }

    @Test
    void removedReceiverKeepsTheChunksAnotherStillCovers() {
        class_2338 neighbour = new class_2338(56, 64, 0);
        receiver(rxPos);
        receiver(neighbour);
        // neighbour at x 56 is chunk 3 and covers x 2..4. With rxPos's x 1..3, the two squares
        // share x 2..3, so 9 + 9 − 6 = 12. Chunk (4, 0) cannot be unloaded while it is forced.
        assertEquals(12, world.forcedChunkCount());
        assertFalse(world.unloadChunk(4, 0));

        world.explode(neighbour);
        // After the explosion, (4, 0) is released but (3, 1), still inside rxPos's square, stays
        // forced, leaving 9.
        assertEquals(9, world.forcedChunkCount());
        assertTrue(world.isChunkForced(3, 1));
        assertFalse(world.isChunkForced(4, 0));
    }
}
