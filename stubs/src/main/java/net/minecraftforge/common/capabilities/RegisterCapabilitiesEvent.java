// Stand-in for Forge 47's RegisterCapabilitiesEvent: makes the capability of each type named.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {

    public <T> void register(Class<T> type) {
        CapabilityManager.get(type.getName());
    }
}
