/*
 * Drives the linker through the same use path a player takes. It checks the replies by action-bar
 * key, by the class_1269 result, and by the SelectedTransmitter and MultiLink entries in the
 * stack's data. It also checks that each block entity's save restores links and power into a new
 * instance.
 */
package com.dalnefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnefen.world.blockentity.ReceiverBlockEntity;
import com.dalnefen.world.blockentity.TransmitterBlockEntity;

import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** The linker as a player uses it, and links kept through saving and loading. */
class LinkerTest extends GameTest {
    /**
     * Each test instance gets its own linker, so every test starts with a stack that has no data
     * component.
     */
    final class_1799 linker = stack("linker");

    @Test
    void linkerOnTransmitterSelectsIt() {
        transmitter(txPos);
        assertEquals(class_1269.field_21466, use(linker, txPos));
        assertEquals("message.dalnefen.linker.selected", lastMessage());
        // The selection is stored as the position's packed long from method_10063.
        assertEquals(Optional.of(txPos.method_10063()), data(linker).method_10537("SelectedTransmitter"));

        class_2338 other = new class_2338(2, 64, 0);
        transmitter(other);
        // A sneaking use on a second transmitter switches the selection to it and turns MultiLink
        // on, which is reported as multi_on.
        player.setSneaking(true);
        use(linker, other);
        assertEquals("message.dalnefen.linker.multi_on", lastMessage());
        assertEquals(Optional.of(other.method_10063()), data(linker).method_10537("SelectedTransmitter"));
        assertEquals(Optional.of(true), data(linker).method_10577("MultiLink"));
    }

    @Test
    void linkerOnReceiverLinksBothSidesAndTakesThePowerAtOnce() {
        // Power is set before placing, so the transmitter starts at 6 and the receiver takes that
        // power as soon as it is linked, with no world.tick.
        world.setPower(txPos, 6);
        TransmitterBlockEntity transmitter = transmitter(txPos);
        ReceiverBlockEntity receiver = receiver(rxPos);
        use(linker, txPos);
        use(linker, rxPos);
        assertEquals("message.dalnefen.linker.linked", lastMessage());
        assertEquals(6, receiver.getOutputPower());
        assertEquals(Set.of(rxPos), transmitter.getLinkedReceivers());
        assertEquals(Set.of(txPos), receiver.getLinkedTransmitters());
        assertFalse(data(linker).method_10545("SelectedTransmitter"));

        // Linking the same pair again, with a fresh linker, is answered with already_linked.
        link(txPos, rxPos);
        assertEquals("message.dalnefen.linker.already_linked", lastMessage());
    }

    @Test
    void multiLinkKeepsTheSelectionOnlyWhileSneaking() {
        transmitter(txPos);
        class_2338 second = new class_2338(56, 64, 0);
        receiver(rxPos);
        receiver(second);
        player.setSneaking(true);
        use(linker, txPos);
        use(linker, rxPos);
        // While sneaking, the selection survives the link; the later non-sneaking link to second
        // uses it and then drops it.
        assertTrue(data(linker).method_10545("SelectedTransmitter"));
        player.setSneaking(false);
        use(linker, second);
        assertEquals("message.dalnefen.linker.linked", lastMessage());
        assertFalse(data(linker).method_10545("SelectedTransmitter"));
    }

    @Test
    void linkerOnReceiverWithoutAUsableSelection() {
        ReceiverBlockEntity receiver = receiver(rxPos);
        assertEquals(class_1269.field_21466, use(linker, rxPos));
        assertEquals("message.dalnefen.linker.no_transmitter", lastMessage());
        // With nothing selected the linker writes no component at all, so data(linker) would throw
        // here.
        assertNull(linker.method_58694(net.minecraft.class_9334.field_49628));

        transmitter(txPos);
        use(linker, txPos);
        // The selection now points at a transmitter that no longer exists; the receiver use
        // reports this and discards the selection.
        world.breakBlock(txPos, player);
        use(linker, rxPos);
        assertEquals("message.dalnefen.linker.missing_transmitter", lastMessage());
        assertFalse(data(linker).method_10545("SelectedTransmitter"));

        // A transmitter selected at (0, 0, 0) gives cleared instead of a link, and the receiver
        // gains no transmitter.
        class_2338 origin = new class_2338(0, 0, 0);
        transmitter(origin);
        use(linker, origin);
        use(linker, rxPos);
        assertEquals("message.dalnefen.linker.cleared", lastMessage());
        assertFalse(data(linker).method_10545("SelectedTransmitter"));
        assertTrue(receiver.getLinkedTransmitters().isEmpty());
    }

    @Test
    void sneakUseInTheAirClearsTheSelection() {
        transmitter(txPos);
        use(linker, txPos);
        player.setStackInHand(class_1268.field_5808, linker);
        player.setSneaking(true);
        assertEquals(class_1269.field_21466, linker.getItem().method_7836(world, player, class_1268.field_5808));
        assertEquals("message.dalnefen.linker.cleared", lastMessage());
        assertFalse(data(linker).method_10545("SelectedTransmitter"));
        // Once the selection is gone, a second sneaking use in the air returns field_5811.
        assertEquals(class_1269.field_5811, linker.getItem().method_7836(world, player, class_1268.field_5808));
    }

    @Test
    void linkerOnTheClientOrAnotherBlockChangesNothing() {
        class_1937 client = new class_1937(true);
        // On a client world the use returns field_5812 before anything changes.
        assertEquals(class_1269.field_5812, linker.getItem().method_7884(new class_1838(client, player, linker, txPos)));
        // On the server, a position holding no transmitter or receiver gives field_5811 and leaves
        // the stack and the messages untouched.
        assertEquals(class_1269.field_5811, use(linker, txPos));
        assertNull(linker.method_58694(net.minecraft.class_9334.field_49628));
        assertTrue(player.actionBar.isEmpty());
    }

    @Test
    void linksAndPowerSurviveSaveAndLoad() {
        world.setPower(txPos, 5);
        TransmitterBlockEntity transmitter = transmitter(txPos);
        ReceiverBlockEntity receiver = receiver(rxPos);
        link(txPos, rxPos);

        TransmitterBlockEntity loadedTransmitter = new TransmitterBlockEntity(txPos, transmitter.method_11010());
        // The link to its own position, added before load, must be gone afterwards, so load
        // replaces the link set instead of merging into it.
        loadedTransmitter.linkReceiver(txPos);
        loadedTransmitter.load(transmitter.save());
        assertEquals(5, loadedTransmitter.getCurrentPower());
        assertEquals(Set.of(rxPos), loadedTransmitter.getLinkedReceivers());

        ReceiverBlockEntity loadedReceiver = new ReceiverBlockEntity(rxPos, receiver.method_11010());
        // The same check for the receiver, whose saved output power of 5 must come back without a
        // tick.
        loadedReceiver.linkTransmitter(rxPos);
        loadedReceiver.load(receiver.save());
        assertEquals(5, loadedReceiver.getOutputPower());
        assertEquals(Set.of(txPos), loadedReceiver.getLinkedTransmitters());
    }
}
