// Stand-in for the Bukkit API's ConfigurationSection: a YAML mapping.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    public ConfigurationSection(Map<?, ?> map) {
        map.forEach((key, value) -> this.values.put(String.valueOf(key), value));
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = this.values.get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }

    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored, so nested paths are never listed as they would be in Bukkit.
        return this.values.keySet();
    }

    public List<String> getStringList(String path) {
        Object value = this.values.get(path);
        return value instanceof List ? ((List<?>) value).stream().map(String::valueOf).toList() : List.of();
    }

    protected Map<String, Object> values = new LinkedHashMap<String, Object>();
}
