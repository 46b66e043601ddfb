// Stand-in for Minecraft's ComponentType (class_9331): a key for an item stack's component.
package net.minecraft;

public final class class_9331<T> {
}
