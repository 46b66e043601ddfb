/*
 * Shared fixture for the mod's tests. DalneFen's onInitialize runs once per test class, and each
 * test gets its own world and player, because JUnit creates a new instance for every test method.
 * The helpers place transmitters and receivers by using their registered items. They link the two
 * with a fresh linker. They read back block state, block entities, the player's last action-bar
 * key and a stack's class_9334.field_49628 component.
 */
package com.dalnefen;

import com.dalnefen.world.blockentity.ReceiverBlockEntity;
import com.dalnefen.world.blockentity.TransmitterBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;

/**
 * The game's part for the tests: the mod loaded once, then a new server world and player per test,
 * placing and using the registered items as the game does.
 */
abstract class GameTest {
    final class_3218 world = new class_3218();
    final class_1657 player = new class_1657();
    final class_2338 txPos = new class_2338(0, 64, 0);
    /**
     * 40 blocks east of txPos, so it sits in chunk x 2 (40 >> 4) instead of chunk 0.
     */
    final class_2338 rxPos = new class_2338(40, 64, 0);

    @BeforeAll
    static void loadMod() {
        new DalneFen().onInitialize();
    }

    static class_1799 stack(String path) {
        return new class_1799(class_7923.field_41178.get(class_2960.method_60655(DalneFen.MOD_ID, path)));
    }

    class_1269 use(class_1799 stack, class_2338 pos) {
        return stack.getItem().method_7884(new class_1838(world, player, stack, pos));
    }

    TransmitterBlockEntity transmitter(class_2338 pos) {
        use(stack("transmitter"), pos);
        return (TransmitterBlockEntity) world.method_8321(pos);
    }

    ReceiverBlockEntity receiver(class_2338 pos) {
        use(stack("receiver"), pos);
        return (ReceiverBlockEntity) world.method_8321(pos);
    }

    /**
     * Each call uses a new linker, so no selection carries over from an earlier link, but the
     * player's current sneaking state still applies.
     */
    void link(class_2338 transmitter, class_2338 receiver) {
        class_1799 linker = stack("linker");
        use(linker, transmitter);
        use(linker, receiver);
    }

    boolean powered(class_2338 pos) {
        return world.getBlockState(pos).method_11654(class_2741.field_12484);
    }

    /**
     * Throws IndexOutOfBoundsException when the player has not yet received any action-bar
     * message.
     */
    String lastMessage() {
        return player.actionBar.get(player.actionBar.size() - 1).key();
    }

    static class_2487 data(class_1799 stack) {
        return stack.method_58694(class_9334.field_49628).method_57461();
    }
}
