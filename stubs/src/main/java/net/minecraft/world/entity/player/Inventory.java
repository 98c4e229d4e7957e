// Stand-in for Minecraft 1.20.1's player Inventory: 36 slots, 0 to 8 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {

    public final Player f_35978_;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    /** Tops up stacks of the same item, then fills empty slots; false when some is left over. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
                ItemStack present = m_8020_(slot);
                if (pass == 0 && !present.m_41619_() && ItemStack.m_150942_(present, stack)) {
                    int amount = Math.min(present.m_41741_() - present.m_41613_(), stack.m_41613_());
                    present.m_41764_(present.m_41613_() + amount);
                    stack.m_41764_(stack.m_41613_() - amount);
                } else if (pass == 1 && present.m_41619_()) {
                    m_6836_(slot, stack.m_41620_(stack.m_41741_()));
                }
            }
        }
        return stack.m_41619_();
    }
}
