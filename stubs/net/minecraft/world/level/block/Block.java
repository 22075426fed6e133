// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.Objects;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) {
        Objects.requireNonNull(properties.id, "Block id not set");
    }

    public BlockState defaultBlockState() {
        return this.defaultState;
    }

    public Item asItem() {
        return Item.BY_BLOCK.get(this);
    }

    public static class Properties {
        private ResourceKey<Block> id;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }
    }
}
