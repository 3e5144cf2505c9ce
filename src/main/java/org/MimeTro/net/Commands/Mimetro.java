/*
 * Handles /mimetro and its two subcommands. With no arguments it prints the same help list to
 * players and to the console. "reload" reloads the language, password and core configs in that
 * order, and "info" shows version, author and website. Players need the matching node or the all
 * node for reload and info, while non-player senders are not checked. Any other first argument
 * produces no output, and every path returns true.
 */
package org.MimeTro.net.Commands;

import org.MimeTro.net.Config.CoreConfig;
import org.MimeTro.net.Config.LanguageConfig;
import org.MimeTro.net.Config.PasswordConfig;
import org.MimeTro.net.MimeTro;
import org.MimeTro.net.Stuffs.Log;
import org.MimeTro.net.Stuffs.Permissions;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Mimetro implements CommandExecutor {
	private MimeTro plugin;

	public Mimetro(MimeTro mimeTro) {
		plugin = mimeTro;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("mimetro")){
			// The help list is sent without any permission check, and the player and console
			// branches send identical lines.
			if (args.length == 0){
				if (sender instanceof Player) {
					Player player = (Player) sender;
					player.sendMessage(ChatColor.YELLOW + "----------|>" + ChatColor.GOLD + "[MimeTro]" + ChatColor.YELLOW + "<|----------");
					sender.sendMessage(ChatColor.GREEN +"/register" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Register to the server!");
					sender.sendMessage(ChatColor.GREEN +"/login" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Login To The Server");
					sender.sendMessage(ChatColor.GREEN +"/setpassword" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Set Your Password");
					sender.sendMessage(ChatColor.GREEN + "/setotherspassword" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Set An Others Players Password");
					sender.sendMessage(ChatColor.GREEN +"/logout" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Log You Out From The Server");
					sender.sendMessage(ChatColor.GREEN +"/mimetro info" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Info About MimeTro!");
					sender.sendMessage(ChatColor.GREEN +"/mimetro reload" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Reload The Config!");
				} else {
					sender.sendMessage(ChatColor.YELLOW + "----------|>" + ChatColor.GOLD + "[MimeTro]" + ChatColor.YELLOW + "<|----------");
					sender.sendMessage(ChatColor.GREEN +"/register" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Register to the server!");
					sender.sendMessage(ChatColor.GREEN +"/login" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Login To The Server");
					sender.sendMessage(ChatColor.GREEN +"/setpassword" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Set Your Password");
					sender.sendMessage(ChatColor.GREEN + "/setotherspassword" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Set An Others Players Password");
					sender.sendMessage(ChatColor.GREEN +"/logout" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Log You Out From The Server");
					sender.sendMessage(ChatColor.GREEN +"/mimetro info" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Info About MimeTro!");
					sender.sendMessage(ChatColor.GREEN +"/mimetro reload" + ChatColor.WHITE + " | " + ChatColor.DARK_GREEN + "Reload The Config!");
				}
			} else if (args[0].equalsIgnoreCase("reload")){
				if (sender instanceof Player){
					Player player = (Player) sender;
					// Without the reload node or the all node the player only gets the
					// no-permission message and nothing is reloaded.
					if (!(player.hasPermission(Permissions.reload)) && !player.hasPermission(Permissions.all)){
						Permissions.haveNotPermission(player);
						return true;
					} else {
						// The three reloads run in sequence inside one try, so if the language
						// reload throws, the password and core reloads are skipped and the player
						// sees the error message instead of "Complete!".
						try {
							Log.sendMsg(player, ChatColor.DARK_GREEN, "MimeTro Reloading...");
							LanguageConfig.reloadLangConfig();
							PasswordConfig.reloadPassConfig();
							CoreConfig.reloadConfig();
							Log.sendMsg(player, ChatColor.DARK_GREEN, "Complete!");
							Log.consoleMsg("The Config Has Been Reloaded!");
						} catch (Exception e){
							e.printStackTrace();
							Log.sendMsg(player, ChatColor.DARK_RED, "It Was An Error When Reloading The Config! Check In The Console.");
						}
					}
				} else {
					// Console reload sends no chat feedback; success is logged through
					// Log.consoleMsg and a failure only prints the stack trace.
					try {
						LanguageConfig.reloadLangConfig();
						PasswordConfig.reloadPassConfig();
						CoreConfig.reloadConfig();
						Log.consoleMsg("The Config Has Been Reloaded!");
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			} else if (args[0].equalsIgnoreCase("info")){
				// The info permission is checked for players only; a console sender always sees
				// the info.
				if (sender instanceof Player){
					Player player = (Player) sender;
					if (!(player.hasPermission(Permissions.info)) && !player.hasPermission(Permissions.all)){
						Permissions.haveNotPermission(player);
						return true;
					}
					player.sendMessage(ChatColor.YELLOW + "----------|>" + ChatColor.GOLD + "[MimeTro]" + ChatColor.YELLOW + "<|----------");
					sender.sendMessage(ChatColor.DARK_BLUE + "                    Info:");
					// Players see the version from Log.version(), while the console branch reads
					// it from the plugin description.
					sender.sendMessage(ChatColor.DARK_BLUE + "Version: "+ ChatColor.DARK_RED + Log.version());
					sender.sendMessage(ChatColor.DARK_BLUE + "Author: "+ ChatColor.DARK_RED + Log.author());
					sender.sendMessage(ChatColor.DARK_BLUE + "Website: "+ ChatColor.DARK_RED + Log.website());
				} else {
					sender.sendMessage(ChatColor.YELLOW + "----------|>" + ChatColor.GOLD + "[MimeTro]" + ChatColor.YELLOW + "<|----------");
					sender.sendMessage(ChatColor.DARK_BLUE + "              Info:");
					sender.sendMessage(ChatColor.DARK_BLUE + "Version: " + ChatColor.DARK_RED + plugin.getDescription().getVersion());
					sender.sendMessage(ChatColor.DARK_BLUE + "Author: " + ChatColor.DARK_RED + Log.author());
					sender.sendMessage(ChatColor.DARK_BLUE + "Website: " + ChatColor.DARK_RED + Log.website());
				}
			}
			
		}
		
		// Returning true for every case, including unmatched subcommands, means Bukkit never
		// prints usage text for /mimetro.
		return true;
	}

}
