// Stand-in for Minecraft's Random (class_5819): a type only.
package net.minecraft;

public interface class_5819 {
}
