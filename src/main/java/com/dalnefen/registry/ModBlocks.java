/*
 * Creates the transmitter and receiver block instances when the class loads. When register is
 * called, it stores each block under dalnefen:transmitter or dalnefen:receiver together with a
 * block item of the same id. Each block's registry key is built from its id and placed into its
 * settings before the block is constructed. As a result, the ids passed to registerBlockWithItem
 * are the ones the keys came from. Both blocks use identical settings apart from that key.
 */
package com.dalnefen.registry;

import com.dalnefen.DalneFen;
import com.dalnefen.world.block.ReceiverBlock;
import com.dalnefen.world.block.TransmitterBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModBlocks {
    private ModBlocks() {
    }

    private static final class_2960 TRANSMITTER_ID = class_2960.method_60655(DalneFen.MOD_ID, "transmitter");
    private static final class_2960 RECEIVER_ID = class_2960.method_60655(DalneFen.MOD_ID, "receiver");

    private static final class_5321<class_2248> TRANSMITTER_KEY = class_5321.method_29179(class_7924.field_41254, TRANSMITTER_ID);
    private static final class_5321<class_2248> RECEIVER_KEY = class_5321.method_29179(class_7924.field_41254, RECEIVER_ID);

    /**
     * The same settings chain, including 3.0f for method_9632, is repeated for RECEIVER, so a
     * change meant for both blocks has to be made in both places.
     */
    public static final class_2248 TRANSMITTER = new TransmitterBlock(
        class_4970.class_2251.method_9637()
            .method_63500(TRANSMITTER_KEY)
            .method_31710(class_3620.field_16005)
            .method_9632(3.0f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_50012(class_3619.field_15972)
    );

    public static final class_2248 RECEIVER = new ReceiverBlock(
        class_4970.class_2251.method_9637()
            .method_63500(RECEIVER_KEY)
            .method_31710(class_3620.field_16005)
            .method_9632(3.0f)
            .method_29292()
            .method_9626(class_2498.field_11533)
            .method_50012(class_3619.field_15972)
    );

    public static void register() {
        registerBlockWithItem(TRANSMITTER_ID, TRANSMITTER);
        registerBlockWithItem(RECEIVER_ID, RECEIVER);
    }

    /**
     * Registers the block first, then builds an item key from the same id and registers a block
     * item around the block, so the block and its item share one identifier.
     */
    private static void registerBlockWithItem(class_2960 id, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, id, block);

        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
        class_2378.method_10230(
            class_7923.field_41178,
            id,
            new class_1747(block, new class_1792.class_1793().method_63686(itemKey))
        );
    }
}
