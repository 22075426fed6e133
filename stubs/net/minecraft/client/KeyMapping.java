// Stand-in for Minecraft's KeyMapping: click() is a key press, counted until consumed.
package net.minecraft.client;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private int clicks;

    /**
     * Ignores the key and category, which Minecraft's KeyMapping keeps.
     */
    public KeyMapping(String name, int key, Category category) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void click() {
        this.clicks++;
    }

    public boolean consumeClick() {
        if (this.clicks == 0) {
            return false;
        }
        this.clicks--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
