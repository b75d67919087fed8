// Stand-in for the Bukkit API.
package org.bukkit;

public class World {

	private final String name;
	private boolean storm, thundering;

	public World(String name) {
		this.name = name;
	}

	public void setStorm(boolean storm) {
		this.storm = change("storm", this.storm, storm);
	}

	public void setThundering(boolean thundering) {
		this.thundering = change("thunder", this.thundering, thundering);
	}

	private boolean change(String weather, boolean was, boolean now) {
		if (now != was) {
			// Prints each real change; Bukkit's World prints nothing.
			Bukkit.server.out.println(name + ": the " + weather + (now ? " starts" : " stops"));
		}
		return now;
	}
}
