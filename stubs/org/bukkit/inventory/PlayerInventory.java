// Stand-in for the Bukkit API: a player's 36 slots, with the held item in the first.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	/** Adds each stack to a similar one already held, else to the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int free = -1;
			for (int i = slots.length - 1; i >= 0; i--) {
				if (item.isSimilar(slots[i])) {
					slots[i].setAmount(slots[i].getAmount() + item.getAmount());
					item = null;
					break;
				} else if (slots[i] == null) {
					free = i;
				}
			}
			if (item != null && free >= 0) {
				slots[free] = item;
			}
		}
	}

	/** The live stack in hand, or null when the hand is empty. */
	public ItemStack getItemInHand() {
		return slots[0];
	}

	public void setItemInHand(ItemStack item) {
		slots[0] = item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}
}
