// Stand-in for Jade's settings, written for this project: each setting's icon, default, range and
// value, saved to config/jade/plugins.json in the game directory and read back at the next start.
package snownee.jade.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import snownee.jade.api.config.ConfigIcon;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.config.IWailaConfig;

public final class JadeConfig implements IWailaConfig, IPluginConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static JadeConfig current;
    private final Map<Identifier, Setting> settings = new LinkedHashMap<>();
    private final JsonObject saved;

    private static final class Setting {
        ConfigIcon icon;
        final Object defaultValue;
        final int min, max;
        Object value;

        Setting(ConfigIcon icon, Object defaultValue, int min, int max) {
            this.icon = icon; this.defaultValue = defaultValue; this.min = min; this.max = max; this.value = defaultValue;
        }
    }

    private JadeConfig() {
        JsonObject read = new JsonObject();
        try {
            if (Files.isRegularFile(file())) read = JsonParser.parseString(Files.readString(file())).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            System.err.println("[Jade] Cannot read " + file() + ": " + e);
        }
        saved = read;
    }

    /** Jade's start: the settings file is read again. */
    static JadeConfig load() { return current = new JadeConfig(); }

    public static JadeConfig current() { return current; }

    private static Path file() { return Minecraft.getInstance().gameDirectory.toPath().resolve("config/jade/plugins.json"); }

    void add(Identifier key, ConfigIcon icon, Object defaultValue, int min, int max) {
        Setting setting = new Setting(icon, defaultValue, min, max);
        settings.put(key, setting);
        JsonElement stored = saved.get(key.toString());
        if (stored != null) set(key, defaultValue instanceof Boolean ? (Object) stored.getAsBoolean() : (Object) stored.getAsInt());
    }

    boolean has(Identifier key) { return settings.containsKey(key); }

    void setIcon(Identifier key, ConfigIcon icon) { settings.get(key).icon = icon; }

    List<Identifier> keys(String namespace) { return settings.keySet().stream().filter(k -> k.getNamespace().equals(namespace)).toList(); }

    @Override public IPluginConfig plugin() { return this; }

    @Override public boolean get(Identifier key) {
        Setting setting = settings.get(key);
        return setting != null && setting.value instanceof Boolean on && on;
    }

    @Override public int getInt(Identifier key) {
        Setting setting = settings.get(key);
        return setting != null && setting.value instanceof Integer number ? number : 0;
    }

    /** Whole numbers are kept within the setting's range. */
    @Override public boolean set(Identifier key, Object value) {
        Setting setting = settings.get(key);
        if (setting == null || setting.defaultValue.getClass() != value.getClass()) return false;
        setting.value = value instanceof Integer number ? Math.max(setting.min, Math.min(setting.max, number)) : value;
        return true;
    }

    @Override public void save() {
        JsonObject out = new JsonObject();
        settings.forEach((key, setting) -> {
            if (setting.value instanceof Boolean on) out.addProperty(key.toString(), on);
            else out.addProperty(key.toString(), (Integer) setting.value);
        });
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(out));
        } catch (IOException e) {
            System.err.println("[Jade] Cannot save " + file() + ": " + e);
        }
    }

    /** One line a setting, as Jade's plugin settings screen lists them: name, id, value and icon. */
    public List<String> describe() {
        return settings.entrySet().stream().map(e -> {
            Identifier key = e.getKey();
            Setting s = e.getValue();
            String name = Component.translatable("config.jade.plugin_" + key.getNamespace() + "." + key.getPath()).getString();
            String range = s.value instanceof Integer ? " (" + s.min + ".." + s.max + ")" : "";
            return name + " [" + key + "] = " + s.value + range + ", icon " + (s.icon == null ? "none" : s.icon);
        }).toList();
    }
}
