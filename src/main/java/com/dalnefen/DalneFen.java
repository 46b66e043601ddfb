/*
 * Runs the mod's common setup: it registers blocks, then block entities, then items, and adds the
 * transmitter, the receiver and the linker to one creative item group. It logs a line once setup
 * is done.
 */
package com.dalnefen;

import com.dalnefen.registry.ModBlockEntities;
import com.dalnefen.registry.ModBlocks;
import com.dalnefen.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_7706;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DalneFen implements ModInitializer {
    public static final String MOD_ID = "dalnefen";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModBlockEntities.register();
        ModItems.register();

        // The callback runs when that group's entries are built, after the registrations above
        // have already happened.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).register(entries -> {
            entries.method_45421(ModBlocks.TRANSMITTER.method_8389());
            entries.method_45421(ModBlocks.RECEIVER.method_8389());
            entries.method_45421(ModItems.LINKER);
        });

        LOGGER.info("Simple Wireless Redstone initialized");
    }
}
