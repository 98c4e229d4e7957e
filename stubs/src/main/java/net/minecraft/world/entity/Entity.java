// Stand-in for Minecraft 1.20.1's Entity: position, motion, flags, persistent data and Forge capabilities.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {

    private final Level level;
    private final UUID uuid;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capabilitiesValid = true;
    private CompoundTag persistentData = new CompoundTag();
    private final RandomSource random;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean invisible;
    private boolean shiftKeyDown;
    private boolean sprinting;
    public boolean removed;
    public int f_19797_;
    public boolean f_19794_;
    public float f_19789_;

    /** Like Forge, gathers the capabilities of every new entity through AttachCapabilitiesEvent. */
    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
        this.random = new RandomSource(uuid.getLeastSignificantBits());
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** On the ground when the block below is not air. */
    public boolean m_20096_() {
        // Worked out from the block below, unlike Minecraft, where a flag that collision sets
        // while moving holds it.
        return !level.m_8055_(m_20183_().m_7495_()).m_60795_();
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public float m_20205_() {
        // Fixed for every entity, unlike Minecraft, where size follows the entity's type and pose.
        return 0.6F;
    }

    public float m_20206_() {
        return 1.8F;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20164_() {
        return shiftKeyDown;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_20331_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public void m_8119_() {
        // Only counts ticks, unlike Minecraft, whose tick also runs the entity's base update.
        f_19797_++;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capabilitiesValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> answer = provider.getCapability(capability, side);
                if (answer.isPresent()) {
                    return answer;
                }
            }
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        capabilitiesValid = false;
    }

    public void reviveCaps() {
        capabilitiesValid = true;
    }

    @SuppressWarnings("unchecked")
    public CompoundTag serializeNBT() {
        // Holds just ForgeCaps and ForgeData, unlike Forge, whose tag also carries the entity's
        // id, position, motion and other saved fields; deserializeNBT likewise restores only those
        // two.
        CompoundTag tag = new CompoundTag();
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) {
                caps.m_128365_(key.toString(), serializable.serializeNBT());
            }
        });
        tag.m_128365_("ForgeCaps", caps);
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deserializeNBT(CompoundTag tag) {
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable serializable && caps.m_128441_(key.toString())) {
                serializable.deserializeNBT(caps.m_128423_(key.toString()));
            }
        });
        persistentData = tag.m_128469_("ForgeData").m_6426_();
    }
}
