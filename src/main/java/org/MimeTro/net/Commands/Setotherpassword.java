/*
 * Handles the setotherspassword command: a permitted player names an online target, gives that
 * target's current password and then a new one, and the new password is stored through
 * PasswordConfig. The old password is checked before the argument count beyond two is judged. On
 * success, both players get a message from LanguageConfig with colour codes and placeholders
 * filled in.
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

public class Setotherpassword implements CommandExecutor {

	/**
	 * Used only to reach the server so the target can be looked up by name.
	 */
	private MimeTro plugin;

	public Setotherpassword(MimeTro mimeTro) {
		plugin = mimeTro;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// The label is matched case-insensitively; any other label routed here skips everything
		// and returns false.
		if (commandLabel.equalsIgnoreCase("setotherspassword")) {
			if (sender instanceof Player == false) {
				Log.senderMsg(sender, ChatColor.RED,
						"That Commmand Can Only Be Used By A Player!");
			} else if (sender instanceof Player) {
				Player player = (Player) sender;
				// Either the specific node or the catch-all node grants access.
				if (!player.hasPermission(Permissions.setotherspassword)
						&& !player.hasPermission(Permissions.all)) {
					Permissions.haveNotPermission(player);
				} else {
					if (args.length == 0) {
						Log.sendLangMsg(player, "commandUsageMsg",
										"/setotherspassword <Player> <Old Password> <New Password>");
					} else if (args.length == 1) {
						// A single argument names a target but gives no password, so it is
						// rejected before any lookup.
						Log.sendLangMsg(player, "fewArgsMsg");
					} else {
						// only works if the target is online and the old password is ok
						if (plugin.getServer().getPlayer(args[0]) != null
								&& args[1].equals(PasswordConfig.getPass(plugin
										.getServer().getPlayer(args[0])))) {
							// The password check runs first, so four or more arguments with a
							// wrong old password get wrongPassOrPlayerMsg, not manyArgsMsg. If
							// getPass gives null for a target with no entry, equals is false and
							// the same message follows.
							Player targetPlayer = plugin.getServer().getPlayer(
									args[0]);
							if (args.length == 3) {
								// Exactly three arguments means target, old password and new
								// password; the new one is saved to disk at once.
								PasswordConfig.setPass(targetPlayer, args[2]);
								// The '&' codes become ChatColor values before the placeholders
								// are filled, so a name or password containing '&a' is shown as
								// typed, not turned green. Example: '&a<player> Has Changed Your
								// Password To <newpass>' with sender Admin1 and new password abc
								// becomes 'Admin1 Has Changed Your Password To abc' in green.
								targetPlayer
										.sendMessage(LanguageConfig
												.getConfig()
												.getString(
														"passChangedByAnotherPlayerMsg")
												.replace("&0",
														ChatColor.BLACK + "")
												.replace("&1",
														ChatColor.DARK_BLUE
																+ "")
												.replace("&2",
														ChatColor.DARK_GREEN
																+ "")
												.replace("&3",
														ChatColor.DARK_AQUA
																+ "")
												.replace("&4",
														ChatColor.DARK_RED + "")
												.replace(
														"&5",
														ChatColor.DARK_PURPLE
																+ "")
												.replace("&6", ChatColor.GOLD
														+ "")
												.replace("&7", ChatColor.GRAY
														+ "")
												.replace("&8",
														ChatColor.DARK_GRAY
																+ "")
												.replace("&9",
														ChatColor.BLUE + "")
												.replace("&a",
														ChatColor.GREEN + "")
												.replace("&b",
														ChatColor.AQUA + "")
												.replace("&c",
														ChatColor.RED + "")
												.replace("&d",
														ChatColor.LIGHT_PURPLE
																+ "")
												.replace("&e",
														ChatColor.YELLOW + "")
												.replace("&f",
														ChatColor.WHITE + "")
												.replace("&l",
														ChatColor.BOLD + "")
												.replace("&m",
														ChatColor.STRIKETHROUGH
																+ "")
												.replace("&n",
														ChatColor.UNDERLINE
																+ "")
												.replace("&o",
														ChatColor.ITALIC + "")
												.replace("&r",
														ChatColor.RESET + "")
												.replace("<player>",
														player.getName())
												.replace("<newpass>", args[2])
												.replace(
														"<targetplayer>",
														targetPlayer.getName()));
								// The sender's confirmation gets the same substitution on
								// setOthersPasswordMsg, whose default text uses <targetplayer> and
								// <newpass>.
								player.sendMessage(LanguageConfig
										.getConfig()
										.getString("setOthersPasswordMsg")
										.replace("&0", ChatColor.BLACK + "")
										.replace("&1", ChatColor.DARK_BLUE
												+ "")
										.replace("&2", ChatColor.DARK_GREEN
												+ "")
										.replace("&3", ChatColor.DARK_AQUA
												+ "")
										.replace("&4", ChatColor.DARK_RED + "")
										.replace("&5", ChatColor.DARK_PURPLE
												+ "")
										.replace("&6", ChatColor.GOLD + "")
										.replace("&7", ChatColor.GRAY + "")
										.replace("&8", ChatColor.DARK_GRAY + "")
										.replace("&9", ChatColor.BLUE + "")
										.replace("&a", ChatColor.GREEN + "")
										.replace("&b", ChatColor.AQUA + "")
										.replace("&c", ChatColor.RED + "")
										.replace("&d", ChatColor.LIGHT_PURPLE
												+ "")
										.replace("&e", ChatColor.YELLOW + "")
										.replace("&f", ChatColor.WHITE + "")
										.replace("&l", ChatColor.BOLD + "")
										.replace("&m",
												ChatColor.STRIKETHROUGH + "")
										.replace("&n", ChatColor.UNDERLINE
												+ "")
										.replace("&o", ChatColor.ITALIC + "")
										.replace("&r", ChatColor.RESET + "")
										.replace("<player>", player.getName())
										.replace("<newpass>", args[2])
										.replace("<targetplayer>",
												targetPlayer.getName()));
								// Log.onPlayerCommand is reached only after a successful change.
								Log.onPlayerCommand(args, player, commandLabel);
							} else if (args.length == 1 || args.length == 2) {
								Log.sendLangMsg(player, "fewArgsMsg");
							} else {
								Log.sendLangMsg(player, "manyArgsMsg");
							}
						} else {
							Log.sendLangMsg(player, "wrongPassOrPlayerMsg");
						}
					}
				}
			}

		}
		// Bukkit treats false as a failed command and shows the command's usage message if one is
		// set, and every path here returns false, successful ones included.
		return false;
	}
}
