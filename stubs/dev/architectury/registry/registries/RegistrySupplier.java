// Stand-in for Architectury's RegistrySupplier: get() fails before registration.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

/**
 * A final class in this stub, whereas Architectury declares RegistrySupplier as an interface.
 */
public final class RegistrySupplier<T> implements Supplier<T> {
    final Identifier id;
    private final Supplier<? extends T> factory;
    private T value;

    RegistrySupplier(Identifier id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    T create() {
        return this.value = this.factory.get();
    }

    @Override
    public T get() {
        if (this.value == null) {
            throw new IllegalStateException(this.id + " is not registered yet");
        }
        return this.value;
    }
}
