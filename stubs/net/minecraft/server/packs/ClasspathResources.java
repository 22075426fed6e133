// Stand-in for Minecraft's resource and data packs: JSON files read from the classpath.
package net.minecraft.server.packs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClasspathResources {
    /** Every file at this path on the classpath. */
    public static List<JsonObject> read(String path) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClasspathResources.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** Every file matching the glob in root/(namespace)/folder, in classpath folders. */
    public static List<JsonObject> list(String root, String folder, String glob) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClasspathResources.class.getClassLoader().getResources(root))) {
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(url.toURI()))) {
                    for (Path namespace : namespaces) {
                        if (Files.isDirectory(namespace.resolve(folder))) {
                            try (DirectoryStream<Path> files = Files.newDirectoryStream(namespace.resolve(folder), glob)) {
                                for (Path file : files) {
                                    found.add(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
