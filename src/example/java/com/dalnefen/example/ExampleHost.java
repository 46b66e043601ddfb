// Example host: plays the part of Fabric Loader and the game, on the stand-ins in stubs/, to start DalneFen and use it.
package com.dalnefen.example;

import com.dalnefen.world.blockentity.ReceiverBlockEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Static helpers only, shared with StartupTest, which calls readJson, runEntrypoints and
 * loadMixins directly.
 */
public final class ExampleHost {
    /**
     * Maps each entrypoint kind to a call of that kind's init method on the new instance, and the
     * data generator gets a new, empty FabricDataGenerator. If fabric.mod.json lists a kind
     * missing here, get returns null and runEntrypoints throws NullPointerException after already
     * constructing the class.
     */
    private static final Map<String, Consumer<Object>> ENTRYPOINTS = Map.of(
        "main", e -> ((ModInitializer) e).onInitialize(),
        "client", e -> ((ClientModInitializer) e).onInitializeClient(),
        "fabric-datagen", e -> ((DataGeneratorEntrypoint) e).onInitializeDataGenerator(new FabricDataGenerator()));

    private ExampleHost() {
    }

    public static JsonObject readJson(String resource) throws IOException {
        // The leading slash resolves the path from the classpath root. A missing resource gives a
        // null stream, which the InputStreamReader constructor rejects with NullPointerException.
        // A top level that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Runs each entrypoint that fabric.mod.json names, in its order, and returns them. */
    public static List<Object> runEntrypoints(JsonObject mod) throws ReflectiveOperationException {
        List<Object> run = new ArrayList<>();
        // Gson keeps members in file order, so kinds run in the order fabric.mod.json lists them.
        // Each value must be an array of class-name strings.
        for (Map.Entry<String, JsonElement> kind : mod.getAsJsonObject("entrypoints").entrySet()) {
            for (JsonElement name : kind.getValue().getAsJsonArray()) {
                // Class.forName also runs static initializers, and the class needs an accessible
                // no-argument constructor or newInstance throws.
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                // Each entrypoint is started before it is recorded, so one that throws ends the
                // run and no later entrypoint is created.
                ENTRYPOINTS.get(kind.getKey()).accept(entrypoint);
                run.add(entrypoint);
            }
        }
        return run;
    }

    /** Loads every mixin class that the mixin configs named in fabric.mod.json list. */
    public static List<Class<?>> loadMixins(JsonObject mod) throws IOException, ClassNotFoundException {
        List<Class<?>> loaded = new ArrayList<>();
        for (JsonElement entry : mod.getAsJsonArray("mixins")) {
            // An entry is either the config's resource path itself or an object that holds the
            // path under "config".
            JsonObject config = readJson(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            // All three lists are loaded, in this fixed order, whichever side this runs on.
            for (String side : List.of("mixins", "client", "server")) {
                if (config.has(side)) {
                    for (JsonElement name : config.getAsJsonArray(side)) {
                        loaded.add(Class.forName(config.get("package").getAsString() + "." + name.getAsString()));
                    }
                }
            }
        }
        return loaded;
    }

    public static void main(String[] args) throws Exception {
        JsonObject mod = readJson("fabric.mod.json");
        // This must run first: the entrypoints fill the registries and register the tab listener
        // that everything below reads.
        runEntrypoints(mod);
        System.out.println("mixins loaded: " + loadMixins(mod));

        FabricItemGroupEntries tab = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).invoker().modifyEntries(tab);
        System.out.println("Redstone tab: " + tab.getItems().stream().map(class_7923.field_41178::getId).toList());

        class_3218 world = new class_3218();
        class_1657 player = new class_1657();
        class_2338 transmitter = new class_2338(0, 64, 0);
        // These lie in chunk x 2 and −3 (40 >> 4 = 2, −40 >> 4 = −3). So the 3×3 chunk squares
        // that RedstoneTest expects per receiver, x 1..3 and x −4..−2 with z −1..1, do not
        // overlap.
        List<class_2338> receivers = List.of(new class_2338(40, 64, 0), new class_2338(-40, 64, 8));
        use(world, player, item("transmitter"), transmitter);
        receivers.forEach(pos -> use(world, player, item("receiver"), pos));

        class_1799 linker = item("linker");
        player.setStackInHand(class_1268.field_5808, linker);
        // Sneaking keeps the selection after each link, as LinkerTest's multi-link case shows, so
        // one selection serves both receivers.
        player.setSneaking(true);
        use(world, player, linker, transmitter);
        receivers.forEach(pos -> use(world, player, linker, pos));
        player.actionBar.forEach(text -> System.out.println("linker: " + text.key()));

        // Each power is followed by one tick, because receivers take a changed transmitter power
        // only on the next tick.
        for (int power : new int[] {9, 0}) {
            world.setPower(transmitter, power);
            world.tick();
            System.out.println("transmitter power " + power + ":");
            for (class_2338 pos : receivers) {
                System.out.println("  receiver at " + pos.x() + " " + pos.y() + " " + pos.z() + ": output " + ((ReceiverBlockEntity) world.method_8321(pos)).getOutputPower()
                    + ", powered " + world.getBlockState(pos).method_11654(class_2741.field_12484));
            }
            System.out.println("  forced chunks: " + world.forcedChunkCount());
        }
    }

    private static class_1799 item(String path) {
        return new class_1799(class_7923.field_41178.get(class_2960.method_60655("dalnefen", path)));
    }

    private static void use(class_3218 world, class_1657 player, class_1799 stack, class_2338 pos) {
        // Builds a use context for the stack at pos and calls the item's method_7884 directly, as
        // GameTest.use does, discarding the result.
        stack.getItem().method_7884(new class_1838(world, player, stack, pos));
    }
}
