/* Stand-in for the host: an object on a tile; an interaction with it is recorded, not acted out. */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {
    private final int id;
    private final String name;
    private final WorldPoint location;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getWorldX() {
        return location.getWorldX();
    }

    public int getWorldY() {
        return location.getWorldY();
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }

    public void interact(String action) {
        Static.getClient().record("interact object " + id + " with " + action);
    }
}
