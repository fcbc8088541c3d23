// Stand-in for a Minecraft server, not the real thing: loads the plug-in that plugin.yml names
// and hands it the lines typed, as the README tells.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	public static void main(String[] args) throws Exception {
		for (String arg : args) {
			List<String> parts = List.of(arg.split(":"));
			Bukkit.players.put(parts.get(0), new Player() {
				public String getName() {
					return parts.get(0);
				}

				public boolean hasPermission(String permission) {
					return parts.subList(1, parts.size()).contains(permission);
				}

				public void sendMessage(String message) {
					System.out.println("[" + getName() + "] " + message);
				}
			});
		}
		CommandSender console = message -> System.out.println("[console] " + message);
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			Bukkit.commands.put((String) name, new Command());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			CommandSender sender = words[0].equals("console") ? console : Bukkit.players.get(words[0]);
			String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
			Command cmd = Bukkit.commands.get(label);
			if (sender == null) {
				System.out.println("Unknown sender: " + words[0]);
			} else if (cmd == null) {
				System.out.println("Unknown command: /" + label);
			} else if (!cmd.executor.onCommand(sender, cmd, label, Arrays.copyOfRange(words, 2, words.length))) {
				// When onCommand returns false, this stub sends only "/" plus the typed label;
				// real Bukkit sends the command's usage text from plugin.yml, which defaults to
				// "/" plus the command's own name.
				sender.sendMessage("/" + label);
			}
		}
		plugin.onDisable();
	}
}
