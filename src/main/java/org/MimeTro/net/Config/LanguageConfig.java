/*
 * Loads and serves the message file named by Settings.languageFileDirection, taking defaults from
 * a resource of the same name in the plugin jar when one exists. All state is static: the
 * constructor only stores the plugin, and getConfig loads the file on first use. Commands read
 * messages through getConfig().getString. addDefaults registers in-memory fallback text for each
 * message key, using '&' colour codes and angle-bracket placeholders that callers replace.
 */
package org.MimeTro.net.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.MimeTro.net.MimeTro;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageConfig {

	private static FileConfiguration config = null;
	private static File configFile = null;
	private static MimeTro plugin;
	YamlConfiguration yconfig = null;

	public LanguageConfig(MimeTro mimeTro) {
		plugin = mimeTro;
	}

	public static void loadLangConfig() {
		// The file path is fixed on first load and kept even if the setting later changes. The jar
		// resource name below is read from the setting again on every load.
		if (configFile == null) {
			String fileDir = plugin.getConfig().getString(
					"Settings.languageFileDirection");
			configFile = new File(plugin.getDataFolder(), fileDir);
		}
		String fileDir = plugin.getConfig().getString(
				"Settings.languageFileDirection");
		// loadConfiguration gives an empty config for a missing file, so config is not left null
		// after this.
		config = YamlConfiguration.loadConfiguration(configFile);
		// Look for defaults in the jar
		InputStream defConfigStream = plugin.getResource(fileDir);
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			// Defaults answer getString for keys absent from the file but are not written into it.
			config.setDefaults(defConfig);
		}
	}

	public static FileConfiguration getConfig() {
		if (config == null) {
			loadLangConfig();
		}
		return config;
	}

	public static void reloadLangConfig() {
		// When nothing is loaded yet, the file is loaded here and then again just below.
		if (config == null
				|| LanguageConfig.configFile == null) {
			loadLangConfig();
		}
		try {
			LanguageConfig.loadLangConfig();
			// Saving right after the load writes the file back, creating it in the data folder if
			// it did not exist.
			getConfig().save(configFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveLangConfig() {
		// Does nothing until something has loaded the file, so no save happens while the path is
		// still unresolved.
		if (config == null || LanguageConfig.configFile == null) {
			return;
		}
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void addDefaults() {
		// addDefault only sets fallbacks in memory: keys already in the file take precedence, and
		// these values reach disk only if copyDefaults is set before a save.
		FileConfiguration config = getConfig();
		// Message to a player who has not played before
		config.addDefault(
				"playerHasNotPlayedBeforeMsg",
				"&3Welcome! I know you're new but you must login before you can do somthing. Type /login <password>");
		// Message to a player who has played before
		config.addDefault("playerHasPlayedBeforeMsg",
				"&3Welcome! You must login before you can do something. Type /login <password>");

		config.addDefault("playerLoginMsg", "&aYou Have Logged In To The Server!");
		

		config.addDefault("playerLogoutMsg", "&aYou Have Logged Out From The Server!");

		config.addDefault("mustLoginMsg",
				"&cYou must login before you can do something, type: /login <password>.");

		config.addDefault("mustNotLoginMsg", "&3You don't must login!");

		config.addDefault("passwordChangeMsg",
				"&aYour Password Has Been Changed From <oldpass> To <newpass>");

		config.addDefault(
				"firstJoinPassMsg",
				"&bHere Are Your Password To Login. I Recomend To Change The Password. (/setpassword <oldpassword> <newpassword>)");

		config.addDefault("setOthersPasswordMsg",
				"&aYou Have Changed <targetplayer>s Password To <newpass>");

		config.addDefault("passChangedByAnotherPlayerMsg",
				"&a<player> Has Changed Your Password To <newpass>");

		config.addDefault("playerHaventPermMsg",
				"&4You Do Not Have Permission To Do That!");

		config.addDefault(
				"registerMsg",
				"&aYou have now register to the server. Each time you join the server, you must login. (/login <Password>)");

		config.addDefault("unregisterMsg",
				"&aYou are now not longer registered to the server!");

		config.addDefault("wrongPasswordMsg", "&cWrong Password!");

		config.addDefault("wrongPassOrPlayerMsg",
				"&cWrong Password Or Player!");

		config.addDefault("fewArgsMsg", "&cToo Few Arguments!");

		config.addDefault("manyArgsMsg", "&cToo Many Arguments!");

		config.addDefault("alreadyLoggedInMsg", "&b You Have Already Logged In!");

		config.addDefault("changePassFromChangemeToOtherMsg",
				"We Recommend You To Change The Password To Something Other Than 'changeme");

		config.addDefault("areNotRegistredToServerMsg",
				"&cYou Aren't Registred To The Server!");

		config.addDefault("areAlreadyRegistredMsg",
				"&cYou Are Already Registred To The Server!");

		config.addDefault("passNotMatchMsg",
				"&cThe Passwords didn't match! Try again.");

		config.addDefault("commandUsageMsg", "&cUsage: <command>");

	}

}
