// Stand-in for Minecraft 1.20.1's Registries: the registry keys the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;

public final class Registries {

    public static final ResourceKey<Registry<MenuType<?>>> f_256798_ =
            new ResourceKey<>(new ResourceLocation("minecraft", "menu"));

    private Registries() {
    }
}
