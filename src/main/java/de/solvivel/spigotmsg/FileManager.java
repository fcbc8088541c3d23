/*
 * Keeps the plugin's message texts, and the list of players who turned private messages off, in a
 * YAML file under plugins/SpigotMSG. createFile must run first: it loads the file, registers
 * default texts and saves them, and cfg is null until it has run. Each change to the players list
 * reads the list from cfg, edits it, sets it back and saves the file at once.
 */
package de.solvivel.spigotmsg;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class FileManager {
	
	
	private File f;
	public FileConfiguration cfg;
	
	public void createFile() {
		
		f = new File("plugins/SpigotMSG", "MSG.yml");
		cfg = YamlConfiguration.loadConfiguration(f);
		
		// Makes save write the registered defaults into the file, so any key missing from it gets
		// the text set in addDefault.
		cfg.options().copyDefaults(true);
		
		addDefault();
		
	}
	
	public void saveFile() {
		
		try {
			cfg.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void addDefault() {
		
		cfg.addDefault("message.prefix", "&7[&6MSG&7] ");
		
		cfg.addDefault("message.noperms", "&cDu hast keine Rechte!");
		
		cfg.addDefault("message.msgoff", "&cDu hast deine Privat-Nachrichten Deaktiviert");
		
		cfg.addDefault("message.msgon", "&aDu hast deine Privat-Nachrichten Aktiviert");
		
		cfg.addDefault("message.playeroff", "&cDer Spieler &e%PLAYER% &chat seine Privat-Nachrichten Deaktiviert");
		
		cfg.addDefault("message.playeronline", "&cDieser Spieler ist nicht Online!");
		
		cfg.addDefault("message.playersend", "&cDu kannst dir nicht selber eine Private-Nachricht senden!");
		
		cfg.addDefault("message.msgplayer", "&7Sender &e%PLAYER%&7: &6%MSG%");
		
		cfg.addDefault("message.msgtarget", "&7Empfeanger &e%TARGET%&7: &6%MSG%");
		
		// Reading the list and setting it back gives the file a players key even when nobody is
		// stored, since an absent key reads as an empty list.
		List<String> players = cfg.getStringList("players");
		
		cfg.set("players", players);
		
		saveFile();
	}
	
	public void addPlayer(Player p) {
		List<String> players = cfg.getStringList("players");
		
		// Nothing stops a name from being added twice; callers check isMsgOff first.
		players.add(p.getName());
		
		cfg.set("players", players);
		
		saveFile();
	}
	
	public void removePlayer(Player p) {
		List<String> players = cfg.getStringList("players");
		
		players.remove(p.getName());
		
		cfg.set("players", players);
		
		saveFile();
	}
	
	/**
	 * A player counts as opted out only if their current name is in the stored list.
	 */
	public boolean isMsgOff(Player p) {
		List<String> players = cfg.getStringList("players");
		
		return players.contains(p.getName());
	}

}
