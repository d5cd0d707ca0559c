/* Stand-in for the host's scripting API: walking; each move is recorded, not acted out. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement {
    public static void walk(WorldPoint point) {
        Static.getClient().record("walk " + point);
    }

    public static void walkTo(WorldPoint point) {
        Static.getClient().record("walkTo " + point);
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().record("setDestination " + point);
    }

    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }
}
