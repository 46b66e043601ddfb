/*
 * Initializes the mod with System.err captured, then checks the log, the registry entries for both
 * blocks and the linker, and the entries of the class_7706.field_40198 tab.
 */
package com.dalnefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnefen.registry.ModBlocks;
import com.dalnefen.registry.ModItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RegistrationTest {
    @Test
    void initializeRegistersEverythingAndFillsTheRedstoneTab() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The stream auto-flushes into log and is restored in finally even if onInitialize throws.
        // The assertion prints the whole log if it fails.
        System.setErr(new PrintStream(log, true));
        try {
            new DalneFen().onInitialize();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("initialized"), log.toString());

        for (String path : List.of("transmitter", "receiver")) {
            class_2960 id = class_2960.method_60655(DalneFen.MOD_ID, path);
            class_2248 block = class_7923.field_41175.get(id);
            // One id per block is shared by the block, item and block-entity-type registries. The
            // block's item must be the very item registered there, and the type must list only
            // that block.
            assertSame(block.method_8389(), class_7923.field_41178.get(id));
            assertEquals(java.util.Set.of(block), class_7923.field_41181.get(id).blocks());
        }
        // The linker stacks to at most one.
        assertEquals(1, class_7923.field_41178.get(class_2960.method_60655(DalneFen.MOD_ID, "linker")).getMaxCount());

        FabricItemGroupEntries tab = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).invoker().modifyEntries(tab);
        // Both content and order are checked: transmitter, receiver, then linker.
        assertEquals(List.of(ModBlocks.TRANSMITTER.method_8389(), ModBlocks.RECEIVER.method_8389(), ModItems.LINKER), tab.getItems());
    }
}
