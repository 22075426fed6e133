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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

public final class ClasspathResources {
    /** Every file at this path on the classpath. */
    public static List<JsonObject> read(String path) {
        try {
            return parse(Collections.list(ClasspathResources.class.getClassLoader().getResources(path)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every file matching the glob in root/(namespace)/folder, in classpath folders. */
    public static List<JsonObject> list(String root, String folder, String glob) {
        List<URL> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClasspathResources.class.getClassLoader().getResources(root))) {
                Path base = Path.of(url.toURI());
                PathMatcher matcher = base.getFileSystem().getPathMatcher("glob:*/" + folder + "/" + glob);
                try (Stream<Path> walk = Files.walk(base, 3)) {
                    for (Path file : walk.filter(file -> matcher.matches(base.relativize(file))).toList()) {
                        files.add(file.toUri().toURL());
                    }
                }
            }
            return parse(files);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> parse(List<URL> files) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (URL file : files) {
            try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                found.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return found;
    }
}
