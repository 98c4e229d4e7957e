// Stand-in for Minecraft 1.20.1's LocalPlayer: the client's own player and its input.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import standin.Game;

public class LocalPlayer extends AbstractClientPlayer {

    public Input f_108618_ = new Input();

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** Closes the open menu on both sides. */
    public void m_6915_() {
        Game.get().closeContainer();
    }
}
