// Stand-in for Minecraft 1.20.1's Player: profile, inventory, open menu and messages to the player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import standin.Game;

public abstract class Player extends LivingEntity {

    private final GameProfile profile;
    /**
     * Only 36 slots, unlike Minecraft, whose player inventory also holds armour and offhand slots,
     * 41 in all.
     */
    public final Inventory f_36093_ = new Inventory(this);
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, GameProfile profile) {
        super(level, profile.getId());
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public void m_5661_(Component message, boolean actionBar) {
        Game.say((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public void m_213846_(Component message) {
        Game.say("[chat] " + message.getString());
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        return OptionalInt.empty();
    }
}
