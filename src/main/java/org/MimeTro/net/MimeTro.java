/*
 * Bukkit entry point that creates the config handlers, helpers, the listener and most command
 * executors as fields, then wires them up in onEnable. Configs are loaded and saved with defaults,
 * the listener is registered, executors are bound to their command names and permission nodes are
 * added. Each stage has its own try block: a config failure disables the plugin and stops
 * enabling, while a failure in a later stage disables it but the remaining stages still run.
 * onDisable saves the password, language and core configs.
 */
package org.MimeTro.net;

import org.MimeTro.net.Commands.Login;
import org.MimeTro.net.Commands.Logout;
import org.MimeTro.net.Commands.Register;
import org.MimeTro.net.Commands.Mimetro;
import org.MimeTro.net.Commands.SetPassword;
import org.MimeTro.net.Commands.Setotherpassword;
import org.MimeTro.net.Commands.Unregister;
import org.MimeTro.net.Config.CoreConfig;
import org.MimeTro.net.Config.LanguageConfig;
import org.MimeTro.net.Config.PasswordConfig;
import org.MimeTro.net.Listeners.MimeTroListener;
import org.MimeTro.net.Stuffs.Log;
import org.MimeTro.net.Stuffs.Permissions;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.error.YAMLException;

public class MimeTro extends JavaPlugin {
	/**
	 * Static reference assigned in onEnable, so it is still null during field construction and
	 * onLoad.
	 */
	public static MimeTro plugin;
	/**
	 * Field initialisers run when the plugin object is constructed, before onLoad, so each
	 * constructor receives this before any config is loaded.
	 */
	private final PasswordConfig passConfig = new PasswordConfig(this);
	private final LanguageConfig langConfig = new LanguageConfig(this);
	private final Permissions perm = new Permissions(this);
	private final Log log = new Log(this);
	private final MimeTroListener listener = new MimeTroListener(this);
	private final CoreConfig config = new CoreConfig(this);
	private final Login logincommand = new Login(this);
	private final Logout logoutcommand = new Logout(this);
	private final SetPassword setpasscommand = new SetPassword(this);
	private final Mimetro basiccommand = new Mimetro(this);
	private final Setotherpassword setotherpasscommand = new Setotherpassword(this);

	@Override
	public void onLoad() {
		Log.consoleMsg("Everything Has Been Loaded!");
	}

	@Override
	public void onEnable() {
		plugin = this;
		PluginManager pm = getServer().getPluginManager();

		try{
			// copyDefaults(true) makes each file's default values get written out on the following
			// save, so a missing file or key is filled in.
			CoreConfig.loadConfig(true);
			PasswordConfig.getConfig().options().copyDefaults(true);
			PasswordConfig.savePassConfig();
			LanguageConfig.getConfig().options().copyDefaults(true);
			// Defaults are added after copyDefaults is turned on and before saving, so the saved
			// language file contains every default key.
			LanguageConfig.addDefaults();
			LanguageConfig.saveLangConfig();
			// These lines read the configured password and language file paths through
			// getConfig(), after the core config has been loaded.
			Log.consoleMsg("Using '" + plugin.getConfig().getString("Settings.passwordFileDirection") + "' As Password File.");
			Log.consoleMsg("Using '" + plugin.getConfig().getString("Settings.languageFileDirection") + "' As Langugae File.");
		} catch (Exception e){
			e.printStackTrace();
			pm.disablePlugin(plugin);
			// Returning here skips the listener, command and permission setup entirely.
			return;
		}

		try {
			pm.registerEvents(listener, this);
		} catch (Exception e){ e.printStackTrace(); pm.disablePlugin(plugin); }

		try {
			// Each name must be declared as a command in the plugin description; getCommand
			// returns null otherwise, and the resulting exception disables the plugin.
			getCommand("login").setExecutor(logincommand);
			getCommand("logout").setExecutor(logoutcommand);
			getCommand("setpassword").setExecutor(setpasscommand);
			getCommand("mimetro").setExecutor(basiccommand);
			getCommand("setotherspassword").setExecutor(setotherpasscommand);
			// Register and Unregister executors are built here instead of being kept as fields.
			getCommand("register").setExecutor(new Register(this));
			getCommand("unregister").setExecutor(new Unregister(this));
		} catch (Exception e){ e.printStackTrace(); pm.disablePlugin(plugin); }

		try {
			pm.addPermission(Permissions.login);
			pm.addPermission(Permissions.logout);
			pm.addPermission(Permissions.setpassword);
			pm.addPermission(Permissions.setotherspassword);
			pm.addPermission(Permissions.reload);
			pm.addPermission(Permissions.mustnotLogin);
			pm.addPermission(Permissions.info);
		} catch (Exception e){
			e.printStackTrace();
			pm.disablePlugin(plugin);
		}

		Log.consoleMsg("- Made By: ExampleDev");
		Log.consoleMsg("v" + Log.version() + " Has Been Enabled!");
	}

	@Override
	public void onDisable() {
		try {
			PasswordConfig.savePassConfig();
			LanguageConfig.saveLangConfig();
			CoreConfig.saveConfig();
			Log.consoleMsg("The Config Has Been Saved!");
		} catch (YAMLException e) {
			Log.consoleMsg("Couldn't Save The Config: " + e);
			e.printStackTrace();
		}
		Log.consoleMsg("- Made By: ExampleDev");
		Log.consoleMsg("v" + Log.version() + " Has Been Disabled!");
	}

	/**
	 * Returns the single PasswordConfig instance created when the plugin object was constructed.
	 */
	public PasswordConfig getPassConfig(){
		return passConfig;
	}

	public LanguageConfig getLangConfig(){
		return langConfig;
	}
 }
