/*
 * Loads the "commands" section of the plugin config into memory and serves it to the command
 * handler. Each child of that section is a key, and each entry under a key is one group of command
 * strings; entry names are dropped and only their string lists are kept. The constructor writes
 * defaults to disk, then loads, and reload() rebuilds the whole map from the file.
 */
package com.gallerex.rcmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class CommandStorage {

    public CommandStorage(RCommand plugin) {
        this.plugin = plugin;
        
        this.plugin.getConfig().options().copyDefaults(true);
        plugin.saveConfig();
        
        this.reload();
    }
    
    public void reload() {
        plugin.reloadConfig();
        FileConfiguration config = plugin.getConfig();
        
        // Clearing first means keys removed from the file disappear after a reload instead of
        // lingering.
        cmds.clear();
        
        ConfigurationSection cmd = config.getConfigurationSection("commands");
        for (String key : cmd.getKeys(false)) {
            ConfigurationSection cmds = cmd.getConfigurationSection(key);
            ArrayList<List<String>> commands = new ArrayList<List<String>>();
            
            for (String commandName : cmds.getKeys(false)) {
                // Groups are stored in section order, so a group's position here is the index
                // shown by list and execute.
                commands.add(cmds.getStringList(commandName));
            }
            
            // Keys are lowercased, so lookups must pass lowercase; two keys differing only by case
            // collapse into one entry.
            this.cmds.put(key.toLowerCase(), commands);
        }
    }
    
    public ArrayList<List<String>> getCommands(String key) {
        return cmds.get(key);
    }
    
    public Set<String> getKeys() {
        return cmds.keySet();
    }
    
    private RCommand plugin;
    private HashMap<String, ArrayList<List<String>>> cmds = new HashMap<String, ArrayList<List<String>>>();
    
}
