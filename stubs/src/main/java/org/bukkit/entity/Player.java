// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	boolean hasPermission(String permission);
}
