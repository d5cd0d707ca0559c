/* Stand-in for the host's scripting API: the non-player characters of the world. */
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPCs {
    /** The one nearest to the tile among those that the filter accepts, or null. */
    public static NPC getNearest(WorldPoint to, Predicate<NPC> filter) {
        return Static.getClient().npcs.stream()
                .filter(filter)
                .min(Comparator.comparingInt(npc -> npc.distanceTo(to)))
                .orElse(null);
    }
}
