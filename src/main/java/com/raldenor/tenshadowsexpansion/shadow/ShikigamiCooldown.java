/*
 * Holds one constant: the death cooldown length, in milliseconds, for shikigami.
 */
package com.raldenor.tenshadowsexpansion.shadow;

public final class ShikigamiCooldown {

    public static final long DEFAULT_COOLDOWN = 30L * 60L * 1000L; // 30 minutes

    private ShikigamiCooldown() {
    }
}
