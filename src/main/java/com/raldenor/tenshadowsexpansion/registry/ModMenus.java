/*
 * Registers the shadow storage menu type with a deferred register under the "tenshadowsexpansion"
 * namespace. ShadowStorageMenu then fetches that type through SHADOW_STORAGE_MENU.get() in its
 * constructor.
 */
package com.raldenor.tenshadowsexpansion.registry;

import com.raldenor.tenshadowsexpansion.storage.ShadowStorageMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.f_256798_, "tenshadowsexpansion");

    /**
     * The factory is the two-argument ShadowStorageMenu constructor, which backs the menu with a
     * fresh SimpleContainer.
     */
    public static final RegistryObject<MenuType<ShadowStorageMenu>> SHADOW_STORAGE_MENU =
            MENUS.register("shadow_storage", () -> new MenuType<>(
                    ShadowStorageMenu::new,
                    FeatureFlags.f_244332_
            ));

    private ModMenus() {
    }
}
