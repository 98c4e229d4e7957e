// Stand-in for the JujutsuCraft mod's DivineDogEntity shikigami.
package net.mcreator.jujutsucraft.entity;

public class DivineDogEntity extends net.minecraft.world.entity.LivingEntity { public DivineDogEntity(net.minecraft.world.level.Level level) { super(level); } }
