package app.dravaro.brazier;

import net.runelite.api.coords.WorldPoint;

public enum BrazierArea {
	EAST(new WorldPoint(1639, 3996, 0)),
	WEST(new WorldPoint(1621, 3996, 0));

	// The tile the player stands on by this side's brazier
	private final WorldPoint location;

	BrazierArea(WorldPoint location) {
		this.location = location;
	}

	public WorldPoint getLocation() {
		return location;
	}
}
