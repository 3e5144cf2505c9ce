/*
 * Lets a player remove their own stored password with /unregister <password>, but only when
 * playerMustRegister is true in the main config. Otherwise the command does nothing and sends no
 * message.
 */
package org.MimeTro.net.Commands;

import org.MimeTro.net.Config.PasswordConfig;
import org.MimeTro.net.MimeTro;
import org.MimeTro.net.Stuffs.Log;
import org.MimeTro.net.Stuffs.Permissions;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Unregister implements CommandExecutor {

	/**
	 * Static, so the most recently constructed instance sets it for every use.
	 */
	private static MimeTro plugin;

	public Unregister(MimeTro mimeTro) {
		plugin = mimeTro;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("unregister")) {
			if (sender instanceof Player == false) {
				Log.senderMsg(sender, ChatColor.RED,
						"That Commmand Can Only Be Used By A Player!");
			} else {
				Player player = (Player) sender;
				if (player.hasPermission(Permissions.unregister)
						|| player.hasPermission(Permissions.all)) {
					if (plugin.getConfig().getBoolean("playerMustRegister")) {
						// Two or more arguments match no branch and get no reply.
						if (args.length == 0) {
							Log.sendLangMsg(player, "fewArgsMsg");
						} else if (args.length == 1) {
							// A player with no stored password passes this test whatever they
							// typed, and is then told they are not registered rather than that the
							// password is wrong.
							if (PasswordConfig.getPass(player) == null || args[0]
									.equals(PasswordConfig.getPass(player))) {
								if (PasswordConfig.getPass(player) != null) {
									try {
										PasswordConfig.removePass(player);
										Log.sendLangMsg(player, "unregisterMsg");
									} catch (Exception e) {
										e.getStackTrace();
									}
								} else {
									Log.sendLangMsg(player,
											"areNotRegistredToServerMsg");
								}
							} else {
								Log.sendLangMsg(player, "wrongPasswordMsg");
							}
						}
					} else if (!plugin.getConfig().getBoolean(
							"playerMustRegister")) {
					}
				} else {
					Permissions.haveNotPermission(player);
				}
			}
		}
		// Returning true keeps Bukkit from printing a usage message on any path.
		return true;
	}
}
