/* Stand-in for the host: the local player, as the start and the tests place it. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player implements Locatable {
    public WorldPoint location = new WorldPoint(0, 0, 0);
    public int animation = -1;
    public boolean moving;
    public int hitpoints = 99;

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isMoving() {
        return moving;
    }
}
