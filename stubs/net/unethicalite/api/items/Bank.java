/* Stand-in for the host's scripting API: the bank; deposits and withdrawals are recorded, not acted out. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    public static void depositInventory() {
        Static.getClient().record("deposit inventory");
    }

    public static void withdraw(int id, int amount) {
        Static.getClient().record("withdraw " + id + " x" + amount);
    }
}
