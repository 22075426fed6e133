// Stand-in for Minecraft's translatable text: resolved through every assets/*/lang/en_us.json, the key when missing.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.ClasspathResources;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String key;

    MutableComponent(String key) {
        this.key = key;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        return this; // the stand-in renders no styles
    }

    @Override
    public String getString() {
        if (language == null) {
            language = new HashMap<>();
            for (JsonObject file : ClasspathResources.list("assets", "lang", "en_us.json")) {
                file.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
        // Always resolves from en_us.json, whereas Minecraft resolves in the selected language.
        return language.getOrDefault(this.key, this.key);
    }
}
