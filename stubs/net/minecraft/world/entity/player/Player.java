// Stand-in for Minecraft's Player; the overlay messages sent are kept.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player {
    public final List<Component> overlayMessages = new ArrayList<>();
    protected GameType gameMode = GameType.SURVIVAL;
    private final Level level;
    private final Inventory inventory = new Inventory();
    private ItemStack offHand = ItemStack.EMPTY;
    private boolean shiftKeyDown;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return this.level;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // The main hand is always slot 0 here, whereas Minecraft uses the selected hotbar slot.
        return hand == InteractionHand.MAIN_HAND ? this.inventory.getItem(0) : this.offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            this.inventory.setItem(0, stack);
        } else {
            this.offHand = stack;
        }
    }

    public boolean isShiftKeyDown() {
        return this.shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean hasInfiniteMaterials() {
        return this.gameMode == GameType.CREATIVE;
    }

    public boolean mayBuild() {
        return !this.gameMode.isBlockPlacingRestricted();
    }

    public void sendOverlayMessage(Component message) {
        // Messages are only recorded in overlayMessages and are never shown.
        this.overlayMessages.add(message);
    }
}
