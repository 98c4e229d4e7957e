/*
 * Client-side timer for the storage animation, moving IDLE to OPENING to HOLDING, then CLOSING
 * back to IDLE, one step per tick() call from the client tick handler. Opening takes 20 ticks and
 * sends FinishShadowStorageOpenPacket to the server once when it ends; closing takes 12 ticks and
 * then resets. getProgress maps phase and tick to 0..1 for rendering.
 */
package com.raldenor.tenshadowsexpansion.client;

import com.raldenor.tenshadowsexpansion.network.FinishShadowStorageOpenPacket;
import com.raldenor.tenshadowsexpansion.network.ModNetworking;

public final class ShadowStorageAnimationState {
    private static final int OPENING_DURATION = 20;
    private static final int CLOSING_DURATION = 12;

    private static Phase phase = Phase.IDLE;
    private static int animationTick = 0;

    private ShadowStorageAnimationState() {
    }

    /**
     * Ignored unless idle, so a running animation cannot be restarted.
     */
    public static void startOpening() {
        if (phase != Phase.IDLE) {
            return;
        }

        phase = Phase.OPENING;
        animationTick = 0;
    }

    /**
     * Closing from OPENING or HOLDING restarts at tick 0, so progress jumps to 1 and falls from
     * there even if opening had only reached halfway; closing before the twentieth opening tick
     * means the packet is not sent.
     */
    public static void startClosing() {
        if (phase == Phase.IDLE || phase == Phase.CLOSING) {
            return;
        }

        phase = Phase.CLOSING;
        animationTick = 0;
    }

    public static void tick() {
        switch (phase) {
            case OPENING -> {
                animationTick++;

                // The equality check sends the packet on exactly one tick; the clamp below keeps
                // the tick from passing 20 again.
                if (animationTick == OPENING_DURATION) {
                    ModNetworking.CHANNEL.sendToServer(new FinishShadowStorageOpenPacket());
                }

                if (animationTick >= OPENING_DURATION) {
                    phase = Phase.HOLDING;
                    animationTick = OPENING_DURATION;
                }
            }
            case CLOSING -> {
                animationTick++;

                if (animationTick >= CLOSING_DURATION) {
                    reset();
                }
            }
            default -> {
            }
        }
    }

    public static boolean isActive() {
        return phase != Phase.IDLE;
    }

    public static boolean isOpening() {
        return phase == Phase.OPENING;
    }

    public static boolean isHolding() {
        return phase == Phase.HOLDING;
    }

    public static boolean isClosing() {
        return phase == Phase.CLOSING;
    }

    public static float getProgress() {
        return switch (phase) {
            case IDLE -> 0.0F;
            case OPENING, HOLDING -> Math.min(1.0F, animationTick / (float) OPENING_DURATION);
            // Closing tick 6 gives 1 - 6/12 = 0.5.
            case CLOSING -> Math.max(0.0F, 1.0F - animationTick / (float) CLOSING_DURATION);
        };
    }

    public static void reset() {
        phase = Phase.IDLE;
        animationTick = 0;
    }

    public static Phase getPhase() {
        return phase;
    }

    public enum Phase {
        IDLE,
        OPENING,
        HOLDING,
        CLOSING
    }
}
