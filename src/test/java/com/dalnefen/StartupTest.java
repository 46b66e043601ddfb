/*
 * Checks startup against resources and bytecode. It verifies the three entrypoints and that each
 * mixin's injected methods exist on its target. It also checks that every linker message key,
 * block and item has its language entry and JSON asset.
 */
package com.dalnefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnefen.example.ExampleHost;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.util.Annotations;

class StartupTest {
    @Test
    void everyEntrypointRunsAndEveryMixinFindsItsTarget() throws Exception {
        JsonObject mod = ExampleHost.readJson("fabric.mod.json");
        // Order and count follow fabric.mod.json: one class each for main, client and
        // fabric-datagen.
        assertEquals(List.of(DalneFen.class, DalneFenClient.class, DalneFenDataGenerator.class),
            ExampleHost.runEntrypoints(mod).stream().map(Object::getClass).toList());

        List<Class<?>> mixins = ExampleHost.loadMixins(mod);
        assertEquals(2, mixins.size());
        for (Class<?> mixin : mixins) {
            ClassNode node = new ClassNode();
            // Mixin annotations are kept only in the class file, so the bytes are read with ASM
            // and the invisible annotations are inspected.
            new ClassReader(mixin.getName()).accept(node, 0);
            // Only the first target and, for each @Inject, only its first method name are checked.
            List<Type> targets = Annotations.getValue(Annotations.getInvisible(node, Mixin.class));
            Class<?> target = Class.forName(targets.get(0).getClassName());
            for (MethodNode method : node.methods) {
                AnnotationNode inject = Annotations.getInvisible(method, Inject.class);
                if (inject != null) {
                    List<String> names = Annotations.getValue(inject, "method");
                    // Without parameter types, getDeclaredMethod finds only a parameterless method
                    // declared on the target itself, and it throws NoSuchMethodException
                    // otherwise.
                    assertNotNull(target.getDeclaredMethod(names.get(0)));
                }
            }
        }
    }

    @Test
    void everyMessageBlockAndItemHasItsResources() throws Exception {
        new DalneFen().onInitialize();
        JsonObject lang = ExampleHost.readJson("assets/dalnefen/lang/en_us.json");
        Matcher keys = Pattern.compile("\"(message\\.dalnefen\\.linker\\.\\w+)\"")
            .matcher(Files.readString(Path.of("src/main/java/com/dalnefen/world/item/LinkerItem.java")));
        // The first find must succeed, so a source with no keys fails instead of passing; the
        // do-while then checks each key.
        assertTrue(keys.find());
        do {
            assertTrue(lang.has(keys.group(1)), keys.group(1));
        } while (keys.find());

        // Every registered id is looked up under dalnefen by its path alone.
        for (class_2960 id : class_7923.field_41175.getIds()) {
            assertTrue(lang.has("block.dalnefen." + id.path()), id.toString());
            assertNotNull(getClass().getResource("/assets/dalnefen/blockstates/" + id.path() + ".json"), id.toString());
        }
        // A non-empty item registry keeps the loop below from passing with nothing checked.
        assertFalse(class_7923.field_41178.getIds().isEmpty());
        for (class_2960 id : class_7923.field_41178.getIds()) {
            assertTrue(lang.has("item.dalnefen." + id.path()), id.toString());
            assertNotNull(getClass().getResource("/assets/dalnefen/items/" + id.path() + ".json"), id.toString());
        }
    }
}
