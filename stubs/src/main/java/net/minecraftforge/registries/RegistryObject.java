// Stand-in for Forge 47's RegistryObject: the registered value, once its registry has been filled.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {

    private final ResourceKey<?> registryKey;
    private final ResourceLocation name;

    RegistryObject(ResourceKey<?> registryKey, ResourceLocation name) {
        this.registryKey = registryKey;
        this.name = name;
    }

    public ResourceLocation getId() {
        return name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Reads RegisterEvent.REGISTERED on each call, whereas Forge keeps the value bound once
        // its registry fills.
        Object value = RegisterEvent.REGISTERED.getOrDefault(registryKey, java.util.Map.of()).get(name);
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return (T) value;
    }
}
