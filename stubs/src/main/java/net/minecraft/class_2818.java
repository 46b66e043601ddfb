// Stand-in for Minecraft's WorldChunk (class_2818): the block entities in one chunk.
package net.minecraft;

import java.util.Map;

public interface class_2818 {
    Map<class_2338, class_2586> method_12214();
}
