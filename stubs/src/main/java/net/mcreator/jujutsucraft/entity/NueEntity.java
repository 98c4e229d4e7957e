// Stand-in for the JujutsuCraft mod's NueEntity shikigami.
package net.mcreator.jujutsucraft.entity;

public class NueEntity extends net.minecraft.world.entity.LivingEntity { public NueEntity(net.minecraft.world.level.Level level) { super(level); } }
