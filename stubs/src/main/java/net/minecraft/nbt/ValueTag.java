// Stand-in for Minecraft 1.20.1's byte, int, long, double and string tags, in one class.
package net.minecraft.nbt;

final class ValueTag implements Tag {

    final byte id;
    final Object value;

    ValueTag(byte id, Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public byte m_7060_() {
        return id;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    boolean isNumber() {
        return id >= 1 && id <= 6;
    }

    @Override
    public String toString() {
        return switch (id) {
            case 1 -> value + "b";
            case 4 -> value + "L";
            case 6 -> value + "d";
            // No escaping here, unlike Minecraft's string tag, which escapes the quoted text.
            case 8 -> "\"" + value + "\"";
            default -> String.valueOf(value);
        };
    }
}
