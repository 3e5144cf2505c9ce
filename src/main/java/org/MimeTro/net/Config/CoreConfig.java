/*
 * Writes the defaults for the plugin's main config: the registration switch, the names of the
 * language and password files, what a player who has not logged in may do, and whether ops must
 * log in. State is a static plugin reference set by the constructor, so an instance must be built
 * before any static method is called. The file-name settings are read by LanguageConfig and
 * PasswordConfig.
 */
package org.MimeTro.net.Config;

import org.MimeTro.net.MimeTro;
import org.MimeTro.net.Stuffs.Log;
import org.bukkit.configuration.file.FileConfiguration;

public class CoreConfig {

	private static MimeTro plugin;

	public CoreConfig(MimeTro mimeTro) {
		plugin = mimeTro;
	}

	public static void loadConfig(boolean overrideOld) {
		// With false nothing happens; existing values are neither read nor changed.
		if (overrideOld == true) {
			FileConfiguration config = plugin.getConfig();

			config.options().header("Config For MimeTro v" + Log.version());

			// Whether players must register
			config.addDefault("playerMustRegister", false);

			config.addDefault("Settings.languageFileDirection", "english.yml");
			config.addDefault("Settings.passwordFileDirection", "passwords.yml");

			config.addDefault(
					"Settings.whenPlayerHasNotLoggedIn.canPlayerMove", false);
			config.addDefault(
					"Settings.whenPlayerHasNotLoggedIn.canPlayerHurt", false);
			config.addDefault(
					"Settings.whenPlayerHasNotLoggedIn.canPlayerInteract",
					true);
			config.addDefault(
					"Settings.whenPlayerHasNotLoggedIn.canPlayerDoCommands",
					false);
			config.addDefault("Settings.whenPlayerHasNotLoggedIn.canPlayerChat",
					false);
			config.addDefault(
					"Settings.whenPlayerHasNotLoggedIn.canPlayerPickupItems",
					false);
			config.addDefault(
					"Settings.whenPlayerHasNotLoggedIn.canPlayerDropItems",
					false);
			config.addDefault(
					"Settings.whenPlayerHasNotLoggedIn.canPlayerBreakBlock",
					false);
			config.addDefault(
					"Settings.whenPlayerHasNotLoggedIn.canPlayerPlaceBlock",
					false);

			// Whether ops must log in (true) or not (false)
			config.addDefault("Permissions.opMustLogin", true);

			// The header grows in three steps: a version line, then a help line, then the website
			// on its own line.
			config.options().header(config.options().header() + "\n"
					+ "You Can Find Info And Help About The Config On The Website");

			config.options().header(config.options().header() + "\n" + Log.website());

			// copyDefaults turns the added defaults into real values, so the save writes every
			// missing key to disk and keeps values already present.
			config.options().copyDefaults(true);
			plugin.saveConfig();
		}
	}

	public static void reloadConfig() {
		if (plugin.getConfig() == null) {
			loadConfig(true);
		}
		// Re-reads the file from disk, replacing the config held in memory.
		plugin.reloadConfig();
	}

	public static void saveConfig() {
		if (plugin.getConfig() == null) {
			loadConfig(true);
		}
		plugin.saveConfig();
	}
}
