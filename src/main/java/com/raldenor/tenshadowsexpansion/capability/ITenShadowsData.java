/*
 * Contract for Ten Shadows state: a death timer per shikigami type, a flag for being inside a
 * shadow, NBT save and load, and copying all of it from another instance.
 */
package com.raldenor.tenshadowsexpansion.capability;

import com.raldenor.tenshadowsexpansion.shadow.ShikigamiType;

import net.minecraft.nbt.CompoundTag;

public interface ITenShadowsData {

    boolean isShikigamiAvailable(ShikigamiType type);

    long getDeathEndTime(ShikigamiType type);

    /**
     * Zero means the type is available.
     */
    long getRemainingDeathTime(ShikigamiType type);

    void markShikigamiDead(ShikigamiType type, long cooldownMilliseconds);

    void reviveShikigami(ShikigamiType type);

    boolean isInsideShadow();

    void setInsideShadow(boolean insideShadow);

    CompoundTag serializeNBT();

    void deserializeNBT(CompoundTag tag);

    void copyFrom(ITenShadowsData other);
}
