// One test a job of /rcommand, through the stand-in server.
package com.gallerex.rcmd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets a fresh temporary plugins folder and restarts the stub server, which clears its
 * command and player maps and enables a new plug-in instance, so nothing carries over between
 * tests.
 */
public class RCommandTest {

    @BeforeEach
    public void start() throws Exception {
        // Steve is the only player and is not an admin; this start on an empty folder is what
        // writes config.yml, which the first test reads and the reload test overwrites.
        Bukkit.start(this.plugins, "Steve");
        this.config = new File(this.plugins, "RandomizedCommands/config.yml");
    }

    @Test
    public void firstStartWritesAndLoadsTheBundledConfig() throws Exception {
        assertTrue(Files.readString(this.config.toPath()).contains("give %p apple"));
        // The console prints with no sender prefix, so the expected strings are exactly the
        // plug-in's messages.
        assertEquals("§6§lList of keys:\n§b§l> §7example\n", run("rcmd list"));
    }

    @Test
    public void helpAndPermission() {
        String help = run("rcmd");
        assertEquals(4, help.lines().count());
        assertEquals(help, run("rcmd nope"));
        // Steve lacks the permission and gets no output at all, so a denied command stays silent.
        assertEquals("", run(Bukkit.getPlayer("Steve"), "rcmd execute example Steve"));
    }

    @Test
    public void executeRunsOneGroup() {
        String out = run("rcmd execute EXAMPLE Steve");
        // The group is drawn at random, so either outcome passes; EXAMPLE still finds the key
        // example but is echoed as typed, and each dispatched command that has no registered name
        // prints as a [Server] line.
        assertTrue(out.equals("[Server] give Steve diamond\n[Server] say Steve won\n§7Command(s) executed: EXAMPLE(§e0§7)\n")
                || out.equals("[Server] give Steve apple\n§7Command(s) executed: EXAMPLE(§e1§7)\n"), out);
        assertEquals("§7/rcmd execute <Key> <Player>\n", run("rcmd execute example"));
        assertEquals("Not found. §cnope\n", run("rcmd execute nope Steve"));
        assertEquals("Player not found. §cNobody\n", run("rcmd execute example Nobody"));
    }

    @Test
    public void listPrintsGroupsInOrder() {
        // Groups appear in file order, each followed by a line holding a single space.
        assertEquals("§6§l0: \n§f> §7give %p diamond\n§f> §7say %p won\n \n§6§l1: \n§f> §7give %p apple\n \n", run("rcmd list example"));
        assertEquals("Not found. §cnope\n", run("rcmd list nope"));
    }

    @Test
    public void reloadReadsTheChangedFile() throws Exception {
        // The key none maps to an empty section, so it is listed but cannot be executed.
        Files.writeString(this.config.toPath(), "commands:\n  other:\n    1:\n    - say %p\n  none: {}\n");
        assertEquals("§aSuccessfully reloaded.\n", run("rcmd reload"));
        assertEquals("§6§lList of keys:\n§b§l> §7other\n§b§l> §7none\n", run("rcmd list"));
        assertEquals("Not found. §cnone\n", run("rcmd execute none Steve"));
    }

    private String run(String line) {
        return run(Bukkit.getConsoleSender(), line);
    }

    private String run(CommandSender sender, String line) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Senders print to System.out, so it is swapped for a buffer during the one dispatch and
        // restored before the captured text is returned.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        Bukkit.dispatchCommand(sender, line);
        System.setOut(stdout);
        return out.toString(StandardCharsets.UTF_8);
    }

    @TempDir
    private File plugins;
    private File config;
}
