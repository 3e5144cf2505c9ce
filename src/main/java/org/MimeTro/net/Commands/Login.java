/*
 * Handles the /login command for players. After a permission check and an argument-count check, it
 * compares the first argument with the password PasswordConfig returns for the player. Membership
 * in List separates a player who still has to log in from one already logged in. A match for a
 * listed player removes them from List, sends the login messages and passes the command to
 * Log.onPlayerCommand.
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

public class Login implements CommandExecutor {
	public MimeTro plugin;

	public Login(MimeTro mimeTro) {
		plugin = mimeTro;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("login")){
			if (sender instanceof Player) {
				Player player = (Player) sender;
				// Either the specific login node or the all node is enough; returning false also
				// makes Bukkit print the command's usage text.
				if (!(player.hasPermission(Permissions.login)) && !player.hasPermission(Permissions.all)){
					Permissions.haveNotPermission(player);
					return false;
				}
				if (args.length == 0){
					Log.sendLangMsg(player, "fewArgsMsg");
					return false;
				}
				// One or two arguments pass, but only args[0] is read, so a second argument is
				// ignored.
				if (args.length > 2){
					Log.sendLangMsg(player, "manyArgsMsg");
					return false;
				}
				// String.equals with a null argument returns false, so a player with no stored
				// password always takes the else branch.
				if (args[0].equals(PasswordConfig.getPass(player))) {
					if (List.contains(player)){
						// A stored password equal to the literal "changeme" still logs the player
						// in, with an extra message asking them to change it.
						if (args[0].equals("changeme")){
							Log.sendLangMsg(player, "playerLoginMsg");
							List.remove(player);
							Log.consoleMsg(player.getName() + " Has Logged In!");
							Log.onPlayerCommand(args, player, commandLabel);
							Log.sendLangMsg(player, "changePassFromChangemeToOtherMsg");
							return true;
						}
						Log.sendLangMsg(player, "playerLoginMsg");
						List.remove(player);
						Log.consoleMsg(player.getName() + " Has Logged In!");
						Log.onPlayerCommand(args, player, commandLabel);
						return true;
					} else {
						Log.sendLangMsg(player, "alreadyLoggedInMsg");
						return false;
					}
				} else {
					if (List.contains(player)){
						Log.sendLangMsg(player, "wrongPasswordMsg");
						return false;
					} else {
						Log.sendLangMsg(player, "alreadyLoggedInMsg");
						return false;
					}
				}
			} else {
				Log.senderMsg(sender, ChatColor.RED, "That Commmand Can Only Be Used By A Player!");
				return false;
			}
		}
		return false;
	}

}
