// Stand-in for the Bukkit API's Command.
package org.bukkit.command;

public class Command {

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit's PluginCommand, a false result from the executor prints no usage message.
        return this.executor.onCommand(sender, this, label, args);
    }

    private CommandExecutor executor;
}
