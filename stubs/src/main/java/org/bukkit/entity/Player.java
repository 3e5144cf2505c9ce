// Stand-in for Bukkit's Player: the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public interface Player extends Entity, CommandSender {
    String getName();

    boolean isOp();

    boolean hasPlayedBefore();

    /** True for an op, or when the player holds the permission's node. */
    boolean hasPermission(Permission permission);

    boolean teleport(Location location);
}
