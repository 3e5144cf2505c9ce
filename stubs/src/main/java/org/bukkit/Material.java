// Stand-in for Bukkit's Material: the blocks that the plug-in names, and air and stone to click, place or break.
package org.bukkit;

public enum Material {
    AIR, STONE, STONE_BUTTON, BURNING_FURNACE, FURNACE, CHEST, WORKBENCH, LEVER, DISPENSER,
    ENCHANTMENT_TABLE, BREWING_STAND, WOODEN_DOOR, TRAP_DOOR, FENCE_GATE
}
