// Stand-in for Minecraft's GameTestHelper over a fresh level; positions are relative to the test's origin.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    /**
     * A fixed origin in this stub, whereas Minecraft places each test structure at its own
     * position.
     */
    private static final BlockPos ORIGIN = new BlockPos(16, 64, 16);
    private final Level level = new Level(false);
    private boolean succeeded;

    public ServerPlayer makeMockServerPlayerInLevel() {
        ServerPlayer player = new ServerPlayer(this.level);
        player.setGameMode(GameType.CREATIVE);
        return player;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        this.level.setBlock(absolutePos(pos), state, 3);
    }

    public <T extends BlockEntity> T getBlockEntity(BlockPos pos, Class<T> type) {
        return type.cast(this.level.getBlockEntity(absolutePos(pos)));
    }

    public BlockPos absolutePos(BlockPos pos) {
        return ORIGIN.offset(pos);
    }

    public Level getLevel() {
        return this.level;
    }

    public void succeed() {
        this.succeeded = true;
    }

    public boolean hasSucceeded() {
        return this.succeeded;
    }
}
