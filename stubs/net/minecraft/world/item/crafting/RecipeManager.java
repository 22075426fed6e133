// Stand-in for Minecraft's recipe manager: reads data/*/recipe/*.json through the recipe serializers.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.ClasspathResources;
import net.minecraft.world.level.Level;

/**
 * Loads recipes once when constructed and matches with no recipe type or holder, unlike
 * Minecraft's reloadable, type-keyed manager.
 */
public class RecipeManager {
    private final List<CraftingRecipe> recipes = new ArrayList<>();

    public RecipeManager() {
        for (JsonObject json : ClasspathResources.list("data", "recipe", "*.json")) {
            RecipeSerializer<?> serializer = Registry.of(Registries.RECIPE_SERIALIZER).getValue(Identifier.parse(json.get("type").getAsString()));
            this.recipes.add((CraftingRecipe) serializer.codec().decode(json));
        }
    }

    public Optional<CraftingRecipe> getRecipeFor(CraftingInput input, Level level) {
        return this.recipes.stream().filter(recipe -> recipe.matches(input, level)).findFirst();
    }
}
