// Stand-in for Forge 47's NetworkEvent: the Context a message handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {

        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The sending player for a message to the server, null for one to the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** This game runs on one thread, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Each message is delivered and handled at once, so nothing waits on this. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
