/*
 * Starts a shikigami's cooldown when one dies on the server. The dead entity's class name decides
 * its ShikigamiType. The string under OWNER_UUID in its persistent data leads to a ServerPlayer
 * through GetEntityFromUUIDProcedure. With both found, ShikigamiDeathManager.killShikigami is
 * called, the owner gets a chat message, and a line is printed. Entities with no matching type are
 * ignored, and a known type with no findable owner only prints its class name and OWNER_UUID.
 */
package com.raldenor.tenshadowsexpansion.events;

import com.raldenor.tenshadowsexpansion.shadow.ShikigamiDeathManager;
import com.raldenor.tenshadowsexpansion.shadow.ShikigamiType;

import java.util.Locale;

import net.mcreator.jujutsucraft.procedures.GetEntityFromUUIDProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "tenshadowsexpansion"
)
public final class ShikigamiDeathEvents {

    private ShikigamiDeathEvents() {
    }

    @SubscribeEvent
    public static void onLivingDeath(
            LivingDeathEvent event
    ) {
        LivingEntity deadEntity =
                event.getEntity();

        // Everything below runs only for levels where m_5776_ is false.
        if (
                deadEntity.m_9236_()
                        .m_5776_()
        ) {
            return;
        }

        ShikigamiType type =
                getShikigamiType(
                        deadEntity
                );

        // Entities of no known type stop here, before any owner lookup.
        if (type == null) {
            return;
        }

        ServerPlayer owner =
                findOwner(
                        deadEntity
                );

        // The diagnostics go to standard output, and no cooldown is started when the owner is not
        // found.
        if (owner == null) {
            System.out.println(
                    "[Ten Shadows] Could not find owner for: "
                            + deadEntity.getClass()
                            .getSimpleName()
            );

            System.out.println(
                    "[Ten Shadows] OWNER_UUID: "
                            + deadEntity.getPersistentData()
                            .m_128461_("OWNER_UUID")
            );

            return;
        }

        ShikigamiDeathManager.killShikigami(
                owner,
                type
        );

        owner.m_213846_(
                Component.m_237113_(
                        "§c[Ten Shadows] "
                                + getDisplayName(type)
                                + " died. It will return in "
                                + getCooldownText()
                                + "."
                )
        );

        System.out.println(
                "[Ten Shadows] Cooldown started for "
                        + getDisplayName(type)
                        + ". Owner: "
                        + owner.m_36316_()
                        .getName()
        );
    }

    private static ShikigamiType getShikigamiType(
            Entity entity
    ) {
        // Example: a class named DivineDogEntity becomes divinedogentity, then divinedog, and
        // Great_Serpent becomes greatserpent. "entity" is removed wherever it appears in the name,
        // not only at the end.
        String className =
                entity.getClass()
                        .getSimpleName()
                        .toLowerCase(Locale.ROOT)
                        .replace("_", "")
                        .replace("entity", "");

        // Checks run in this order and the first match wins. The broader words later on, such as
        // "rabbit", "elephant" and "ox", match any name that contains them and got past the
        // earlier checks; for instance a name holding "fox" maps to PIERCING_OX.
        if (className.contains("divinedog")) {
            return ShikigamiType.DIVINE_DOG;
        }

        if (className.contains("nue")) {
            return ShikigamiType.NUE;
        }

        if (className.contains("toad")) {
            return ShikigamiType.TOAD;
        }

        if (
                className.contains("greatserpent")
                        || className.contains("orochi")
        ) {
            return ShikigamiType.GREAT_SERPENT;
        }

        if (
                className.contains("maxelephant")
                        || className.contains("elephant")
        ) {
            return ShikigamiType.MAX_ELEPHANT;
        }

        if (
                className.contains("rabbitescape")
                        || className.contains("rabbit")
        ) {
            return ShikigamiType.RABBIT_ESCAPE;
        }

        if (
                className.contains("rounddeer")
                        || className.contains("madokadeer")
        ) {
            return ShikigamiType.ROUND_DEER;
        }

        if (
                className.contains("piercingox")
                        || className.contains("ox")
        ) {
            return ShikigamiType.PIERCING_OX;
        }

        if (
                className.contains("tigerfuneral")
                        || className.contains(
                        "mourningtiger"
                )
        ) {
            return ShikigamiType.TIGER_FUNERAL;
        }

        if (
                className.contains("mergedbeastagito")
                        || className.contains("agito")
        ) {
            return ShikigamiType.AGITO;
        }

        if (className.contains("mahoraga")) {
            return ShikigamiType.MAHORAGA;
        }

        return null;
    }

    private static ServerPlayer findOwner(
            Entity entity
    ) {
        String ownerUuid =
                entity.getPersistentData()
                        .m_128461_("OWNER_UUID");

        // A blank OWNER_UUID skips the lookup and counts as no owner.
        if (ownerUuid.isBlank()) {
            return null;
        }

        Entity owner =
                GetEntityFromUUIDProcedure.execute(
                        entity.m_9236_(),
                        ownerUuid
                );

        // Any non-ServerPlayer result, and any null, gives null, so entities whose owner is not a
        // ServerPlayer never start a cooldown.
        if (
                owner
                        instanceof ServerPlayer serverPlayer
        ) {
            return serverPlayer;
        }

        return null;
    }

    private static String getDisplayName(
            ShikigamiType type
    ) {
        // A switch expression over an enum with no default must cover every constant. Adding a
        // ShikigamiType constant therefore stops this from compiling until it gets a name here.
        return switch (type) {
            case DIVINE_DOG -> "Divine Dog";
            case NUE -> "Nue";
            case TOAD -> "Toad";
            case GREAT_SERPENT -> "Great Serpent";
            case MAX_ELEPHANT -> "Max Elephant";
            case RABBIT_ESCAPE -> "Rabbit Escape";
            case ROUND_DEER -> "Round Deer";
            case PIERCING_OX -> "Piercing Ox";
            case TIGER_FUNERAL -> "Tiger Funeral";
            case AGITO -> "Agito";
            case MAHORAGA -> "Mahoraga";
        };
    }

    private static String getCooldownText() {
        // The figure is fixed here, not read from ShikigamiDeathManager. With 1800 seconds, hours
        // is 0, minutes is 1800 / 60 = 30 and seconds is 0, so the text is "30m 0s".
        long totalSeconds =
                1800L;

        long hours =
                totalSeconds / 3600L;

        long minutes =
                (totalSeconds % 3600L) / 60L;

        long seconds =
                totalSeconds % 60L;

        // The hours form appears only at 3600 seconds or more; 3725 would give "1h 2m 5s".
        if (hours > 0L) {
            return hours
                    + "h "
                    + minutes
                    + "m "
                    + seconds
                    + "s";
        }

        return minutes
                + "m "
                + seconds
                + "s";
    }
}
