/* Stand-in for the host: a tile of the world. */
package net.runelite.api.coords;

import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public class WorldPoint implements Locatable {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    /** The stand-in's scene starts at tile (0, 0), 128 local units a tile. */
    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        return new WorldPoint(local.getX() >> 7, local.getY() >> 7, client.getPlane());
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public int getWorldX() {
        return x;
    }

    public int getWorldY() {
        return y;
    }

    /** The 64 by 64 tile region that holds this tile. */
    public int getRegionID() {
        return (x >> 6) << 8 | y >> 6;
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    /** Tiles apart along the longer axis; another plane is out of reach. */
    @Override
    public int distanceTo(Locatable other) {
        WorldPoint point = other.getWorldLocation();
        if (point.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(point.x - x), Math.abs(point.y - y));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WorldPoint)) {
            return false;
        }
        WorldPoint point = (WorldPoint) o;
        return x == point.x && y == point.y && plane == point.plane;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, plane);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
