// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** Empty when the file is missing or can't be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> data = new Yaml().load(in);
			if (data != null) {
				cfg.root = data;
			}
		} catch (IOException e) {
			// left empty, as a new file
		}
		return cfg;
	}
}
