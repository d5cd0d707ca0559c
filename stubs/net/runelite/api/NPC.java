/* Stand-in for the host: a non-player character of the world. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC implements Locatable {
    private final int id;
    private final WorldPoint location;

    public NPC(int id, WorldPoint location) {
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }
}
