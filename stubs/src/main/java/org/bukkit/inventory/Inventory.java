// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** The title, the size and each filled slot, a line each. */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("\"" + title + "\", " + items.length + " slots");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				b.append("\n  slot ").append(i).append(": ").append(items[i]);
			}
		}
		return b.toString();
	}
}
