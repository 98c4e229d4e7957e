// Stand-in for the JujutsuCraft mod's JujutsucraftModVariables: each player's technique and cursed energy.
package net.mcreator.jujutsucraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class JujutsucraftModVariables {

    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY =
            CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
            });

    @SubscribeEvent
    public static void attachPlayerVariables(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation("jujutsucraft", "player_variables"), new PlayerVariablesProvider());
        }
    }

    /** The technique and energy stay with a player who respawns. */
    @SubscribeEvent
    public static void clonePlayer(PlayerEvent.Clone event) {
        event.getOriginal().reviveCaps();
        PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY).orElse(new PlayerVariables());
        event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(clone -> clone.readNBT(original.writeNBT()));
        event.getOriginal().invalidateCaps();
    }

    public static class PlayerVariables {

        public double PlayerCurseTechnique;
        public double PlayerCurseTechnique2;
        public double PlayerCursePower;
        public double PlayerCursePowerChange;

        /** Copies the server player's variables to the client player of the same UUID. */
        public void syncPlayerVariables(Entity entity) {
            // The variables are copied straight into the client player's capability in this stub,
            // whereas the mod's own method sends a sync packet to the server player.
            Player client = Minecraft.m_91087_().f_91074_;
            if (client != null && client.m_20148_().equals(entity.m_20148_())) {
                client.getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(copy -> copy.readNBT(writeNBT()));
            }
        }

        /** Once a tick: the change is added to the energy and cleared. */
        public void applyPowerChange() {
            PlayerCursePower += PlayerCursePowerChange;
            PlayerCursePowerChange = 0.0D;
        }

        public CompoundTag writeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128347_("PlayerCurseTechnique", PlayerCurseTechnique);
            tag.m_128347_("PlayerCurseTechnique2", PlayerCurseTechnique2);
            tag.m_128347_("PlayerCursePower", PlayerCursePower);
            tag.m_128347_("PlayerCursePowerChange", PlayerCursePowerChange);
            return tag;
        }

        public void readNBT(CompoundTag tag) {
            PlayerCurseTechnique = tag.m_128459_("PlayerCurseTechnique");
            PlayerCurseTechnique2 = tag.m_128459_("PlayerCurseTechnique2");
            PlayerCursePower = tag.m_128459_("PlayerCursePower");
            PlayerCursePowerChange = tag.m_128459_("PlayerCursePowerChange");
        }
    }

    private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {

        private final PlayerVariables variables = new PlayerVariables();
        private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> variables);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
            return capability == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return variables.writeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            variables.readNBT(tag);
        }
    }
}
