/*
 * Plugin entry point: enabling creates the command storage first, then registers the rcommand
 * handler that reads it.
 */
package com.gallerex.rcmd;

import org.bukkit.plugin.java.JavaPlugin;

public class RCommand extends JavaPlugin {
    
    @Override
    public void onEnable() {
        storage = new CommandStorage(this);
        getCommand("rcommand").setExecutor(new SimpleCommand(this));
    }

    public CommandStorage getStorage() {
        return storage;
    }
    
    private CommandStorage storage;
    
}
