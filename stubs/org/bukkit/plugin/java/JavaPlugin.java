// Stand-in for the Bukkit API's JavaPlugin: its config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    public void init(File dataFolder) {
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        if (this.config == null) {
            reloadConfig();
        }
        return this.config;
    }

    public void reloadConfig() {
        try (InputStream yaml = this.configFile.exists() ? new FileInputStream(this.configFile) : InputStream.nullInputStream()) {
            this.config = new FileConfiguration(yaml, getClass().getResourceAsStream("/config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            this.configFile.getParentFile().mkdirs();
            Files.writeString(this.configFile.toPath(), getConfig().saveToString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(String name) {
        // This reads the server's shared command map as given, without the lower-casing and the
        // check that this plug-in owns the command that Bukkit's getCommand makes.
        return Bukkit.getPluginCommand(name);
    }

    private File configFile;
    private FileConfiguration config;
}
