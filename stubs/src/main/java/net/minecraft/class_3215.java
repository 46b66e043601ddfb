// Stand-in for Minecraft's ServerChunkManager (class_3215).
package net.minecraft;

public interface class_3215 {
    boolean method_12123(int x, int z);
}
