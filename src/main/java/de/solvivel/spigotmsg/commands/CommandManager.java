/*
 * Handles /msg for players holding msg.use. A single argument of off or on adds the sender to, or
 * removes them from, the stored opt-out list. A name followed by words sends those words to that
 * online player unless they have opted out or are the sender. All texts come from the config,
 * reached through the plugin instance, with & codes turned into colours.
 */
package de.solvivel.spigotmsg.commands;

import de.solvivel.spigotmsg.SpigotMSG;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor{
	
	/**
	 * Collects the words being sent; it is emptied again only after a successful send.
	 */
	private String msg = "";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			String prefix = SpigotMSG.getInstance().FileManager.cfg.getString("message.prefix");
			String noperms = SpigotMSG.getInstance().FileManager.cfg.getString("message.noperms");
			String on = SpigotMSG.getInstance().FileManager.cfg.getString("message.msgon");
			String off = SpigotMSG.getInstance().FileManager.cfg.getString("message.msgoff");
			String playeroff = SpigotMSG.getInstance().FileManager.cfg.getString("message.playeroff");
			String online = SpigotMSG.getInstance().FileManager.cfg.getString("message.playeronline");
			String sendplayer = SpigotMSG.getInstance().FileManager.cfg.getString("message.playersend");
			String spieler = SpigotMSG.getInstance().FileManager.cfg.getString("message.msgplayer");
			String target = SpigotMSG.getInstance().FileManager.cfg.getString("message.msgtarget");
			
			if(p.hasPermission("msg.use")) {
				if(args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "§cNutze /msg <Player> <off> <on>"));
					return true;
				} else if(args.length == 1) {
					// A single argument other than off or on sends no reply.
					if(args[0].equalsIgnoreCase("off")) {
						if(!SpigotMSG.getInstance().FileManager.isMsgOff(p)) {
							SpigotMSG.getInstance().FileManager.addPlayer(p);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + off));
						} else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "§cDu hast deinen Privat-Chat schon Deaktiviert"));
						}
					} else if(args[0].equalsIgnoreCase("on")) {
						if(SpigotMSG.getInstance().FileManager.isMsgOff(p)) {
							SpigotMSG.getInstance().FileManager.removePlayer(p);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + on));
						} else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "§cDu hast deinen Privat-Chat schon Aktiviert"));
						}
					}
				} else if(args.length >= 1) {
					Player player = Bukkit.getPlayer(args[0]);
					if(player != null) {
						if(!SpigotMSG.getInstance().FileManager.isMsgOff(player)) {
							if(!player.equals(p)) {
								// Joins each word after the name with a trailing space, e.g. /msg
								// X hi there gives msg "hi there ".
								for(int i = 1; i < args.length; i++) {
									msg = msg + args[i] + " ";
								}
								spieler = spieler.replace("%PLAYER%", p.getName());
								spieler = spieler.replace("%MSG%", msg);
								
								target = target.replace("%TARGET%", player.getName());
								target = target.replace("%MSG%", msg);
								
								// The sender sees the msgtarget text naming the recipient, and the
								// recipient sees the msgplayer text naming the sender; neither
								// gets the prefix.
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', target));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', spieler));

								msg = "";
								
							} else {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + sendplayer));
							}
						} else {
							playeroff = playeroff.replace("%PLAYER%", player.getName());
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + playeroff));
						}
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + online));
					}
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "§cNutze /msg <Player> <off> <on>"));
				}
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noperms));
			}
		}
		// Non-player senders get no reply, and true is returned on every path, so Bukkit never
		// prints the command's usage.
		return true;
	}

}
