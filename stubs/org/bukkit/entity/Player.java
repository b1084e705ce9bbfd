// Stand-in for the Bukkit API: an online player, its inventory, food level and potion effects.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private int foodLevel;

	public Player(String name, PrintStream out, boolean op, int foodLevel) {
		super(name, out, op);
		this.foodLevel = foodLevel;
	}

	/**
	 * A real player sees the bare text in chat; here the name is put in front, so Steve's lines
	 * and the console's can be told apart in one stream.
	 */
	public void sendMessage(String message) {
		super.sendMessage("[" + getName() + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	/** An effect of a type already active replaces it. */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Iterable<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}
}
