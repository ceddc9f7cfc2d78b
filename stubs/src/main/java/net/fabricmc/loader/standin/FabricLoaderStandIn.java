// Stand-in for Fabric Loader, written for this project: reads the fabric.mod.json files on the class path.
package net.fabricmc.loader.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoaderStandIn {
    public record Mod(String id, List<String> mixinConfigs, Map<String, List<String>> entrypoints) {}

    private static List<Mod> mods;

    private FabricLoaderStandIn() {}

    /** Every fabric.mod.json on the system class loader's class path, read once. */
    public static synchronized List<Mod> mods() {
        if (mods == null) {
            List<Mod> found = new ArrayList<>();
            try {
                for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        found.add(parse(JsonParser.parseReader(reader).getAsJsonObject()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mods = List.copyOf(found);
        }
        return mods;
    }

    private static Mod parse(JsonObject json) {
        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                // Each entry must be a plain string here, but fabric.mod.json also allows an
                // object with an adapter and a value, and getAsString throws on an object.
                entrypoints.put(entry.getKey(), strings(entry.getValue().getAsJsonArray()));
            }
        }
        List<String> mixins = json.has("mixins") ? strings(json.getAsJsonArray("mixins")) : List.of();
        return new Mod(json.get("id").getAsString(), mixins, Map.copyOf(entrypoints));
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        array.forEach(element -> strings.add(element.getAsString()));
        return List.copyOf(strings);
    }

    /** Creates, with its public no-arg constructor, every class that any mod lists under key. */
    public static <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        for (Mod mod : mods()) {
            for (String className : mod.entrypoints().getOrDefault(key, List.of())) {
                try {
                    Class<?> cls = Class.forName(className, true, ClassLoader.getSystemClassLoader());
                    // Only a public no-arg constructor is used here, while Fabric Loader's default
                    // adapter also accepts Class::field and Class::method references.
                    instances.add(cls.asSubclass(type).getConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + className + " of mod " + mod.id(), e);
                }
            }
        }
        return instances;
    }
}
