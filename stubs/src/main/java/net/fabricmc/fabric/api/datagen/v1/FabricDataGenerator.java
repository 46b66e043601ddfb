// Stand-in for Fabric API's FabricDataGenerator: a type only, as the mod adds no providers.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
