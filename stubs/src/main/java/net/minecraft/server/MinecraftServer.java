// Stand-in for Minecraft's MinecraftServer: the mixin target only.
package net.minecraft.server;

public class MinecraftServer {
    protected void method_3735() {
    }
}
