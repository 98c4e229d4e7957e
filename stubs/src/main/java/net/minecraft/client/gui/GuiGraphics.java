// Stand-in for Minecraft 1.20.1's GuiGraphics: draws the GUI into an ARGB image, two pixels a GUI pixel.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;

public class GuiGraphics {

    public static final int SCALE = 2;

    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) {
        graphics = image.createGraphics();
        graphics.scale(SCALE, SCALE);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    private int offsetX() {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        return Math.round(matrix.m30());
    }

    private int offsetY() {
        return Math.round(pose.m_85850_().m_252922_().m31());
    }

    /** Blends the colour into the rectangle. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2) + offsetX(), Math.min(y1, y2) + offsetY(), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws the text with its top at y; returns the x after it. An alpha of 0 means opaque. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        graphics.setFont(font.awtFont);
        int baseline = y + offsetY() + 7;
        if (shadow) {
            graphics.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
            graphics.drawString(text.getString(), x + offsetX() + 1, baseline + 1);
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text.getString(), x + offsetX(), baseline);
        return x + font.m_92895_(text.getString()) + (shadow ? 1 : 0);
    }
}
