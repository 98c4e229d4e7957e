// Stand-in host: a vertex buffer for one frame that records each vertex's alpha and where it lies instead of drawing it.
package standin;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

final class RecordingBuffer implements MultiBufferSource, VertexConsumer {

    final List<Integer> alphas = new ArrayList<>();
    private float minX = Float.MAX_VALUE;
    private float maxX = -Float.MAX_VALUE;
    private float minZ = Float.MAX_VALUE;
    private float maxZ = -Float.MAX_VALUE;

    /** How far the vertices reach along the world's x and z axes from the player, or nothing when none were sent. */
    String span() {
        return alphas.isEmpty() ? "" : String.format(Locale.ROOT, "; shadow x %.2f..%.2f, z %.2f..%.2f", minX, maxX, minZ, maxZ);
    }

    @Override
    public VertexConsumer m_6299_(RenderType renderType) {
        return this;
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f position = pose.transformPosition(x, y, z, new Vector3f());
        minX = Math.min(minX, position.x);
        maxX = Math.max(maxX, position.x);
        minZ = Math.min(minZ, position.z);
        maxZ = Math.max(maxZ, position.z);
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        alphas.add(alpha);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_86008_(int overlay) {
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int packedLight) {
        return this;
    }

    @Override
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
    }
}
