/*
 * Five-slot container whose contents live in the owning player's persistent data under
 * STORAGE_TAG. They are stored as a list of compound tags, each holding a Slot index plus the
 * item. The constructor fills the slots from that list, then attaches a callback that writes them
 * back through save(). getStoredItemCount reads the same list without building a container.
 */
package com.raldenor.tenshadowsexpansion.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ShadowStorageContainer extends SimpleContainer {

    public static final int SLOT_COUNT = 5;
    public static final String STORAGE_TAG = "TenShadowsShadowStorage";
    private final Player owner;

    public ShadowStorageContainer(Player owner) {
        super(SLOT_COUNT);
        this.owner = owner;
        load();
        this.m_19164_(container -> save());
    }

    private void load() {
        CompoundTag persistent = owner.getPersistentData();
        // 9 = list tag, 10 = compound tag
        if (!persistent.m_128425_(STORAGE_TAG, 9)) {
            // With no list under the tag, every slot stays as constructed.
            return;
        }
        ListTag listTag = persistent.m_128437_(STORAGE_TAG, 10);
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag itemTag = listTag.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");
            // Entries whose Slot is outside 0 to 4 are skipped, so an entry with Slot 7 is
            // ignored.
            if (slot >= 0 && slot < SLOT_COUNT) {
                this.m_6836_(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }

    /**
     * Sums over every stored entry regardless of its Slot value, unlike load(), which drops
     * out-of-range slots.
     */
    public static int getStoredItemCount(Player player) {
        CompoundTag persistent = player.getPersistentData();
        if (!persistent.m_128425_(STORAGE_TAG, 9)) {
            return 0;
        }
        ListTag listTag = persistent.m_128437_(STORAGE_TAG, 10);
        int total = 0;
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag itemTag = listTag.m_128728_(i);
            ItemStack stack = ItemStack.m_41712_(itemTag);
            if (!stack.m_41619_()) {
                total += stack.m_41613_();
            }
        }
        return total;
    }

    public void save() {
        ListTag listTag = new ListTag();
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            ItemStack stack = this.m_8020_(slot);
            // Stacks that pass the m_41619_ check get no entry, so the list holds only the
            // remaining slots.
            if (stack.m_41619_()) {
                continue;
            }
            CompoundTag itemTag = new CompoundTag();
            itemTag.m_128405_("Slot", slot);
            stack.m_41739_(itemTag);
            listTag.add(itemTag);
        }
        // The whole list is replaced each time, so slots skipped above lose any older entry.
        owner.getPersistentData().m_128365_(STORAGE_TAG, listTag);
    }
}
