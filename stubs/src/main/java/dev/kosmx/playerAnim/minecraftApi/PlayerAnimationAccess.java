// Stand-in for PlayerAnimator's PlayerAnimationAccess: the event that hands each client player's stack to listeners.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.core.impl.event.Event;

import net.minecraft.client.player.AbstractClientPlayer;

public final class PlayerAnimationAccess {

    public static final Event<AnimationRegister> REGISTER_ANIMATION_EVENT = new Event<>(
            listeners -> (player, stack) -> listeners.forEach(listener -> listener.registerAnimation(player, stack)));

    private PlayerAnimationAccess() {
    }

    @FunctionalInterface
    public interface AnimationRegister {
        void registerAnimation(AbstractClientPlayer player, AnimationStack animationStack);
    }
}
