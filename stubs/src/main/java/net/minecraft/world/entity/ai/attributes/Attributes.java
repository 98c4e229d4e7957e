// Stand-in for Minecraft 1.20.1's Attributes: the attribute the mod names.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {

    /** A player's base movement speed is 0.1. */
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.1D);

    private Attributes() {
    }
}
