/*
 * Draws the Shadow Storage container screen entirely from filled rectangles, with no texture. The
 * layout is a bordered 176 by 149 panel, a shaded box holding one row of storage slots, a divider,
 * then three inventory rows and a hotbar. The slot frames are only painted here, so the menu's
 * slots appear inside them only when the ShadowStorageMenu positions agree with these offsets.
 * Closing the screen also starts the closing of ShadowStorageAnimationState.
 */
package com.raldenor.tenshadowsexpansion.client;

import com.raldenor.tenshadowsexpansion.storage.ShadowStorageContainer;
import com.raldenor.tenshadowsexpansion.storage.ShadowStorageMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class ShadowStorageScreen
        extends AbstractContainerScreen<ShadowStorageMenu> {

    public ShadowStorageScreen(
            ShadowStorageMenu menu,
            Inventory playerInventory,
            Component title
    ) {
        super(menu, playerInventory, title);

        // These two are read back in m_7286_ as the panel's width and height.
        this.f_97726_ = 176;
        this.f_97727_ = 149;

        // Position that m_280003_ uses to draw f_96539_.
        this.f_97728_ = 8;
        this.f_97729_ = 6;

        // Position of the second label, f_169604_, at y 55, just above the divider drawn at y 59.
        this.f_97730_ = 8;
        this.f_97731_ = 55;
    }

    @Override
    protected void m_7286_(
            GuiGraphics graphics,
            float partialTick,
            int mouseX,
            int mouseY
    ) {
        // Every rectangle below is an offset from this corner.
        int x = this.f_97735_;
        int y = this.f_97736_;

        graphics.m_280509_(
                x,
                y,
                x + this.f_97726_,
                y + this.f_97727_,
                0xE6120F1A
        );

        // The next four fills draw a 2-pixel border along the top, bottom, left and right edges.
        // They paint over the base fill, so they must come after it.
        graphics.m_280509_(
                x,
                y,
                x + this.f_97726_,
                y + 2,
                0xFF5D3B75
        );

        graphics.m_280509_(
                x,
                y + this.f_97727_ - 2,
                x + this.f_97726_,
                y + this.f_97727_,
                0xFF5D3B75
        );

        graphics.m_280509_(
                x,
                y,
                x + 2,
                y + this.f_97727_,
                0xFF5D3B75
        );

        graphics.m_280509_(
                x + this.f_97726_ - 2,
                y,
                x + this.f_97726_,
                y + this.f_97727_,
                0xFF5D3B75
        );

        // The shaded box is 100 pixels wide starting at x 38, and the slot row starts 5 pixels in
        // at x 43. A row of 18-pixel slots therefore fits inside only while 5 + 18 × SLOT_COUNT is
        // at most 100, which means SLOT_COUNT up to 5.
        graphics.m_280509_(
                x + 38,
                y + 22,
                x + 138,
                y + 52,
                0xB8000000
        );

        // A single row in which slot n sits at x + 43 + 18n, so slot 2 starts 79 pixels in.
        for (int row = 0; row < 1; row++) {
            for (int column = 0; column < ShadowStorageContainer.SLOT_COUNT; column++) {
                drawSlot(
                        graphics,
                        x + 43 + column * 18,
                        y + 27 + row * 18
                );
            }
        }

        graphics.m_280509_(
                x + 7,
                y + 59,
                x + 169,
                y + 60,
                0xFF4B365E
        );

        // Three rows of nine start at y 66 and end at 66 + 3 × 18 = 120. The hotbar below starts
        // at 124, leaving a 4-pixel gap.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlot(
                        graphics,
                        x + 7 + column * 18,
                        y + 66 + row * 18
                );
            }
        }

        for (int column = 0; column < 9; column++) {
            drawSlot(
                    graphics,
                    x + 7 + column * 18,
                    y + 124
            );
        }
    }

    /**
     * Each frame is 18 by 18: a 1-pixel outer edge, a 16 by 16 dark inner square, and a 1-pixel
     * strip along the inner top. Later fills paint over earlier ones, so the order matters.
     */
    private void drawSlot(
            GuiGraphics graphics,
            int x,
            int y
    ) {
        graphics.m_280509_(
                x,
                y,
                x + 18,
                y + 18,
                0xFF5A466B
        );

        graphics.m_280509_(
                x + 1,
                y + 1,
                x + 17,
                y + 17,
                0xFF09070D
        );

        graphics.m_280509_(
                x + 2,
                y + 2,
                x + 16,
                y + 3,
                0xFF2C2235
        );
    }

    @Override
    protected void m_280003_(
            GuiGraphics graphics,
            int mouseX,
            int mouseY
    ) {
        // Both labels use the positions set in the constructor and pass false as the last
        // argument.
        graphics.m_280614_(
                this.f_96547_,
                this.f_96539_,
                this.f_97728_,
                this.f_97729_,
                0xA784C1,
                false
        );

        graphics.m_280614_(
                this.f_96547_,
                this.f_169604_,
                this.f_97730_,
                this.f_97731_,
                0x90749F,
                false
        );
    }

    @Override
    public void m_7379_() {
        // super runs first, and then the animation is told to close, so any close that reaches
        // m_7379_ also starts the closing animation.
        super.m_7379_();

        ShadowStorageAnimationState
                .startClosing();
    }

    @Override
    public void m_88315_(
            GuiGraphics graphics,
            int mouseX,
            int mouseY,
            float partialTick
    ) {
        // m_280273_ runs before super's render so its output lies under the panel, and m_280072_
        // runs last so its output lies over everything else.
        this.m_280273_(graphics);

        super.m_88315_(
                graphics,
                mouseX,
                mouseY,
                partialTick
        );

        this.m_280072_(
                graphics,
                mouseX,
                mouseY
        );
    }
}
