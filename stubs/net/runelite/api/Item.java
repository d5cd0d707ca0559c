/* Stand-in for the host: an item in an inventory slot; what is done with it is recorded, not acted out. */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public class Item {
    private final int id;
    private final List<String> actions;

    public Item(int id, String... actions) {
        this.id = id;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }

    public void interact(String action) {
        Static.getClient().record("interact item " + id + " with " + action);
    }

    public void useOn(Item target) {
        Static.getClient().record("use item " + id + " on item " + target.getId());
    }
}
