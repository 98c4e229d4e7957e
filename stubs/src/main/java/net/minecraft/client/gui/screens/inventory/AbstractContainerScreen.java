// Stand-in for Minecraft 1.20.1's AbstractContainerScreen: a menu's screen with its slots and labels.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {

    protected final T f_97732_;
    protected final Component f_169604_ = Component.m_237113_("Inventory");
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected int f_97730_ = 8;
    protected int f_97731_ = 166 - 94;
    protected int f_97735_;
    protected int f_97736_;

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** The background, then each stack as a coloured square with its count, then the labels, shifted to leftPos/topPos. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_85837_(f_97735_, f_97736_, 0.0D);
        // Each stack is drawn as a square coloured from its id, with its count always shown, even
        // a count of one; Minecraft draws the item's model and shows a count only above one.
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) {
                graphics.m_280509_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16,
                        0xFF000000 | slot.m_7993_().id().hashCode() & 0xA0A0A0);
                graphics.m_280614_(f_96547_, Component.m_237113_(String.valueOf(slot.m_7993_().m_41613_())),
                        slot.f_40220_ + 5, slot.f_40221_ + 8, 0xFFFFFF, true);
            }
        }
        m_280003_(graphics, mouseX, mouseY);
        pose.m_85849_();
    }

    /** Names the stack under the mouse, if any. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = mouseX - f_97735_ - slot.f_40220_;
            int y = mouseY - f_97736_ - slot.f_40221_;
            if (slot.m_6657_() && x >= 0 && x < 16 && y >= 0 && y < 16) {
                // This shows the item id, even while a stack is carried, whereas Minecraft shows
                // the stack's tooltip lines and only when nothing is carried.
                graphics.m_280614_(f_96547_, Component.m_237113_(slot.m_7993_().id()), mouseX + 12, mouseY - 12, 0xFFFFFF, true);
            }
        }
    }

    /** Closes the menu on both sides, then the screen. */
    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }
}
