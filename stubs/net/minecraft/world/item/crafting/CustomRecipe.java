// Stand-in for Minecraft's CustomRecipe.
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements CraftingRecipe {
}
