/*
 * Creates the single LinkerItem when the class loads, with settings that carry a key built from
 * LINKER_ID. It registers the item under that same id when register runs.
 */
package com.dalnefen.registry;

import com.dalnefen.DalneFen;
import com.dalnefen.world.item.LinkerItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {
    private ModItems() {
    }

    private static final class_2960 LINKER_ID = class_2960.method_60655(DalneFen.MOD_ID, "linker");
    private static final class_5321<class_1792> LINKER_KEY = class_5321.method_29179(class_7924.field_41197, LINKER_ID);

    /**
     * The settings key and the id used in register both come from LINKER_ID, which keeps them
     * identical.
     */
    public static final class_1792 LINKER = new LinkerItem(
        new class_1792.class_1793()
            .method_63686(LINKER_KEY)
            .method_7889(1)
    );

    public static void register() {
        class_2378.method_10230(class_7923.field_41178, LINKER_ID, LINKER);
    }
}
