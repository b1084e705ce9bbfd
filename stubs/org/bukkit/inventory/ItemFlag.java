// Stand-in for the Bukkit API: the item flags talroVel sets.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES, HIDE_ENCHANTS
}
