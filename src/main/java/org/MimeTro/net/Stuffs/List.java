/*
 * Keeps a static set of players as keys of a map with null values; the constructor only stores the
 * plugin and never touches that set.
 */
package org.MimeTro.net.Stuffs;

import java.util.HashMap;

import org.MimeTro.net.MimeTro;
import org.bukkit.entity.Player;

public class List {

    public MimeTro plugin;

	private static final HashMap<Player, String> notLoggedInJetList = new HashMap<Player, String>();
	
	//our constructor
    public List(MimeTro mimeTro)
    {
        this.plugin = mimeTro;
    }
	
	public static void add(Player player)
	{
		// Adding a player twice still leaves one entry.
		notLoggedInJetList.put(player, null);
	}
	
	public static void remove(Player player)
	{
		notLoggedInJetList.remove(player);
	}
	
	public static boolean contains(Player player)
	{
		return notLoggedInJetList.containsKey(player);
	}
	
}
