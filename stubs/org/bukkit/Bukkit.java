// Stand-in for Bukkit and a Minecraft server: loads the plug-in, then runs console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    public static void main(String[] args) throws Exception {
        start(new File("plugins"), args);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            dispatchCommand(console, input.nextLine());
        }
    }

    public static void start(File pluginsFolder, String... playerNames) throws Exception {
        commands.clear();
        players.clear();
        for (String name : playerNames) {
            players.put(name.toLowerCase(), new Sender(name, false));
        }
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, entry) -> {
            Command command = new Command();
            commands.put(name, command);
            entry.get("aliases").forEach(alias -> commands.put(alias, command));
        });
        plugin.onEnable();
    }

    public static Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public static Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        // A first word that is no registered name or alias is echoed as a [Server] line and gives
        // true, where Bukkit's dispatchCommand gives false for an unknown command.
        if (command == null) {
            System.out.println("[Server] " + commandLine);
            return true;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private static class Sender implements Player {

        Sender(String name, boolean admin) {
            this.name = name;
            this.admin = admin;
        }

        public void sendMessage(String message) {
            System.out.println((this.admin ? "" : "[" + this.name + "] ") + message);
        }

        /**
         * The permission name is ignored: the console holds every permission and players hold
         * none.
         */
        public boolean hasPermission(String permission) {
            return this.admin;
        }

        public String getName() {
            return this.name;
        }

        private String name;
        private boolean admin;
    }

    private static Map<String, Command> commands = new HashMap<String, Command>();
    private static Map<String, Player> players = new HashMap<String, Player>();
    private static Sender console = new Sender("CONSOLE", true);
}
