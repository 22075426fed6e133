// Stand-in for Minecraft's container component: a list of stacks, equal by value.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

/**
 * Hashes by list size alone, unlike Minecraft, which hashes the stacks; contents that are equal
 * still share a hash.
 */
public final class ItemContainerContents {
    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    public Stream<ItemStack> nonEmptyItemCopyStream() {
        return this.items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemContainerContents contents && contents.items.size() == this.items.size()
                && IntStream.range(0, this.items.size()).allMatch(i -> this.items.get(i).getCount() == contents.items.get(i).getCount()
                        && ItemStack.isSameItemSameComponents(this.items.get(i), contents.items.get(i)));
    }

    @Override
    public int hashCode() {
        return this.items.size();
    }
}
