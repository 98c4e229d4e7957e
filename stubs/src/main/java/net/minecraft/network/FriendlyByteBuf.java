// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: bytes written, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

public class FriendlyByteBuf {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    /**
     * Reading from this one throws NullPointerException, unlike Minecraft, where one buffer is
     * both written and read.
     */
    public FriendlyByteBuf() {
        in = null;
    }

    /**
     * Writes to this one never become readable; reads come only from data.
     */
    public FriendlyByteBuf(byte[] data) {
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] array() {
        return bytes.toByteArray();
    }

    private interface Io<T> {
        T run() throws IOException;
    }

    private static <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        io(() -> { out.writeBoolean(value); return null; });
        return this;
    }

    public FriendlyByteBuf writeByte(int value) {
        io(() -> { out.writeByte(value); return null; });
        return this;
    }

    public FriendlyByteBuf writeLong(long value) {
        io(() -> { out.writeLong(value); return null; });
        return this;
    }

    public boolean readBoolean() {
        return io(in::readBoolean);
    }

    public byte readByte() {
        return io(in::readByte);
    }

    public long readLong() {
        return io(in::readLong);
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        writeLong(id.getMostSignificantBits());
        return writeLong(id.getLeastSignificantBits());
    }

    public UUID m_130259_() {
        return new UUID(readLong(), readLong());
    }
}
