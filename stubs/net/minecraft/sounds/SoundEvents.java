// Stand-in for Minecraft's sounds, the one the code names.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent SPYGLASS_USE = new SoundEvent(Identifier.withDefaultNamespace("item.spyglass.use"));
}
