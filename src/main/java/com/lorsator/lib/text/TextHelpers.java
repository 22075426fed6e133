package com.lorsator.lib.text;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class TextHelpers {
    private TextHelpers() {
    }

    /** A translatable tooltip line in the grey tooltip style. */
    public static Component getTooltip(String key) {
        // Only grey is applied; each call returns a new component.
        return Component.translatable(key).withStyle(ChatFormatting.GRAY);
    }
}
