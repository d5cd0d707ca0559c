/* Stand-in for the host: an object that covers sizeX by sizeY tiles from its south-west tile. */
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject {
    private final int sizeX;
    private final int sizeY;

    public GameObject(int id, String name, WorldPoint location, int sizeX, int sizeY, String... actions) {
        super(id, name, location, actions);
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }

    public WorldArea getWorldArea() {
        WorldPoint location = getWorldLocation();
        return new WorldArea(location.getX(), location.getY(), sizeX, sizeY, location.getPlane());
    }
}
