// Stand-in for Forge 47's RegisterCapabilitiesEvent: marks the capability of each type named as registered.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;
import standin.Game;

public class RegisterCapabilitiesEvent extends Event {

    public <T> void register(Class<T> type) {
        CapabilityManager.get(type.getName()).registered = true;
        Game.say("[capability] " + type.getName());
    }
}
