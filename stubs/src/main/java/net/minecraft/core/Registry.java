// Stand-in for Minecraft 1.20.1's Registry type, used only as a key's type argument.
package net.minecraft.core;

public interface Registry<T> {
}
