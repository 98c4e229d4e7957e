// Stand-in for PlayerAnimator's Vec3f: three floats.
package dev.kosmx.playerAnim.core.util;

public record Vec3f(float getX, float getY, float getZ) {

    public static final Vec3f ZERO = new Vec3f(0.0F, 0.0F, 0.0F);
}
