/*
 * Keeps Ten Shadows player state alive when a player is replaced, and runs the shikigami revival
 * timers. On clone, the old player's capability data, the shadow storage tag and the fourteen
 * TenShadowsTechnique keys in persistent data are copied onto the new player. Once every 20 ticks
 * on the server, each ShikigamiType's death end time is compared with the wall clock. When that
 * time has passed, the capability revives the shikigami, the matching technique keys are set to
 * 1.0 and the player gets a chat message. The technique keys written here are the same ones the
 * clone handler copies, so revivals survive death.
 */
package com.raldenor.tenshadowsexpansion.events;

import com.raldenor.tenshadowsexpansion.capability.ModCapabilities;
import com.raldenor.tenshadowsexpansion.shadow.ShikigamiType;
import com.raldenor.tenshadowsexpansion.storage.ShadowStorageContainer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tenshadowsexpansion")
public final class TenShadowsPlayerEvents {
    private TenShadowsPlayerEvents() {
    }

    /**
     * Carries Ten Shadows state from the old player to the new one, after a death or a return from
     * the End.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The old player's capabilities are invalidated when it is removed. They must be revived
        // before they can be read, and are invalidated again at the end of this method.
        event.getOriginal().reviveCaps();

        // Both sides use ifPresent, so if either player lacks the capability, nothing is copied
        // and no error is raised.
        event.getOriginal().getCapability(ModCapabilities.TEN_SHADOWS).ifPresent(oldData -> {
            event.getEntity().getCapability(ModCapabilities.TEN_SHADOWS).ifPresent(newData -> {
                newData.copyFrom(oldData);
            });
        });

        CompoundTag oldPersistentData = event.getOriginal().getPersistentData();
        CompoundTag newPersistentData = event.getEntity().getPersistentData();

        // The storage tag is carried over only when the old player has it; otherwise the new
        // player's persistent data is left as it is.
        if (oldPersistentData.m_128441_(ShadowStorageContainer.STORAGE_TAG)) {
            newPersistentData.m_128365_(
                    ShadowStorageContainer.STORAGE_TAG,
                    oldPersistentData.m_128423_(ShadowStorageContainer.STORAGE_TAG).m_6426_()
            );
        }

        // Keys run from TenShadowsTechnique1 to TenShadowsTechnique14, the same format
        // setTechniqueAvailable writes, and each one present on the old player is copied as a
        // double.
        for (int techniqueNumber = 1; techniqueNumber <= 14; techniqueNumber++) {
            String key = "TenShadowsTechnique" + techniqueNumber;

            if (oldPersistentData.m_128441_(key)) {
                newPersistentData.m_128347_(key, oldPersistentData.m_128459_(key));
            }
        }

        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each tick is checked once rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Client-side ticks are dropped, so timers fire and chat is sent only on the server.
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        // Checks run once every 20 ticks, so a revival can be noticed up to 19 ticks after its end
        // time.
        if (player.f_19797_ % 20 != 0) {
            return;
        }

        // Timers are wall-clock milliseconds, read once so every type in this pass is compared
        // with the same instant.
        long currentTime = System.currentTimeMillis();

        player.getCapability(ModCapabilities.TEN_SHADOWS).ifPresent(data -> {
            for (ShikigamiType type : ShikigamiType.values()) {
                long deathEndTime = data.getDeathEndTime(type);

                // A death end time of 0 or less means no timer is pending for that type; for
                // example, an end time of 5000 fires on the first check where currentTime is 5000
                // or more.
                if (deathEndTime > 0 && currentTime >= deathEndTime) {
                    data.reviveShikigami(type);
                    // Runs after the capability is updated and before the chat message, so the
                    // technique keys are already set when the player reads it.
                    reviveJujutsuCraftShikigami(player, type);
                    player.m_213846_(Component.m_237113_("§a[Ten Shadows] "
                            + getDisplayName(type)
                            + " has returned."));
                }
            }
        });
    }

    /**
     * Maps each shikigami to its technique keys: DIVINE_DOG marks three (1, 2, 3), every other
     * listed type marks one, and the default arm changes nothing. For example, NUE writes 1.0
     * under TenShadowsTechnique4.
     */
    private static void reviveJujutsuCraftShikigami(ServerPlayer player, ShikigamiType type) {
        CompoundTag persistentData = player.getPersistentData();

        switch (type) {
            case DIVINE_DOG -> {
                setTechniqueAvailable(persistentData, 1);
                setTechniqueAvailable(persistentData, 2);
                setTechniqueAvailable(persistentData, 3);
            }
            case NUE -> setTechniqueAvailable(persistentData, 4);
            case GREAT_SERPENT -> setTechniqueAvailable(persistentData, 5);
            case TOAD -> setTechniqueAvailable(persistentData, 6);
            case MAX_ELEPHANT -> setTechniqueAvailable(persistentData, 7);
            case RABBIT_ESCAPE -> setTechniqueAvailable(persistentData, 8);
            case ROUND_DEER -> setTechniqueAvailable(persistentData, 9);
            case PIERCING_OX -> setTechniqueAvailable(persistentData, 10);
            case TIGER_FUNERAL -> setTechniqueAvailable(persistentData, 11);
            case AGITO -> setTechniqueAvailable(persistentData, 13);
            case MAHORAGA -> setTechniqueAvailable(persistentData, 14);
            default -> {
            }
        }
    }

    /**
     * Marks a technique as available by storing 1.0 under TenShadowsTechnique plus the number; for
     * example, 7 gives TenShadowsTechnique7.
     */
    private static void setTechniqueAvailable(CompoundTag persistentData, int techniqueNumber) {
        persistentData.m_128347_("TenShadowsTechnique" + techniqueNumber, 1.0D);
    }

    /**
     * A switch expression with no default must cover every ShikigamiType, so a new constant will
     * not compile until it gets a display name here.
     */
    private static String getDisplayName(ShikigamiType type) {
        return switch (type) {
            case DIVINE_DOG -> "Divine Dog";
            case NUE -> "Nue";
            case GREAT_SERPENT -> "Great Serpent";
            case TOAD -> "Toad";
            case MAX_ELEPHANT -> "Max Elephant";
            case RABBIT_ESCAPE -> "Rabbit Escape";
            case ROUND_DEER -> "Round Deer";
            case PIERCING_OX -> "Piercing Ox";
            case TIGER_FUNERAL -> "Tiger Funeral";
            case AGITO -> "Merged Beast Agito";
            case MAHORAGA -> "Mahoraga";
        };
    }
}
