/* Stand-in for the host: anything that stands on a tile of the world. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();

    default int distanceTo(Locatable other) {
        return getWorldLocation().distanceTo(other);
    }
}
