// Stand-in for the JujutsuCraft mod's MahoragaEntity shikigami.
package net.mcreator.jujutsucraft.entity;

public class MahoragaEntity extends net.minecraft.world.entity.LivingEntity { public MahoragaEntity(net.minecraft.world.level.Level level) { super(level); } }
