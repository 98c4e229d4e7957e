// Stand-in for Forge 47's Capability: the key a capability value is asked for by.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {

    private final String name;
    boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isRegistered() {
        return registered;
    }
}
