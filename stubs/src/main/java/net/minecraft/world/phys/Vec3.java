// Stand-in for Minecraft 1.20.1's Vec3: an immutable vector of doubles.
package net.minecraft.world.phys;

public class Vec3 {

    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);

    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    @Override
    public String toString() {
        // Prints four decimals; Minecraft's Vec3 prints full doubles.
        return String.format(java.util.Locale.ROOT, "(%.4f, %.4f, %.4f)", f_82479_, f_82480_, f_82481_);
    }
}
