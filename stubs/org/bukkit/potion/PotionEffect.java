// Stand-in for the Bukkit API: one potion effect, its length in ticks and its zero-based amplifier.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public String toString() {
		return type + " " + duration + " ticks, amplifier " + amplifier;
	}
}
