// Stand-in for DataFixerUpper's MapCodec: decodes a value from a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

public interface MapCodec<A> {
    A decode(JsonObject json);

    static <A> MapCodec<A> unit(Supplier<A> value) {
        return json -> value.get();
    }
}
