/*
 * Tracks a tick-driven sink animation, per player UUID on the client, into and out of shadow.
 * setHidden starts or reverses a transition. tick advances every entry and finishes transitions
 * that are done. The query methods read the same static map, and a player without an entry is
 * fully visible. Entering takes TRANSITION_TICKS ticks to reach INSIDE. An exit runs from its
 * start tick to TRANSITION_TICKS and then the entry is removed.
 */
package com.raldenor.tenshadowsexpansion.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class ClientShadowState {

    public enum ShadowPhase {
        ENTERING,
        INSIDE,
        EXITING
    }

    private static final Map<UUID, ShadowTransition> PLAYER_STATES = new HashMap<>();
    private static final int TRANSITION_TICKS = 10;

    private ClientShadowState() {
    }

    public static void setHidden(UUID playerId, boolean hidden) {
        ShadowTransition current = PLAYER_STATES.get(playerId);

        if (hidden) {
            // A new hide, or a hide during EXITING, restarts ENTERING at tick 0. A half-finished
            // exit therefore jumps back to no sink at all.
            if (current == null || current.phase == ShadowPhase.EXITING) {
                PLAYER_STATES.put(playerId, new ShadowTransition(ShadowPhase.ENTERING, 0));
            } else if (current.phase == ShadowPhase.ENTERING || current.phase == ShadowPhase.INSIDE) {
                return;
            }
            return;
        }

        // A request to show a player who has no entry is ignored.
        if (current == null) {
            return;
        }

        if (current.phase == ShadowPhase.EXITING) {
            return;
        }

        // Reversing mid-entry starts the exit where the sink stands. Entering at tick 4 gives an
        // exit tick of 6, so the progress of 1 - 6/10 = 0.4 matches the 4/10 already reached. From
        // INSIDE the exit starts at 0.
        int exitTick = current.phase == ShadowPhase.ENTERING
                ? TRANSITION_TICKS - current.ticks
                : 0;
        PLAYER_STATES.put(playerId, new ShadowTransition(ShadowPhase.EXITING, Math.max(0, exitTick)));
    }

    public static void tick() {
        Iterator<Map.Entry<UUID, ShadowTransition>> iterator = PLAYER_STATES.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, ShadowTransition> entry = iterator.next();
            ShadowTransition transition = entry.getValue();

            // Entries advance before the phase checks. An ENTERING entry from 0 becomes INSIDE on
            // the tenth call. An EXITING entry from 0 is removed on the tenth. INSIDE entries keep
            // counting, but their progress stays fixed at 1.
            transition.ticks++;

            if (transition.phase == ShadowPhase.ENTERING && transition.ticks >= TRANSITION_TICKS) {
                transition.phase = ShadowPhase.INSIDE;
                transition.ticks = TRANSITION_TICKS;
            }

            if (transition.phase == ShadowPhase.EXITING && transition.ticks >= TRANSITION_TICKS) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
            }
        }
    }

    public static boolean isHidden(UUID playerId) {
        // True in any phase, including EXITING, so a player counts as hidden until the exit
        // animation ends.
        return PLAYER_STATES.containsKey(playerId);
    }

    public static boolean isFullyHidden(UUID playerId) {
        ShadowTransition transition = PLAYER_STATES.get(playerId);
        return transition != null && transition.phase == ShadowPhase.INSIDE;
    }

    public static boolean isTransitioning(UUID playerId) {
        ShadowTransition transition = PLAYER_STATES.get(playerId);
        // True only for ENTERING or EXITING.
        return transition != null && transition.phase != ShadowPhase.INSIDE;
    }

    public static ShadowPhase getPhase(UUID playerId) {
        ShadowTransition transition = PLAYER_STATES.get(playerId);
        return transition == null ? null : transition.phase;
    }

    public static float getSinkProgress(UUID playerId) {
        ShadowTransition transition = PLAYER_STATES.get(playerId);
        if (transition == null) {
            return 0.0F;
        }

        if (transition.phase == ShadowPhase.INSIDE) {
            return 1.0F;
        }

        // ENTERING at tick 3 gives 0.3. EXITING at tick 3 gives 0.7, which falls toward 0 as the
        // entry nears removal.
        float progress = transition.ticks / (float) TRANSITION_TICKS;
        progress = Math.max(0.0F, Math.min(1.0F, progress));

        if (transition.phase == ShadowPhase.EXITING) {
            return 1.0F - progress;
        }

        return progress;
    }

    /**
     * Drops every player's state at once, with no exit animation.
     */
    public static void clear() {
        PLAYER_STATES.clear();
    }

    /**
     * Mutable so tick can change phase and ticks in place without replacing map entries.
     */
    private static final class ShadowTransition {
        private ShadowPhase phase;
        private int ticks;

        private ShadowTransition(ShadowPhase phase, int ticks) {
            this.phase = phase;
            this.ticks = ticks;
        }
    }
}
