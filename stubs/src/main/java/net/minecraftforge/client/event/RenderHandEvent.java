// Stand-in for Forge 47's RenderHandEvent: the first-person hand is about to be drawn; cancel to hide it.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
}
