// Stand-in for the JujutsuCraft mod's RabbitEscapeEntity shikigami.
package net.mcreator.jujutsucraft.entity;

public class RabbitEscapeEntity extends net.minecraft.world.entity.LivingEntity { public RabbitEscapeEntity(net.minecraft.world.level.Level level) { super(level); } }
