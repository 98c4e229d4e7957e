// Stand-in for Minecraft 1.20.1's LivingEntity: attributes, effects that count down, body rotation.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {

    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public float f_20883_;

    protected LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
        // The only attribute, so m_21051_ gives null for health and the rest, unlike Minecraft's
        // living entities.
        attributes.put(Attributes.f_22279_, new AttributeInstance(Attributes.f_22279_));
    }

    protected LivingEntity(Level level) {
        this(level, UUID.randomUUID());
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /**
     * A stronger effect replaces the one present, as does an equal one that lasts longer; a weaker
     * one is refused.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance present = effects.get(effect.m_19544_());
        // A weaker but longer effect is lost, unlike Minecraft, which keeps it hidden until the
        // stronger one ends.
        if (present != null && (effect.m_19564_() < present.m_19564_()
                || effect.m_19564_() == present.m_19564_() && effect.m_19557_() <= present.m_19557_())) {
            return false;
        }
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.m_19552_());
    }
}
