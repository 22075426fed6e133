// Stand-in for Architectury's DeferredRegister: register() creates the entries and puts them in their registry.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DeferredRegister<T> {
    private final ResourceKey<Registry<T>> key;
    private final List<RegistrySupplier<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        // The mod id is ignored here; Architectury uses it to find the mod's registries.
        return new DeferredRegister<>(key);
    }

    public <R extends T> RegistrySupplier<R> register(Identifier id, Supplier<? extends R> supplier) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(id, supplier);
        this.entries.add(entry);
        return entry;
    }

    public void register() {
        for (RegistrySupplier<? extends T> entry : this.entries) {
            Registry.of(this.key).register(entry.id, entry.create());
        }
    }
}
