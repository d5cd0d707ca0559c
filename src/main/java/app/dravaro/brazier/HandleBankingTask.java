/*
 * Withdraws the configured inventory setup once a bank is open, but only when banking is enabled
 * in config and the current inventory does not already match. It acts after OpenBankTask has
 * opened the bank. Each unmet precondition returns the same early result, and otherwise the result
 * of InventorySetup.withdraw() is passed straight through.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Handle banking", priority = 10, blocking = true)
public class HandleBankingTask extends Task {
    private final SquireDravaroConfig config;
    private final DravaroState state;

    private static int[] constants;

    static {
        HandleBankingTask.initConstants();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @Inject
    public HandleBankingTask(SquireDravaroConfig config, DravaroState state) {
        this.config = config;
        this.state = state;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0xD5 ^ 0x8A) & ~(0xC1 ^ 0x9E);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Override
    public boolean run() {
        if (isZero(config.bank() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Nothing is withdrawn until the bank interface is open.
        if (isZero(Bank.isOpen() ? 1 : 0)) {
            return constants[0] != 0;
        }
        InventorySetup gear = state.getInventorySetup();
        if (isNonZero(gear.matchesInventory() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // This is reached only on a mismatch, so withdraw is never called for a setup that is
        // already complete.
        return gear.withdraw();
    }
}
