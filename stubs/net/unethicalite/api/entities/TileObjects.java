/* Stand-in for the host's scripting API: the objects on the tiles of the world. */
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects {
    /** The one nearest to the local player with one of the ids, or null. */
    public static TileObject getNearest(int... ids) {
        return getNearest(Players.getLocal().getWorldLocation(), o -> IntStream.of(ids).anyMatch(id -> id == o.getId()));
    }

    /** The one nearest to the tile among those that the filter accepts, or null. */
    public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter) {
        return Static.getClient().objects.stream()
                .filter(filter)
                .min(Comparator.comparingInt(o -> o.distanceTo(to)))
                .orElse(null);
    }
}
