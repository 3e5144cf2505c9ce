/*
 * Stores each player's password in a YAML file under the key '<player name>.Password'; the file
 * name comes from Settings.passwordFileDirection. getConfig loads the file lazily. Each set or
 * remove then calls savePassConfig so the change is on disk at once. Because those methods call
 * getConfig first, the save's guard against an unloaded file is already passed.
 */
package org.MimeTro.net.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.MimeTro.net.MimeTro;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PasswordConfig {

	private static FileConfiguration config = null;
	private static File configFile = null;
	private static MimeTro plugin;

	public PasswordConfig(MimeTro instance) {
		plugin = instance;
	}

	public static void loadPassConfig() {
		if (configFile == null) {
			// Resolved once; later changes to the setting do not move the file.
			configFile = new File(plugin.getDataFolder(), plugin.getConfig()
					.getString("Settings.passwordFileDirection"));
		}
		config = YamlConfiguration.loadConfiguration(configFile);
		// Look for defaults in the jar
		InputStream defConfigStream = plugin.getResource(plugin.getConfig()
				.getString("Settings.passwordFileDirection"));
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			config.setDefaults(defConfig);
		}
	}

	public static FileConfiguration getConfig() {
		if (config == null) {
			loadPassConfig();
		}
		return config;
	}

	public static void savePassConfig() {
		if (config == null || PasswordConfig.configFile == null) {
			return;
		}
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void reloadPassConfig() {
		if (config == null || configFile == null) {
			loadPassConfig();
		}
		try {
			PasswordConfig.loadPassConfig();
			getConfig().save(configFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void addPass(Player p) {
		// Stores the fixed value 'changeme', overwriting any existing password.
		getConfig().set(p.getName() + ".Password", "changeme");
		savePassConfig();
	}

	public static void addPass(Player p, String pass) {
		getConfig().set(p.getName() + ".Password", pass);
		savePassConfig();
	}

	public static void setPass(Player p, String pass) {
		getConfig().set(p.getName() + ".Password", pass);
		savePassConfig();
	}

	public static String getPass(Player p) {
		// Returns null when the player has no entry and no jar default supplies one.
		return getConfig().getString(p.getName() + ".Password");
	}

	public static void removePass(Player p) {
		// Setting null deletes the key, so getPass then falls back to a jar default or null.
		getConfig().set(p.getName() + ".Password", null);
		savePassConfig();
	}

}
