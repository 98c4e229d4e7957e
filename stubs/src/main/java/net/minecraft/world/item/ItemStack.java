// Stand-in for Minecraft 1.20.1's ItemStack: an item id and a count, up to 64 a stack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack("minecraft:air", 0);

    private final String id;
    private int count;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        String id = tag.m_128461_("id");
        return id.isEmpty() ? f_41583_ : new ItemStack(id, tag.m_128445_("Count"));
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.m_128359_("id", id);
        tag.m_128344_("Count", (byte) count);
        return tag;
    }

    public boolean m_41619_() {
        return this == f_41583_ || count <= 0 || id.equals("minecraft:air");
    }

    public String id() {
        return id;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public int m_41741_() {
        // Every item stacks to 64, unlike Minecraft, where tools stop at 1.
        return 64;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(id, count);
    }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack split = new ItemStack(id, taken);
        count -= taken;
        return split;
    }

    public static boolean m_150942_(ItemStack first, ItemStack second) {
        // Compares ids only, unlike Minecraft, which also requires equal tags.
        return first.id.equals(second.id);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + id;
    }
}
