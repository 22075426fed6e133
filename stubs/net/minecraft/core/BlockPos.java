// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos offset(BlockPos other) {
        return new BlockPos(this.x + other.x, this.y + other.y, this.z + other.z);
    }
}
