package com.lorsator.hopperxtreme;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HopperXtremeTest {
    @BeforeAll
    static void boot() throws ReflectiveOperationException {
        Launcher.boot();
    }

    @Test
    void theModsGameTestsPass() throws ReflectiveOperationException {
        assertEquals("14 passed, 0 failed", Launcher.runGameTests());
    }
}
