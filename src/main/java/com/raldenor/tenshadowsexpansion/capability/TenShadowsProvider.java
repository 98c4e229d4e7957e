/*
 * Capability provider that owns one TenShadowsData, exposes it only for the TEN_SHADOWS
 * capability, and hands NBT saving and loading straight to that data object.
 */
package com.raldenor.tenshadowsexpansion.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attached to every player by CapabilityEvents; holds one TenShadowsData and saves it with the
 * player.
 */
public class TenShadowsProvider implements ICapabilitySerializable<CompoundTag> {

    private final TenShadowsData data = new TenShadowsData();
    /**
     * Built once, so each lookup shares one optional over the same data.
     */
    private final LazyOptional<ITenShadowsData> instance = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Other capabilities get an empty optional, and the side is never consulted.
        return capability == ModCapabilities.TEN_SHADOWS ? instance.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        data.deserializeNBT(tag);
    }
}
