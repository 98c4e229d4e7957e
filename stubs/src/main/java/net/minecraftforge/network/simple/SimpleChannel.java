// Stand-in for Forge 47's SimpleChannel: messages encoded to bytes and decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Game;

public class SimpleChannel {

    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Integer> indexByClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted,
                         Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public ResourceLocation getName() {
        return name;
    }

    public int messageCount() {
        return byIndex.size();
    }

    /** Both sides run this mod, so each side's version is checked by the other's predicate. */
    public boolean acceptsConnection() {
        return clientAccepted.test(version.get()) && serverAccepted.test(version.get());
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        byIndex.put(index, new Codec<>(encoder, decoder, handler));
        indexByClass.put(type, index);
    }

    public <M> void sendToServer(M message) {
        // The message is handled at once on this thread, with the connected player as sender,
        // where Forge sends a packet for the server to handle.
        deliver(message, Game.get().connectedPlayer());
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Only the one connected client can receive, so the message is handled once, with a null
        // sender, if the target includes that player.
        if (target.players().contains(Game.get().connectedPlayer())) {
            deliver(message, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        int index = indexByClass.get(message.getClass());
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.writeByte(index);
        ((Codec<M>) byIndex.get(index)).encoder().accept(message, out);

        FriendlyByteBuf in = new FriendlyByteBuf(out.array());
        Codec<Object> codec = (Codec<Object>) byIndex.get((int) in.readByte());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        codec.handler().accept(codec.decoder().apply(in), () -> context);
    }
}
