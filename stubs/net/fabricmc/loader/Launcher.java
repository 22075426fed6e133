// Stand-in for the Fabric launcher: loads each fabric.mod.json, calls its main then client entrypoints, runs its gametests.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.packs.ClasspathResources;

public final class Launcher {
    private static List<JsonObject> mods;

    public static void main(String[] args) throws ReflectiveOperationException {
        if (!runGameTests().endsWith(" 0 failed")) {
            System.exit(1);
        }
    }

    /** Calls every main, then every client entrypoint, once. */
    public static synchronized void boot() throws ReflectiveOperationException {
        if (mods != null) {
            return;
        }
        mods = ClasspathResources.read("fabric.mod.json");
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
    }

    /** Runs each @GameTest method of the fabric-gametest entrypoints on its own helper, and returns the summary line. */
    public static String runGameTests() throws ReflectiveOperationException {
        boot();
        int passed = 0;
        int failed = 0;
        for (Object tests : entrypoints("fabric-gametest")) {
            for (Method method : tests.getClass().getMethods()) {
                if (!method.isAnnotationPresent(GameTest.class)) {
                    continue;
                }
                GameTestHelper helper = new GameTestHelper();
                try {
                    method.invoke(tests, helper);
                    // The test must call succeed() before it returns, whereas Minecraft's test
                    // runner keeps ticking until the test succeeds or times out.
                    if (!helper.hasSucceeded()) {
                        throw new IllegalStateException("succeed() was not called");
                    }
                    passed++;
                } catch (InvocationTargetException | IllegalStateException e) {
                    failed++;
                    System.out.println("FAILED " + method.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
        String summary = passed + " passed, " + failed + " failed";
        System.out.println(summary);
        return summary;
    }

    private static List<Object> entrypoints(String name) throws ReflectiveOperationException {
        List<Object> found = new ArrayList<>();
        for (JsonObject mod : mods) {
            // Each entry must be a class-name string, and every mod needs an entrypoints object
            // with this key, or this throws; Fabric Loader also accepts object entries,
            // Class::member references and mods without entrypoints.
            for (JsonElement className : mod.getAsJsonObject("entrypoints").getAsJsonArray(name)) {
                found.add(Class.forName(className.getAsString()).getConstructor().newInstance());
            }
        }
        return found;
    }
}
