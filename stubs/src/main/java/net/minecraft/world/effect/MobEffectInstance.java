// Stand-in for Minecraft 1.20.1's MobEffectInstance: an effect with amplifier and time left.
package net.minecraft.world.effect;

public class MobEffectInstance {

    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    /** Counts one tick down; false once the effect has ended. An endless one (Integer.MAX_VALUE) never ends. */
    public boolean m_19552_() {
        if (duration != Integer.MAX_VALUE) {
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return effect + " x" + amplifier + " " + (duration == Integer.MAX_VALUE ? "endless" : duration + " ticks");
    }
}
