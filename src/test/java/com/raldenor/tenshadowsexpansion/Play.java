package com.raldenor.tenshadowsexpansion;

import com.raldenor.tenshadowsexpansion.capability.ITenShadowsData;
import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;
import com.raldenor.tenshadowsexpansion.client.ShadowStorageAnimationState;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import standin.Game;

/**
 * Drives the stand-in game from its start: each test begins with a new player on stone.
 */
final class Play {

    static Game game;

    private Play() {
    }

    static Game fresh() throws Exception {
        game = Game.start();
        game.command("quit");
        game.join(UUID.randomUUID(), null);
        ShadowStorageAnimationState.reset();
        run("block stone", "move 0 0");
        return game;
    }

    /** Runs the commands and answers what they printed. */
    static String run(String... commands) throws Exception {
        Game.printed();
        for (String command : commands) {
            game.command(command);
        }
        return Game.printed();
    }

    static ServerPlayer player() {
        return game.connectedPlayer();
    }

    static ITenShadowsData data() {
        return player().getCapability(ModCapabilities.TEN_SHADOWS).orElse(null);
    }
}
