/*
 * Stores each shikigami's death end time as an absolute System.currentTimeMillis timestamp and
 * keeps an inside-shadow flag. Availability is worked out on every query by subtracting the
 * current time, so timers run out without any ticking. serializeNBT and deserializeNBT round-trip
 * both values under fixed keys. copyFrom duplicates another instance's state.
 */
package com.raldenor.tenshadowsexpansion.capability;

import com.raldenor.tenshadowsexpansion.shadow.ShikigamiType;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public class TenShadowsData implements ITenShadowsData {

    private static final String DEATH_TIMERS_TAG = "ShikigamiDeathTimers";
    private static final String INSIDE_SHADOW_TAG = "InsideShadow";

    /**
     * Every path that writes this map (constructor, deserializeNBT, copyFrom) puts one entry per
     * type, so the getOrDefault fallback of 0 is only a guard.
     */
    private final Map<ShikigamiType, Long> deathEndTimes = new EnumMap<>(ShikigamiType.class);
    private boolean insideShadow;

    public TenShadowsData() {
        for (ShikigamiType type : ShikigamiType.values()) {
            deathEndTimes.put(type, 0L);
        }
    }

    @Override
    public boolean isShikigamiAvailable(ShikigamiType type) {
        return getRemainingDeathTime(type) <= 0L;
    }

    @Override
    public long getDeathEndTime(ShikigamiType type) {
        return deathEndTimes.getOrDefault(type, 0L);
    }

    @Override
    public long getRemainingDeathTime(ShikigamiType type) {
        // With an end time of 10000 and the clock at 7500, this returns 2500. At 12000 the result
        // of -2000 clamps to 0, which isShikigamiAvailable treats as available.
        long remaining = getDeathEndTime(type) - System.currentTimeMillis();
        return Math.max(remaining, 0L);
    }

    @Override
    public void markShikigamiDead(ShikigamiType type, long cooldownMilliseconds) {
        // Negative cooldowns are rejected. Zero is allowed and leaves the type available at once,
        // because the end time equals now.
        if (cooldownMilliseconds < 0L) {
            throw new IllegalArgumentException("Cooldown cannot be negative.");
        }

        // Replaces any earlier end time, so a second death restarts the timer from now instead of
        // adding to it.
        long deathEndTime = System.currentTimeMillis() + cooldownMilliseconds;
        deathEndTimes.put(type, deathEndTime);
    }

    @Override
    public void reviveShikigami(ShikigamiType type) {
        // Setting 0 puts the end time in the past, so the type is available at once.
        deathEndTimes.put(type, 0L);
    }

    @Override
    public boolean isInsideShadow() {
        return insideShadow;
    }

    @Override
    public void setInsideShadow(boolean insideShadow) {
        this.insideShadow = insideShadow;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag rootTag = new CompoundTag();

        CompoundTag timersTag = new CompoundTag();
        for (ShikigamiType type : ShikigamiType.values()) {
            timersTag.m_128356_(type.name(), getDeathEndTime(type));
        }

        rootTag.m_128365_(DEATH_TIMERS_TAG, timersTag);
        rootTag.m_128379_(INSIDE_SHADOW_TAG, insideShadow);
        return rootTag;
    }

    @Override
    public void deserializeNBT(CompoundTag rootTag) {
        // Clearing first, then writing one entry per enum constant, keeps stale keys from
        // surviving a reload.
        deathEndTimes.clear();

        CompoundTag timersTag = rootTag.m_128469_(DEATH_TIMERS_TAG);
        for (ShikigamiType type : ShikigamiType.values()) {
            // Keys are enum constant names, so renaming a constant drops its saved timer.
            long deathEndTime = timersTag.m_128454_(type.name());
            deathEndTimes.put(type, deathEndTime);
        }

        insideShadow = rootTag.m_128471_(INSIDE_SHADOW_TAG);
    }

    @Override
    public void copyFrom(ITenShadowsData other) {
        for (ShikigamiType type : ShikigamiType.values()) {
            // Absolute end times are copied rather than remaining durations, so the copy counts
            // down to the same deadlines.
            deathEndTimes.put(type, other.getDeathEndTime(type));
        }

        insideShadow = other.isInsideShadow();
    }
}
