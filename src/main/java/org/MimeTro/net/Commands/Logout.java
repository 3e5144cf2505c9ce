/*
 * Handles /logout: a permitted player with a stored password and no arguments is added to List,
 * the same set Login removes players from. Every path returns true, so Bukkit never prints usage
 * text for this command.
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

public class Logout implements CommandExecutor {
	private MimeTro plugin;

	public Logout(MimeTro mimeTro) {
		plugin = mimeTro;
	}
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("logout")){
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (!(player.hasPermission(Permissions.logout)) && !player.hasPermission(Permissions.all)){
					Permissions.haveNotPermission(player);
					return true;
				}
				// A null password from getPass means the player never registered, so there is no
				// login state to leave.
				if (PasswordConfig.getPass(player) == null){
					Log.sendLangMsg(player, "areNotRegistredToServerMsg");
					return true;
				}
				if (args.length == 0){
					Log.sendLangMsg(player, "playerLogoutMsg");
					// Adding the player to List puts them back in the state where /login is
					// accepted again.
					List.add(player);
					Log.onPlayerCommand(args, player, commandLabel);
					return true;
				} else {
					Log.sendLangMsg(player, "manyArgsMsg");
					return true;
				}
			} else {
				Log.senderMsg(sender, ChatColor.RED, "That Commmand Can Only Be Used By A Player!");
				return true;
			}
		}
		return true;
	}

}
