package com.lorsator.hopperxtreme.component;

/**
 * The mode of a hopper item filter, "include" or "exclude".
 */
public record HopperXtremeFilterModeComponent(String mode) {
}
