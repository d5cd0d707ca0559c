/* Stand-in for the host's scripting API: the local player's inventory, one item a slot. */
package net.unethicalite.api.items;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    public static List<Item> getAll() {
        return Static.getClient().inventory;
    }

    public static Item getFirst(int... ids) {
        return withIds(ids).findFirst().orElse(null);
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static int getCount(int... ids) {
        return (int) withIds(ids).count();
    }

    private static Stream<Item> withIds(int... ids) {
        return getAll().stream().filter(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
    }
}
