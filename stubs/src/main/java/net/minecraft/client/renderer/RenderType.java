// Stand-in for Minecraft 1.20.1's RenderType: how vertices are drawn, here only a name.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name) {

    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent " + texture);
    }
}
