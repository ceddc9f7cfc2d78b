// Stand-in for Minecraft's resource manager, written for this project: reads and lists the assets/
// folders of every class path entry, directory or jar. The id of assets/<namespace>/<path> is
// <namespace>:<path>.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    private static ResourceManager classPath;
    private final Map<Identifier, Resource> resources = new TreeMap<>();

    private ResourceManager() {
        try {
            for (URL root : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                if (root.getProtocol().equals("file")) {
                    Path dir = Path.of(root.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(Files::isRegularFile).toList())
                            add(dir.relativize(file).toString().replace('\\', '/'), file.toUri().toURL());
                    }
                } else if (root.getProtocol().equals("jar")) {
                    String jarUrl = root.toString().substring(4, root.toString().indexOf("!/"));
                    try (JarFile jar = new JarFile(Path.of(new URI(jarUrl)).toFile())) {
                        for (JarEntry entry : Collections.list(jar.entries()))
                            if (!entry.isDirectory() && entry.getName().startsWith("assets/"))
                                add(entry.getName().substring(7), URI.create("jar:" + jarUrl + "!/" + entry.getName()).toURL());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Built once on the first call and never rebuilt, while the game reloads its resources when
     * packs change.
     */
    public static synchronized ResourceManager classPath() {
        if (classPath == null) classPath = new ResourceManager();
        return classPath;
    }

    private void add(String relative, URL url) {
        int slash = relative.indexOf('/');
        try {
            // When several class path entries hold the same id, the first one found is kept, while
            // the game lets the pack loaded last win.
            resources.putIfAbsent(Identifier.fromNamespaceAndPath(relative.substring(0, slash), relative.substring(slash + 1)), new Resource(url));
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException notAnAsset) {
            // Files whose names are not valid ids are not resources, as in the game.
        }
    }

    public Optional<Resource> getResource(Identifier id) { return Optional.ofNullable(resources.get(id)); }

    /** Every resource under the folder (no trailing slash) whose id passes the filter. */
    public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>();
        resources.forEach((id, resource) -> {
            if (id.getPath().startsWith(folder + "/") && filter.test(id)) found.put(id, resource);
        });
        return found;
    }
}
