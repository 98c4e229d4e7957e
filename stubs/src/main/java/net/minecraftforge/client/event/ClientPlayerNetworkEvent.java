// Stand-in for Forge 47's ClientPlayerNetworkEvent: the client player leaves the game.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
