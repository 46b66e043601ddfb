// Stand-in for Minecraft's MinecraftClient (class_310): the client mixin target only.
package net.minecraft;

public class class_310 {
    public void method_1514() {
    }
}
