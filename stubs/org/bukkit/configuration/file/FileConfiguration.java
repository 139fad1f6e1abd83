// Stand-in for the Bukkit API's FileConfiguration: a YAML file with defaults.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    public FileConfiguration(InputStream yaml, InputStream defaults) {
        super(load(yaml));
        this.defaults = load(defaults);
    }

    public FileConfiguration options() {
        return this;
    }

    /**
     * Defaults are visible only after copyDefaults(true) copies the missing top-level keys,
     * whereas Bukkit's getters fall back to defaults even without it.
     */
    public FileConfiguration copyDefaults(boolean value) {
        if (value) {
            this.defaults.forEach((key, defaultValue) -> this.values.putIfAbsent(String.valueOf(key), defaultValue));
        }
        return this;
    }

    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(this.values);
    }

    private static Map<?, ?> load(InputStream yaml) {
        Object map = new Yaml().load(yaml);
        return map instanceof Map ? (Map<?, ?>) map : Map.of();
    }

    private Map<?, ?> defaults;
}
