// Stand-in for Minecraft's vanilla blocks: air, and the vanilla hopper, which is none of this mod's hopper variants.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block HOPPER = register("hopper");

    /**
     * Added to no registry, unlike Minecraft.
     */
    private static Block register(String name) {
        return new Block(Block.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name))));
    }
}
