// Stand-in for Minecraft 1.20.1's SimpleContainer: a fixed list of stacks that tells its listeners of each change.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {

    private final List<ItemStack> items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        items = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    public void m_19164_(ContainerListener listener) {
        listeners.add(listener);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Counts above the stack limit are kept, unlike Minecraft, which cuts them down before
        // storing.
        items.set(slot, stack);
        m_6596_();
    }

    @Override
    public void m_6596_() {
        listeners.forEach(listener -> listener.m_5757_(this));
    }
}
