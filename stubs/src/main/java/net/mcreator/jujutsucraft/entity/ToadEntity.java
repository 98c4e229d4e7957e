// Stand-in for the JujutsuCraft mod's ToadEntity shikigami.
package net.mcreator.jujutsucraft.entity;

public class ToadEntity extends net.minecraft.world.entity.LivingEntity { public ToadEntity(net.minecraft.world.level.Level level) { super(level); } }
