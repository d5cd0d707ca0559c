package gg.normetro.api;

import java.util.ArrayList;
import java.util.List;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * The items a trip needs, each with the count that is enough to start and the count to withdraw.
 */
public class InventorySetup {

    private final List<Entry> entries = new ArrayList<>();

    public InventorySetup add(int itemId, int enough, int withdraw) {
        entries.add(new Entry(itemId, enough, withdraw));
        return this;
    }

    public boolean matchesInventory() {
        return entries.stream().allMatch(entry -> Inventory.getCount(entry.itemId) >= entry.enough);
    }

    /**
     * With the bank open: deposits the inventory when it holds anything outside the setup, else
     * withdraws the first missing item's shortfall.
     *
     * @return true when it did one of those
     */
    public boolean withdraw() {
        if (Inventory.getAll().stream().anyMatch(item -> entries.stream().noneMatch(entry -> entry.itemId == item.getId()))) {
            Bank.depositInventory();
            return true;
        }
        for (Entry entry : entries) {
            int held = Inventory.getCount(entry.itemId);
            if (held < entry.enough) {
                Bank.withdraw(entry.itemId, Math.max(entry.withdraw, entry.enough) - held);
                return true;
            }
        }
        return false;
    }

    private static final class Entry {
        private final int itemId;
        private final int enough;
        private final int withdraw;

        private Entry(int itemId, int enough, int withdraw) {
            this.itemId = itemId;
            this.enough = enough;
            this.withdraw = withdraw;
        }
    }
}
