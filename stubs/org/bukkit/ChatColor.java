// Stand-in for the Bukkit API's ChatColor.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Unlike Bukkit, this leaves the code letter's case as it is.
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9A-FK-ORa-fk-or])", "§");
    }
}
