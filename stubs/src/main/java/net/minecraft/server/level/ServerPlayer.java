// Stand-in for Minecraft 1.20.1's ServerPlayer: the server's player, who opens and closes menus.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import standin.Game;

public class ServerPlayer extends Player {

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        return Game.get().openMenu(this, provider);
    }
}
