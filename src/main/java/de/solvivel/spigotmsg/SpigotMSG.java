/*
 * Plugin entry point: on enable it stores itself in the static pl so command code can reach the
 * shared FileManager, registers the msg executor, then loads the message file.
 */
package de.solvivel.spigotmsg;

import de.solvivel.spigotmsg.commands.CommandManager;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotMSG extends JavaPlugin{
	
	public static SpigotMSG pl;
	
	public Logger l = getLogger();
	
	public FileManager FileManager = new FileManager();
	
	public void onEnable() {
		
		pl = this;
		
		registerCommands();
		FileManager.createFile();
	}
	
	public void onDisable() {
		pl = null;
	}
	
	public static SpigotMSG getInstance() {
		return pl;
	}
	
	private void registerCommands() {
		getCommand("msg").setExecutor(new CommandManager());
	}
	
}
