/* Stand-in for the host: a point of the loaded scene, in local units of 1/128 tile. */
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint {
    private final int x;
    private final int y;

    public LocalPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The centre of the tile; the stand-in's scene starts at tile (0, 0). */
    public static LocalPoint fromWorld(Client client, WorldPoint point) {
        return new LocalPoint((point.getX() << 7) + 64, (point.getY() << 7) + 64);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
