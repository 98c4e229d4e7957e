/*
 * Holds the Forge capability handle for ITenShadowsData. The anonymous CapabilityToken subclass
 * carries the generic type to CapabilityManager.get. The private constructor stops instances.
 */
package com.raldenor.tenshadowsexpansion.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public final class ModCapabilities {

    public static final Capability<ITenShadowsData> TEN_SHADOWS =
            CapabilityManager.get(new CapabilityToken<>() {
            });

    private ModCapabilities() {
    }
}
