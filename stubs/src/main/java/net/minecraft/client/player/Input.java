// Stand-in for Minecraft 1.20.1's Input: the movement the local player holds this tick.
package net.minecraft.client.player;

public class Input {

    public float f_108566_;
    public float f_108567_;
    public boolean f_108572_;
    public boolean f_108573_;

    @Override
    public String toString() {
        return "forward " + f_108567_ + ", strafe " + f_108566_ + ", jumping " + f_108572_ + ", sneaking " + f_108573_;
    }
}
