// Stand-in for Minecraft 1.20.1's Font: a plain AWT font, 8 GUI pixels high.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

public class Font {

    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);

    public int m_92895_(String text) {
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awtFont).stringWidth(text);
    }
}
