// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: a menu's slots and the shift-click moves between them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {

    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected static void m_38869_(Container container, int minimumSize) {
        if (container.m_6643_() < minimumSize) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + minimumSize);
        }
    }

    /**
     * Tops up stacks of the same item first, then fills empty slots, walking [start, end) forwards
     * or from the end; true when anything moved. The stack is shrunk by what moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean fromEnd) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int step = 0; step < end - start && !stack.m_41619_(); step++) {
                Slot slot = f_38839_.get(fromEnd ? end - 1 - step : start + step);
                ItemStack present = slot.m_7993_();
                if (pass == 0 && !present.m_41619_() && ItemStack.m_150942_(present, stack)) {
                    int amount = Math.min(present.m_41741_() - present.m_41613_(), stack.m_41613_());
                    if (amount > 0) {
                        present.m_41764_(present.m_41613_() + amount);
                        stack.m_41764_(stack.m_41613_() - amount);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && present.m_41619_()) {
                    // Places into any empty slot, unlike Minecraft, which first asks the slot
                    // whether it takes the item and keeps to its limit.
                    slot.m_5852_(stack.m_41620_(stack.m_41741_()));
                    moved = true;
                }
            }
        }
        return moved;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int slotIndex);

    /**
     * Does nothing, unlike Minecraft, which returns or drops any item left on the cursor.
     */
    public void m_6877_(Player player) {
    }
}
