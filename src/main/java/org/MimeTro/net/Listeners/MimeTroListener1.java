package org.MimeTro.net.Listeners;

import org.MimeTro.net.Config.PasswordConfig;
import org.MimeTro.net.MimeTro;
import org.MimeTro.net.Stuffs.List;
import org.MimeTro.net.Stuffs.Log;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MimeTroListener1 implements Listener {

	private MimeTro plugin;
	
	public MimeTroListener1(MimeTro instance)
	{
		this.plugin = instance;
	}
	
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent playerJoinEvent)
    {
        //Our Variables
        Player player = playerJoinEvent.getPlayer();

        if(!player.hasPlayedBefore())
        {
            if(!plugin.getConfig().getBoolean("playerMustRegister"))
            {
                if(PasswordConfig.getPass(player) == null)
                {
                    PasswordConfig.addPass(player);
                    if(player.isOp() && !plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                    {
                        Log.sendLangMsg(player, "mustNotLoginMsg");
                    }
                    else if(player.isOp() && plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                    {
                        List.add(player);
                        Log.sendLangMsg(player, "firstJoinPassMsg");
                    }
                    else
                    {
                        List.add(player);
                        Log.sendLangMsg(player, "firstJoinPassMsg");
                    }
                }
                else
                {
                    if(player.isOp() && !plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                        Log.sendLangMsg(player, "mustNotLoginMsg");
                    else if(player.isOp() && plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                    {
                        List.add(player);
                        Log.sendLangMsg(player, "playerHasNotPlayedBeforeMsg");
                    }
                    else
                    {
                        List.add(player);
                        Log.sendLangMsg(player, "playerHasNotPlayedBeforeMsg");
                    }
                }
            }
            else if(plugin.getConfig().getBoolean("playerMustRegister"))
            {
                if(PasswordConfig.getPass(player) != null) {
                    if (player.isOp() && !plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                        Log.sendLangMsg(player, "mustNotLoginMsg");
                    else if (player.isOp() && plugin.getConfig().getBoolean("Permissions.opMustLogin")) {
                        List.add(player);
                        Log.sendLangMsg(player, "playerHasNotPlayedBeforeMsg");
                    } else {
                        List.add(player);
                        Log.sendLangMsg(player, "playerHasNotPlayedBeforeMsg");
                    }
                }
            }
        }
        if(player.hasPlayedBefore())
        {
            if(!plugin.getConfig().getBoolean("playerMustRegister"))
            {
                if(player.isOp() && plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                {
                    List.add(player);
                    Log.sendLangMsg(player, "playerHasPlayedBeforeMsg");
                }
                else if(player.isOp() && !plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                {
                    Log.sendLangMsg(player, "mustNotLoginMsg");
                }
                else
                {
                    if(PasswordConfig.getPass(player) != null)
                    {
                        List.add(player);
                        Log.sendLangMsg(player, "playerHasPlayedBeforeMsg");
                    }
                }
            }
            else if(plugin.getConfig().getBoolean("playerMustRegister"))
            {
                if(PasswordConfig.getPass(player) != null) {
                    if (player.isOp() && plugin.getConfig().getBoolean("Permissions.opMustLogin")) {
                        List.add(player);
                        Log.sendLangMsg(player, "playerHasPlayedBeforeMsg");
                    } else if (player.isOp() && !plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                        Log.sendLangMsg(player, "mustNotLoginMsg");
                    else {
                        if (PasswordConfig.getPass(player) != null) {
                            List.add(player);
                            Log.sendLangMsg(player, "playerHasPlayedBeforeMsg");
                        }
                    }
                }
            }
        }
    }
}
