/*
 * Handles /setpassword <old> <new>. The first argument must equal the stored password; then the
 * second replaces it and the password file is saved at once. The confirmation text comes from the
 * language config key passwordChangeMsg, with & colour codes translated and the placeholders
 * <player>, <newpass> and <oldpass> filled in.
 */
package org.MimeTro.net.Commands;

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

public class SetPassword implements CommandExecutor {
	private MimeTro plugin;

	public SetPassword(MimeTro mimeTro) {
		plugin = mimeTro;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("setpassword")){
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (!(player.hasPermission(Permissions.setpassword)) && !player.hasPermission(Permissions.all)){
					Permissions.haveNotPermission(player);
					return false;
				}
				// With no arguments args[0] would not exist, so this guard must come before the
				// password comparison.
				if (args.length == 0){
					Log.sendLangMsg(player, "fewArgsMsg");
					return false;
				}

				// The old password is checked before the argument count, so a wrong password gets
				// wrongPasswordMsg whatever the number of arguments; a null stored password never
				// matches.
				if (args[0].equals(PasswordConfig.getPass(player))){
					if (args.length == 2) {
						// Read before setPass overwrites it, so the message can still show the
						// previous value.
						String oldpass = PasswordConfig.getPass(player);
						PasswordConfig.setPass(player, args[1]);
						// Saving right away writes the new password to the file without waiting
						// for onDisable.
						PasswordConfig.savePassConfig();
						Log.consoleMsg(player.getName() + " Has Changed The Password");
						// Each &x pair becomes its ChatColor, so "&aDone" turns into green "Done".
						// Placeholders are filled after the colour pass, so a new password such as
						// "&cabc" appears literally rather than turning red.
						player.sendMessage(LanguageConfig.getConfig().getString("passwordChangeMsg")
								.replace("&0", "" + ChatColor.BLACK)
								.replace("&1", "" + ChatColor.DARK_BLUE)
								.replace("&2", "" + ChatColor.DARK_GREEN)
								.replace("&3", "" + ChatColor.DARK_AQUA)
								.replace("&4", "" + ChatColor.DARK_RED)
								.replace("&5", "" + ChatColor.DARK_PURPLE)
								.replace("&6", "" + ChatColor.GOLD)
								.replace("&7", "" + ChatColor.GRAY)
								.replace("&8", "" + ChatColor.DARK_GRAY)
								.replace("&9", "" + ChatColor.BLUE)
								.replace("&a", "" + ChatColor.GREEN)
								.replace("&b", "" + ChatColor.AQUA)
								.replace("&c", "" + ChatColor.RED)
								.replace("&d", "" + ChatColor.LIGHT_PURPLE)
								.replace("&e", "" + ChatColor.YELLOW)
								.replace("&f", "" + ChatColor.WHITE)
								.replace("&l", "" + ChatColor.BOLD)
								.replace("&m", "" + ChatColor.STRIKETHROUGH)
								.replace("&n", "" + ChatColor.UNDERLINE)
								.replace("&o", "" + ChatColor.ITALIC)
								.replace("&r", "" + ChatColor.RESET)
								.replace("<player>", player.getName())
								.replace("<newpass>", args[1])
								.replace("<oldpass>", oldpass));
						return false;
					} else if (args.length == 1) {
						Log.sendLangMsg(player, "fewArgsMsg");
						return false;
					} else {
						Log.sendLangMsg(player, "manyArgsMsg");
						return false;
					}
				} else {
					Log.sendLangMsg(player, "wrongPasswordMsg");
					return false;
				}
			} else {
				Log.senderMsg(sender, ChatColor.RED, "That Commmand Can Only Be Used By A Player!");
				return false;
			}
		}
		return false;
	}
}
