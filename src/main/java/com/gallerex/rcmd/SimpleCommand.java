/*
 * Handles the rcommand subcommands for senders holding the admin permission. Execute picks one
 * command group at random for a key and runs each of its lines as the console against a named
 * online player. List prints either all keys or the numbered groups of one key, and reload rereads
 * the config through the shared storage. Every path returns true, so the server never prints its
 * own usage text.
 */
package com.gallerex.rcmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SimpleCommand implements CommandExecutor {

    public SimpleCommand(RCommand plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender snd, Command command, String label, String[] args) {
        // Senders without permission get no reply at all.
        if (!snd.hasPermission("randomizedcommands.admin")) {
            return true; 
        }
        
        if (args.length == 0) {
            sendMessage(snd, "&5&lRandomized&7&lCommands");
            sendMessage(snd, "&7/rcmd execute <Key> <Player>");
            sendMessage(snd, "&7/rcmd list (Key)");
            sendMessage(snd, "&7/rcmd reload");
            return true;
        }
        
        // Subcommand names match case-insensitively.
        switch (args[0].toLowerCase()) {
            case "execute": {
                if (args.length < 3) {
                    sendMessage(snd, "&7/rcmd execute <Key> <Player>");
                    return true;                    
                }
                
                // The key is lowercased to match how storage saved its keys.
                ArrayList<List<String>> cmds = plugin.getStorage().getCommands(args[1].toLowerCase());
                // The empty check matters because nextInt(0) below would throw.
                if (cmds == null || cmds.isEmpty()) {
                    sendMessage(snd, "Not found. &c" + args[1]);
                    return true;
                }
                
                Player p = Bukkit.getPlayer(args[2]);
                if (p == null) {                   
                    sendMessage(snd, "Player not found. &c" + args[2]);
                    return true;
                }
                
                Random rand = new Random();
                // Yields 0 to size minus 1; with three groups the index is 0, 1 or 2.
                int index = rand.nextInt(cmds.size());
                    
                // %p is replaced with the target player's name
                for (String cmd : cmds.get(index)) {
                    // Commands run as the console, so they do not depend on the target player's
                    // own permissions.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replaceAll("%p", p.getName()));
                }
                
                // The reported index uses the same numbering as the list output, so the group that
                // ran can be looked up.
                sendMessage(snd, "&7Command(s) executed: " + args[1] + "(&e" + index + "&7)");
                
                return true;
            }
            case "list": {
                if (args.length < 2) {
                    sendMessage(snd, "&6&lList of keys:");
                    
                    for (String key : plugin.getStorage().getKeys()) {
                        sendMessage(snd, "&b&l> &7" + key);
                    }
                    
                    return true;
                }
                
                ArrayList<List<String>> cmds = plugin.getStorage().getCommands(args[1].toLowerCase());
                // Only null is rejected here; a key with no groups prints nothing.
                if (cmds == null) {
                    sendMessage(snd, "Not found. &c" + args[1]);
                    return true;
                }
                
                for (int i = 0; i < cmds.size(); i++) {
                    sendMessage(snd, "&6&l" + i + ": ");
                    for (String cmd : cmds.get(i)) {
                        sendMessage(snd, "&f> &7" + cmd);
                    }
                    sendMessage(snd, " ");
                }
                
                return true;
            }
            case "reload": {
                plugin.getStorage().reload();
                sendMessage(snd, "&aSuccessfully reloaded.");
                return true;
            }
        }
        
        // Reached when the first argument matches no subcommand.
        sendMessage(snd, "&5&lRandomized&7&lCommands");
        sendMessage(snd, "&7/rcmd execute <Key> <Player>");
        sendMessage(snd, "&7/rcmd list (Key)");
        sendMessage(snd, "&7/rcmd reload");
        return true;
    }
    
    private void sendMessage(CommandSender snd, String msg) {
        // Turns '&' colour codes in the message into the server's colour formatting before
        // sending.
        snd.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }

    private RCommand plugin;
    
}
