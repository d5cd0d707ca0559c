/* Stand-in for the host's scripting API: the stand-in has no walls, so reach is a matter of distance. */
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

public class Reachable {
    private static final int REACH = 10;

    public static boolean isInteractable(TileObject object) {
        return Players.getLocal().distanceTo(object) <= REACH;
    }
}
