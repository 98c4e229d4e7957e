// Stand-in for Forge 47's Capability: the key a capability value is asked for by, one per type.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {

    boolean registered;

    Capability() {
    }

    public boolean isRegistered() {
        return registered;
    }
}
