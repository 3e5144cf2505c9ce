// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration read from and written to YAML with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    /** The file's values; empty when the file is missing or can't be read. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (InputStream stream = new FileInputStream(file)) {
                config.load(stream);
            } catch (IOException | YAMLException e) {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
            }
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(InputStream stream) {
        YamlConfiguration config = new YamlConfiguration();
        // A malformed stream throws YAMLException out of this stub, whereas Bukkit's
        // loadConfiguration(InputStream) catches load errors, logs them and returns an empty
        // configuration.
        config.load(stream);
        return config;
    }

    private void load(InputStream stream) {
        Object root = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        // A top level that is a list or scalar is dropped silently here. Bukkit rejects it as an
        // invalid configuration.
        if (root instanceof Map) {
            values = section((Map<?, ?>) root);
        }
    }

    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<>();
        map.forEach((key, value) -> section.put(String.valueOf(key), value instanceof Map ? section((Map<?, ?>) value) : value));
        return section;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merged(Map<String, Object> values, Map<String, Object> defaults) {
        Map<String, Object> merged = new LinkedHashMap<>(defaults);
        values.forEach((key, value) -> merged.put(key, value instanceof Map && defaults.get(key) instanceof Map
                ? merged((Map<String, Object>) value, (Map<String, Object>) defaults.get(key)) : value));
        return merged;
    }

    @Override
    public void save(File file) throws IOException {
        Map<String, Object> all = copyDefaults && defaults != null ? merged(values, defaults.values) : values;
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String text = all.isEmpty() ? "" : new Yaml(options).dump(all);
        if (header != null) {
            text = "# " + header.replace("\n", "\n# ") + "\n" + text;
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }
}
