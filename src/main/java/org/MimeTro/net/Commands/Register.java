/*
 * Handles /register. It runs only while the config flag playerMustRegister is true. A permitted
 * player who gives two matching arguments and has no stored password gets that password saved
 * through PasswordConfig.addPass and is added to List, the set that Login clears on success. When
 * the flag is false, nothing is sent to the player.
 */
package org.MimeTro.net.Commands;

import org.MimeTro.net.Config.PasswordConfig;
import org.MimeTro.net.MimeTro;
import org.MimeTro.net.Stuffs.List;
import org.MimeTro.net.Stuffs.Log;
import org.MimeTro.net.Stuffs.Permissions;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Register implements CommandExecutor {
	/**
	 * Static, so each new Register replaces the reference shared by all instances.
	 */
	private static MimeTro plugin;
	public Register(MimeTro mimeTro) {
		plugin = mimeTro;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("register")){
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (!(player.hasPermission(Permissions.register)) && !player.hasPermission(Permissions.all)){
					Permissions.haveNotPermission(player);
					return false;
				}
				if (plugin.getConfig().getBoolean("playerMustRegister")){
					// Exactly two arguments are required: the password and its confirmation,
					// compared case-sensitively.
					if (args.length == 2){
						if (args[0].equals(args[1])){
							// A null stored password means the player is not registered; an
							// existing password is never overwritten here.
							if (PasswordConfig.getPass(player) == null){
								PasswordConfig.addPass(player, args[0]);
								Log.sendLangMsg(player, "registerMsg");
								List.add(player);
								return true;
							} else {
								Log.sendLangMsg(player, "areAlreadyRegistredMsg");
								return false;
							}
						}  else {
							Log.sendLangMsg(player, "passNotMatchMsg");
							return false;
						}
					} else {
						Log.sendLangMsg(player,"commandUsageMsg", "/register <Password> <Confirm Password>");
						return false;
					}
				} else {
					plugin.getConfig().getBoolean("playerMustRegister");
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
