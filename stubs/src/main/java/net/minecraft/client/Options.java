// Stand-in for Minecraft 1.20.1's Options: the sprint key the mod forces up.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {

    public final KeyMapping f_92090_ = new KeyMapping("key.sprint", InputConstants.Type.KEYSYM, 341, "key.categories.movement");
}
