/*
 * Gets the character to a bank when banking is enabled, no bank is open, the character is outside
 * the area and the inventory doesn't match the setup. If crate opening is enabled and the
 * inventory holds either of two crate ids, it interacts with the first such crate instead.
 * Otherwise it interacts with the nearest bank object, walking to a fixed point when that object
 * is missing or out of reach. The static block fills constants, then decrypts the two action
 * strings, then sets objectId. The crate action sits at index constants[0] and the bank action at
 * constants[3].
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Opening bank", priority = 5, blocking = true)
public class OpenBankTask extends Task {
    private static String[] actions;
    private static int[] constants;
    private final SquireDravaroConfig config;
    private static final int objectId;
    private final DravaroState state;

    static {
        OpenBankTask.initConstants();
        OpenBankTask.initActions();
        objectId = constants[5];
    }

    private static String decryptDesKeyed(String encrypted, String key) {
        try {
            // The key is the UTF-8 key string hashed with MessageDigest, then cut or zero-padded
            // by Arrays.copyOf to constants[8] bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initActions() {
        actions = new String[constants[1]];
        actions[constants[0]] = OpenBankTask.decryptWithDigest("", "");
        actions[constants[3]] = OpenBankTask.decryptDesKeyed("", "");
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    @Inject
    public OpenBankTask(DravaroState state, SquireDravaroConfig config) {
        this.state = state;
        this.config = config;
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = (0xC6 ^ 0x87) & ~(0xCE ^ 0x8F);
        constants[1] = "  ".length();
        constants[2] = -(~0x11D8 & 0x37D9) & (~0x920 & 0x7FFF);
        constants[3] = " ".length();
        constants[4] = -(~0x2060 & 0x326A) & (~0x4C0 & 0x77FD);
        constants[5] = -(~0x7422 & 0x7D63) & (~0x12 & 0x7BDB);
        constants[6] = -(~0x8A & 0x198F) & (~0 & 0x1F67);
        constants[7] = -(~0x4A9 & 0x14BF) & (~0x6082 & 0x7FFF);
        constants[8] = 0x29 ^ 0x7C ^ (0x2C ^ 0x71);
    }

    @Override
    public boolean run() {
        if (isZero(config.bank() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Skips when a bank is already open, which leaves withdrawal to HandleBankingTask, or when
        // the character is inside the area.
        if (!isZero(Bank.isOpen() ? 1 : 0) || isNonZero(state.isInsideArea() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNonZero(state.getInventorySetup().matchesInventory() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Crates are tried before the bank. The id array holds constants[2] and constants[4], and
        // getFirst returns the first inventory item carrying either id.
        if (isNonZero(config.openCrates() ? 1 : 0)) {
            int[] ids = new int[constants[1]];
            ids[constants[0]] = constants[2];
            ids[constants[3]] = constants[4];
            Item crate = Inventory.getFirst(ids);
            if (OpenBankTask.isNotNull(crate)) {
                crate.interact(actions[constants[0]]);
                // A crate interaction returns constants[3] != 0 at once, with no sleep, so the
                // bank is not approached in the same run.
                return constants[3] != 0;
            }
        }
        int[] ids = new int[constants[3]];
        ids[constants[0]] = constants[5];
        TileObject chest = TileObjects.getNearest(ids);
        if (OpenBankTask.isNotNull(chest)) {
            // If the object is found but can't be interacted with from here, walk to the fixed
            // point built from constants[6] and constants[7] and retry on a later run.
            if (isZero(Reachable.isInteractable(chest) ? 1 : 0)) {
                Movement.walkTo(new WorldPoint(constants[6], constants[7], constants[0]));
                return constants[0] != 0;
            }
            // The bank action sits at index constants[3]; after interacting, the task sleeps
            // constants[1] before reporting constants[3] != 0.
            chest.interact(actions[constants[3]]);
            sleep(constants[1]);
            return constants[3] != 0;
        }
        // When no bank object is nearby at all, the same fixed-point walk is used to bring it into
        // range.
        Movement.walkTo(new WorldPoint(constants[6], constants[7], constants[0]));
        "".length();
        return constants[0] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static String decryptWithDigest(String encrypted, String key) {
        try {
            // Unlike decryptDesKeyed, this uses the whole digest as the key, with no truncation to
            // a fixed byte length.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
