/*
 * Keeps players who have not logged in from acting. On join it weighs playerMustRegister,
 * Permissions.opMustLogin, operator status, whether the player has played before and whether
 * PasswordConfig holds a password. From these it decides whether to add the player to the shared
 * List and which language message to send. Each other handler checks List.contains for the acting
 * player. When the matching Settings.whenPlayerHasNotLoggedIn toggle is false, it undoes or
 * cancels the action and, except for damage, sends mustLoginMsg. A player stays gated until
 * removed from List, and the config is read on each event, so a reload applies at the next event.
 */
package org.MimeTro.net.Listeners;

import org.MimeTro.net.Config.PasswordConfig;
import org.MimeTro.net.MimeTro;
import org.MimeTro.net.Stuffs.List;
import org.MimeTro.net.Stuffs.Log;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class MimeTroListener implements Listener {

	/**
	 * Used only for getConfig(). Settings are read when each event arrives rather than kept here,
	 * so a hand edit followed by /mimetro reload is seen at once, as StartTest checks.
	 */
	private MimeTro plugin;
	
	public MimeTroListener(MimeTro instance)
	{
		this.plugin = instance;
	}
	
    /**
     * Picks one of four paths by whether the player has played before and whether
     * playerMustRegister is set. An op with opMustLogin false is never added to List and only gets
     * mustNotLoginMsg. Under playerMustRegister, a player with no stored password is neither gated
     * nor messaged.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent playerJoinEvent)
    {
        //Our Variables
        Player player = playerJoinEvent.getPlayer();

        if(!player.hasPlayedBefore())
        {
            // Without compulsory registration, a new player with no stored password is given one
            // here, which GateTest reads back from passwords.yml as changeme.
            if(!plugin.getConfig().getBoolean("playerMustRegister"))
            {
                if(PasswordConfig.getPass(player) == null)
                {
                    // The password is stored before the op check, so an op who need not log in
                    // still ends up with one.
                    PasswordConfig.addPass(player);
                    if(player.isOp() && !plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                    {
                        Log.sendLangMsg(player, "mustNotLoginMsg");
                    }
                    else if(player.isOp() && plugin.getConfig().getBoolean("Permissions.opMustLogin"))
                    {
                        // This branch and the else below do the same thing: a non-op, or an op who
                        // must log in, is gated and sent firstJoinPassMsg.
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
                    // Reached when a password is already stored for a player the server counts as
                    // new, as after a restart in GateTest. The player is gated with
                    // playerHasNotPlayedBeforeMsg and is given no new password.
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
        // A separate if, not an else. The returning-player paths below never hand out a password.
        if(player.hasPlayedBefore())
        {
            if(!plugin.getConfig().getBoolean("playerMustRegister"))
            {
                // An op who must log in is gated here without the password check that non-ops get
                // below.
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
                    // A returning non-op with no stored password is left out of List, so none of
                    // the guards apply to them.
                    if(PasswordConfig.getPass(player) != null)
                    {
                        List.add(player);
                        Log.sendLangMsg(player, "playerHasPlayedBeforeMsg");
                    }
                }
            }
            else if(plugin.getConfig().getBoolean("playerMustRegister"))
            {
                // Same outcomes as the branch above, but every one of them first needs a stored
                // password.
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

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerMove(PlayerMoveEvent playerMoveEvent)
    {

        //Our Variables
        Player player = playerMoveEvent.getPlayer();
        // getBoolean gives false for a missing key, so a setting absent from config.yml means the
        // action is refused, here and in every guard below.
        if(List.contains(player) && !plugin.getConfig().getBoolean("Settings.whenPlayerHasNotLoggedIn.canPlayerMove"))
        {
            // Rather than cancelling, the player is teleported back to where the step began. A
            // move from 0 64 0 to 5 64 5 leaves them at 0 64 0, as GateTest checks, and the
            // message is sent for each refused move event.
            player.teleport(playerMoveEvent.getFrom());
            Log.sendLangMsg(player, "mustLoginMsg");
        }
    }

    /**
     * This handler and the three after it share one pattern: a gated player plus a false toggle
     * cancels the event, which undoes the action, and sends mustLoginMsg.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockPlace(BlockPlaceEvent blockPlaceEvent)
    {
        //Our Variables
        Player player = blockPlaceEvent.getPlayer();
        if(List.contains(player) && !plugin.getConfig().getBoolean("Settings.whenPlayerHasNotLoggedIn.canPlayerPlaceBlock"))
        {
            blockPlaceEvent.setCancelled(true);
            Log.sendLangMsg(player, "mustLoginMsg");
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onItemDrop(PlayerDropItemEvent playerDropItemEvent)
    {
        //Our Variables
        Player player = playerDropItemEvent.getPlayer();
        if(List.contains(player) && !plugin.getConfig().getBoolean("Settings.whenPlayerHasNotLoggedIn.canPlayerDropItems"))
        {
            playerDropItemEvent.setCancelled(true);
            Log.sendLangMsg(player, "mustLoginMsg");
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onItemPickup(PlayerPickupItemEvent playerPickupItemEvent)
    {
        //Our Variables
        Player player = playerPickupItemEvent.getPlayer();
        if(List.contains(player) && !plugin.getConfig().getBoolean("Settings.whenPlayerHasNotLoggedIn.canPlayerPickupItems"))
        {
            playerPickupItemEvent.setCancelled(true);
            Log.sendLangMsg(player, "mustLoginMsg");
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreak(BlockBreakEvent blockBreakEvent)
    {
        //Our Variables
        Player player = blockBreakEvent.getPlayer();
        if(List.contains(player) && !plugin.getConfig().getBoolean("Settings.whenPlayerHasNotLoggedIn.canPlayerBreakBlock"))
        {
            blockBreakEvent.setCancelled(true);
            Log.sendLangMsg(player, "mustLoginMsg");
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerCommand(PlayerCommandPreprocessEvent playerCommandPreprocessEvent)
    {
        //Our Variables
        Player player = playerCommandPreprocessEvent.getPlayer();
        // A message starting with /login passes even when commands are blocked, so a gated player
        // can still log in. The prefix test is case-sensitive, and a longer word such as /loginx
        // also passes. Every other command, /register included, is cancelled, e.g. /mimetro in
        // GateTest.
        if(List.contains(player) && !plugin.getConfig().getBoolean("Settings.whenPlayerHasNotLoggedIn.canPlayerDoCommands")
                && !playerCommandPreprocessEvent.getMessage().startsWith("/login"))
        {
            playerCommandPreprocessEvent.setCancelled(true);
            Log.sendLangMsg(player, "mustLoginMsg");
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerChat(PlayerChatEvent playerChatEvent)
    {
        //Our Variables
        Player player = playerChatEvent.getPlayer();
        // Chat gets the same /login prefix exemption as commands, so a chat line that begins with
        // /login is let through.
        if(List.contains(player) && !plugin.getConfig().getBoolean("Settings.whenPlayerHasNotLoggedIn.canPlayerChat")
        && !playerChatEvent.getMessage().startsWith("/login"))
        {
            playerChatEvent.setCancelled(true);
            Log.sendLangMsg(player, "mustLoginMsg");
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerHurt(EntityDamageEvent entityDamageEvent)
    {
        //Our Variables
        Entity entity = entityDamageEvent.getEntity();
            // The cast throws ClassCastException for any entity that is not a player, and the
            // empty catch swallows it, so damage to mobs and other entities is left alone.
            try {
                Player player = (Player) entity;
                if(List.contains(player) && !plugin.getConfig().getBoolean("Settings.whenPlayerHasNotLoggedIn.canPlayerHurt"))
                {
                    // The event is both cancelled and its damage set to zero. Unlike the other
                    // guards, no message is sent.
                    entityDamageEvent.setCancelled(true);
                    entityDamageEvent.setDamage(0);
                }
            } catch (Exception e) {}
    }

    /**
     * Refuses clicks on a fixed set of blocks for gated players when canPlayerInteract is false. A
     * click that hits no block is never refused.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerInteract(PlayerInteractEvent playerInteractEvent)
    {
        //Our Variables
        Player player = playerInteractEvent.getPlayer();
        // clicks into the air have no clicked block
        if(List.contains(player) && !plugin.getConfig().getBoolean("Settings.whenPlayerHasNotLoggedIn.canPlayerInteract")
                && playerInteractEvent.getClickedBlock() != null)
        {
            // Only these twelve block types are refused, and any other clicked block, e.g. STONE,
            // passes, as GateTest checks. The type is fetched again in each branch, and guarding a
            // new type needs its own branch with the same two lines.
            if(playerInteractEvent.getClickedBlock().getType() == Material.STONE_BUTTON)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.BURNING_FURNACE)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.FURNACE)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.CHEST)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.WORKBENCH)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.LEVER)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.DISPENSER)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.BREWING_STAND)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.WOODEN_DOOR)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.TRAP_DOOR)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
            else if(playerInteractEvent.getClickedBlock().getType() == Material.FENCE_GATE)
            {
                playerInteractEvent.setCancelled(true);
                Log.sendLangMsg(player, "mustLoginMsg");
            }
        }
    }
}
