/*
 * Formats and sends plugin messages to players, command senders and the server log. Most helpers
 * read the plugin held in a static field that only the constructor sets, so a Log must be built
 * before version, pluginName, website, sendMsg, consoleMsg or senderMsg are called. sendLangMsg
 * instead pulls text from LanguageConfig and expands colour codes and placeholders.
 */
package org.MimeTro.net.Stuffs;

import java.util.logging.Logger;

import org.MimeTro.net.Config.LanguageConfig;
import org.MimeTro.net.MimeTro;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Log
{
    private static final Logger log = Logger.getLogger("Minecraft");

    /**
     * Shared by all static methods; each new Log replaces it.
     */
    private static MimeTro plugin;

    public Log(MimeTro mimeTro)
    {
        plugin = mimeTro;
    }

    public static String version()
    {
        return plugin.getDescription().getVersion();
    }

    public static String pluginName()
    {
        return plugin.getDescription().getName();
    }

    public static String website()
    {
        return plugin.getDescription().getWebsite();
    }

    public static String author()
    {
        return "ExampleAuthor";
    }

    
    public static void sendLangMsg(Player p, String langString, String... command)
    {
    	// Codes are replaced one after another, so "&cHi <player>" for a player named Sam becomes
    	// red "Hi Sam"; command parts {"login","x"} fill <command> as "login x", and no parts give
    	// an empty string.
    	p.sendMessage(LanguageConfig.getConfig().getString(langString).replace("&0", ChatColor.BLACK +"")
    			.replace("&1", ChatColor.DARK_BLUE +"")
    			.replace("&2", ChatColor.DARK_GREEN +"")
    			.replace("&3", ChatColor.DARK_AQUA +"")
    			.replace("&4", ChatColor.DARK_RED +"")
    			.replace("&5", ChatColor.DARK_PURPLE +"")
    			.replace("&6", ChatColor.GOLD +"")
    			.replace("&7", ChatColor.GRAY +"")
    			.replace("&8", ChatColor.DARK_GRAY +"")
    			.replace("&9", ChatColor.BLUE +"")
    			.replace("&a", ChatColor.GREEN +"")
    			.replace("&b", ChatColor.AQUA +"")
    			.replace("&c", ChatColor.RED +"")
    			.replace("&d", ChatColor.LIGHT_PURPLE +"")
    			.replace("&e", ChatColor.YELLOW +"")
    			.replace("&f", ChatColor.WHITE +"")
    			.replace("&l", ChatColor.BOLD +"")
    			.replace("&m", ChatColor.STRIKETHROUGH +"")
    			.replace("&n", ChatColor.UNDERLINE +"")
    			.replace("&o", ChatColor.ITALIC +"")
    			.replace("&r", ChatColor.RESET +"")
    			.replace("<command>", String.join(" ", command))
    			.replace("<player>", p.getName()));
    	
	}


    public static void sendMsg(Player player, ChatColor color, String text)
    {
        player.sendMessage(ChatColor.YELLOW + "[" + ChatColor.GOLD + pluginName() + ChatColor.YELLOW + "] " + color + text);
    }

    public static void onPlayerCommand(String[] args, Player player, String commandLabel)
    {
        StringBuilder arg = new StringBuilder();
        for(int i = 0; i < args.length; i++)
        	arg.append(args[i] + " ");
        // Trim drops the space after the last argument: label "login" with args {"a","b"} logs
        // "/login a b"; with no args a space still follows the label.
        log.info("[PLAYER_COMMAND] " + player.getName() + ": /" + commandLabel + " " + (arg.toString().trim()));
    }

    public static void consoleMsg(String text)
    {
        log.info("[" + pluginName() + "] " + text);
    }

    public static void senderMsg(CommandSender sender, ChatColor color, String text)
    {
        // Unlike sendMsg, the name stays yellow and any sender, such as the console, is accepted.
        sender.sendMessage(ChatColor.YELLOW + "[" + pluginName() + "] " + color + text);
    }
}
