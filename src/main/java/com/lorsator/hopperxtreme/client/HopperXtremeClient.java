package com.lorsator.hopperxtreme.client;

/**
 * Holds no state; only the static client entry below.
 */
public final class HopperXtremeClient {
    private HopperXtremeClient() {
    }

    public static void onInitializeClient() {
        // The common client set-up; this part needs none beyond the Fabric client entrypoint's.
    }
}
