// Stand-in for Minecraft's WireOrientation (class_9904): a type only.
package net.minecraft;

public interface class_9904 {
}
