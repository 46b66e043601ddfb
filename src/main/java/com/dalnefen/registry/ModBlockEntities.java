/*
 * Builds and registers the block-entity types that pair TransmitterBlockEntity and
 * ReceiverBlockEntity with their blocks. Each type is kept in a public static field that holds
 * null until register runs.
 */
package com.dalnefen.registry;

import com.dalnefen.DalneFen;
import com.dalnefen.world.blockentity.ReceiverBlockEntity;
import com.dalnefen.world.blockentity.TransmitterBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    private ModBlockEntities() {
    }

    /**
     * Both fields are assigned only by register, which DalneFen.onInitialize calls after
     * ModBlocks.register.
     */
    public static class_2591<TransmitterBlockEntity> TRANSMITTER;
    public static class_2591<ReceiverBlockEntity> RECEIVER;

    public static void register() {
        // Each type uses the same dalnefen:transmitter or dalnefen:receiver id as its block, and
        // the builder is given only that one block instance.
        TRANSMITTER = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655(DalneFen.MOD_ID, "transmitter"),
            FabricBlockEntityTypeBuilder.create(
                    TransmitterBlockEntity::new,
                    ModBlocks.TRANSMITTER
                )
                .build()
        );

        RECEIVER = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655(DalneFen.MOD_ID, "receiver"),
            FabricBlockEntityTypeBuilder.create(
                    ReceiverBlockEntity::new,
                    ModBlocks.RECEIVER
                )
                .build()
        );
    }
}
