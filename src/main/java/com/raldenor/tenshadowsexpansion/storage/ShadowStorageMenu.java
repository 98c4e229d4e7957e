/*
 * Menu that lays out the five storage slots first, then the player's 27 main-inventory slots, then
 * the 9 hotbar slots. Menu indices 0 to 4 are storage and 5 to 40 belong to the player. m_7648_
 * moves a stack from one of those ranges into the other. m_6877_ saves the storage when it is a
 * ShadowStorageContainer.
 */
package com.raldenor.tenshadowsexpansion.storage;

import com.raldenor.tenshadowsexpansion.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class ShadowStorageMenu extends AbstractContainerMenu {

    /**
     * m_7648_ treats menu slot indices below this value as storage.
     */
    private static final int STORAGE_SLOT_COUNT = ShadowStorageContainer.SLOT_COUNT;
    private final Container storage;

    public ShadowStorageMenu(int containerId, Inventory playerInventory) {
        // This is the constructor the registered menu type uses. Its plain SimpleContainer is
        // never saved on close.
        this(containerId, playerInventory, new SimpleContainer(STORAGE_SLOT_COUNT));
    }

    public ShadowStorageMenu(int containerId, Inventory playerInventory, Container container) {
        super(ModMenus.SHADOW_STORAGE_MENU.get(), containerId);
        this.m_38869_(container, STORAGE_SLOT_COUNT);
        this.storage = container;
        this.storage.m_5856_(playerInventory.f_35978_);

        addShadowStorageSlots();
        addPlayerInventorySlots(playerInventory);
    }

    private void addShadowStorageSlots() {
        int startX = 44;
        // Slot i sits at x = 44 + 18i, so the five slots span x 44 to 116 on row y 28.
        int startY = 28;
        for (int i = 0; i < STORAGE_SLOT_COUNT; i++) {
            this.m_38897_(new Slot(this.storage, i, startX + i * 18, startY));
        }
    }

    private void addPlayerInventorySlots(Inventory playerInventory) {
        int startX = 8;
        int startY = 67;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Indices start at 9 because 0 to 8 are the hotbar, added below. Row 1, column 2
                // maps to 2 + 9 + 9 = 20.
                int index = column + row * 9 + 9;
                this.m_38897_(new Slot(playerInventory, index, startX + column * 18, startY + row * 18));
            }
        }

        // The hotbar row sits at 67 + 58 = 125, below the three main rows at 67, 85 and 103.
        int hotbarY = startY + 58;
        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(playerInventory, column, startX + column * 18, hotbarY));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return player.m_6084_();
    }

    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        // Menu slots with the m_6657_ check false give back the empty stack and move nothing.
        Slot slot = this.f_38839_.get(slotIndex);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack slotStack = slot.m_7993_();
        // The copy is taken before merging because the merge calls below change slotStack in
        // place.
        ItemStack copy = slotStack.m_41777_();

        // A storage stack is merged into the player range, from 5 to the end, with the flag true.
        // A player stack is merged into storage slots 0 to 4 with the flag false. A failed merge
        // returns the empty stack.
        if (slotIndex < STORAGE_SLOT_COUNT) {
            if (!this.m_38903_(slotStack, STORAGE_SLOT_COUNT, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else if (!this.m_38903_(slotStack, 0, STORAGE_SLOT_COUNT, false)) {
            return ItemStack.f_41583_;
        }

        if (slotStack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        slot.m_142406_(player, slotStack);
        // The returned copy shows the stack as it was before the move.
        return copy;
    }

    @Override
    public void m_6877_(Player player) {
        // save() runs after the super call and m_5785_, so it writes the slot contents as they
        // stand after both.
        super.m_6877_(player);
        this.storage.m_5785_(player);
        // Menus built by the two-argument constructor hold a plain SimpleContainer, so nothing is
        // written for them.
        if (this.storage instanceof ShadowStorageContainer shadowStorage) {
            shadowStorage.save();
        }
    }
}
