// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.ClasspathResources;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private static final Map<TagKey<Item>, Set<JsonPrimitive>> TAGS = new HashMap<>();
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::toJson, ItemStack::fromJson);
    /**
     * Components without a saved codec are lost in transfer, unlike Minecraft's stream codec,
     * which sends network-synchronized components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(
            text -> CODEC.decode(JsonParser.parseString(text)), stack -> CODEC.encode(stack).toString());

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return this.item == null || this.count <= 0;
    }

    public Item getItem() {
        // Returns null for EMPTY, where Minecraft returns air.
        return this.item;
    }

    public int getCount() {
        // Returns the raw count, which can be negative after shrink, whereas Minecraft returns 0
        // for any empty stack.
        return this.count;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    public boolean is(Item item) {
        return this.item == item;
    }

    /** True when the item is listed in the tag, every tag file of that path merged and read once. */
    public boolean is(TagKey<Item> tag) {
        // Matches only plain item ids from the tag files, read once and cached; nested "#tag"
        // entries are not expanded as Minecraft does, and object entries make this throw.
        return TAGS.computeIfAbsent(tag, ItemStack::readTag).contains(new JsonPrimitive(String.valueOf(Registry.of(Registries.ITEM).getKey(this.item))));
    }

    private static Set<JsonPrimitive> readTag(TagKey<Item> tag) {
        Set<JsonPrimitive> values = new HashSet<>();
        String path = "data/" + tag.location().namespace() + "/tags/" + tag.registry().location().path() + "/" + tag.location().path() + ".json";
        ClasspathResources.read(path).forEach(file -> file.getAsJsonArray("values").forEach(value -> values.add(value.getAsJsonPrimitive())));
        return values;
    }

    public ItemStack copy() {
        return copyWithCount(this.count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(this.item, count);
        copy.components.putAll(this.components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) this.components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        return (T) this.components.getOrDefault(type, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        return (T) this.components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) this.components.remove(type);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.item == b.item;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && a.components.equals(b.components);
    }

    private static JsonElement toJson(ItemStack stack) {
        JsonObject json = new JsonObject();
        JsonObject components = new JsonObject();
        json.addProperty("id", Registry.of(Registries.ITEM).getKey(stack.item).toString());
        json.addProperty("count", stack.count);
        stack.components.forEach((type, value) -> encode(components, type, value));
        json.add("components", components);
        return json;
    }

    @SuppressWarnings("unchecked")
    private static <T> void encode(JsonObject components, DataComponentType<T> type, Object value) {
        if (type.codec() != null) {
            components.add(Registry.of(Registries.DATA_COMPONENT_TYPE).getKey(type).toString(), type.codec().encode((T) value));
        }
    }

    private static ItemStack fromJson(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        ItemStack stack = new ItemStack(Registry.of(Registries.ITEM).getValue(Identifier.parse(json.get("id").getAsString())), json.get("count").getAsInt());
        json.getAsJsonObject("components").entrySet().forEach(entry -> {
            DataComponentType<?> type = Registry.of(Registries.DATA_COMPONENT_TYPE).getValue(Identifier.parse(entry.getKey()));
            stack.components.put(type, type.codec().decode(entry.getValue()));
        });
        return stack;
    }
}
