// Stand-in for the Bukkit API, not the real thing. ConsoleServer fills it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Bukkit {
	static final TreeMap<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	public static final Map<String, Command> commands = new HashMap<>();

	/** The online player of that name ignoring case, else the first whose name starts with it, else null. */
	public static Player getPlayer(String name) {
		Map.Entry<String, Player> next = players.ceilingEntry(name);
		return next != null && next.getKey().regionMatches(true, 0, name, 0, name.length()) ? next.getValue() : null;
	}
}
