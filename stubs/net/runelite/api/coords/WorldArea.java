/* Stand-in for the host: a rectangle of tiles, from its south-west tile. */
package net.runelite.api.coords;

public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    /** The tile touches a side of the area, diagonals left out. */
    public boolean isInMeleeDistance(WorldPoint point) {
        if (point.getPlane() != plane) {
            return false;
        }
        int px = point.getX();
        int py = point.getY();
        boolean alongX = px >= x && px < x + width && (py == y - 1 || py == y + height);
        boolean alongY = py >= y && py < y + height && (px == x - 1 || px == x + width);
        return alongX || alongY;
    }
}
