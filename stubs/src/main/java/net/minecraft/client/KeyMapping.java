// Stand-in for Minecraft 1.20.1's KeyMapping: a named key with its held state and unconsumed clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {

    /** The registered mappings by name. */
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final int key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        ALL.put(name, this);
    }

    public String getName() {
        return name;
    }

    public String keyName() {
        return key >= 'A' && key <= 'Z' ? String.valueOf((char) key) : String.valueOf(key);
    }

    /** A press of the key: one click for the mapping bound to it. */
    public static void m_90835_(String keyName) {
        ALL.values().stream().filter(mapping -> mapping.keyName().equalsIgnoreCase(keyName))
                .forEach(mapping -> mapping.clickCount++);
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public void m_7249_(boolean down) {
        this.down = down;
    }

    public boolean m_90857_() {
        return down;
    }
}
