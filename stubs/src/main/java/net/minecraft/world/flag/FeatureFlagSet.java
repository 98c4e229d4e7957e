// Stand-in for Minecraft 1.20.1's FeatureFlagSet: the features a registered object needs.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
