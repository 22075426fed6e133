// Stand-in for Minecraft's vanilla items, the ones the code names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item DIAMOND = register("diamond");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item EMERALD = register("emerald");
    public static final Item STICK = register("stick");
    public static final Item PAPER = register("paper");
    public static final Item STONE = register("stone");
    public static final Item COBBLESTONE = register("cobblestone");

    private static Item register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item item = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)));
        Registry.of(Registries.ITEM).register(id, item);
        return item;
    }
}
