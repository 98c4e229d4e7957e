// Stand-in for Forge 47's RegisterKeyMappingsEvent: adds a key mapping to the game's controls.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;
import standin.Game;

public class RegisterKeyMappingsEvent extends Event {

    public void register(KeyMapping mapping) {
        KeyMapping.ALL.put(mapping.getName(), mapping);
        Game.say("[key] " + mapping.getName() + " = " + mapping.keyName());
    }
}
