// Stand-in for the Bukkit API: the one item type talroVel makes.
package org.bukkit;

public enum Material {
	GOLDEN_APPLE
}
