// Stand-in for the Bukkit API, not the real thing.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
	/** Turns altChar in front of a colour or format code into '§'. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
