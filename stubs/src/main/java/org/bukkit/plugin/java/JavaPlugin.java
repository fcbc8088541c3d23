// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	public Logger getLogger() {
		return Logger.getLogger(getClass().getSimpleName());
	}

	/** The command when plugin.yml declares it, else null. */
	public Command getCommand(String name) {
		return Bukkit.commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
