// Stand-in for the Bukkit API: the potion effect types talroVel applies.
package org.bukkit.potion;

public enum PotionEffectType {
	ABSORPTION, REGENERATION, SPEED, INCREASE_DAMAGE, DAMAGE_RESISTANCE, FIRE_RESISTANCE
}
