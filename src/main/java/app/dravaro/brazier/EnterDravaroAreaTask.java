/*
 * Moves the character into the area. This happens only when banking is enabled, walking is
 * allowed, the state reports the character outside and the inventory already matches the
 * configured setup. It then interacts with the nearest object of the stored id, or walks toward a
 * fixed world point when none is found. The static block must fill constants before the action
 * string and the derived fields are set, since every later step indexes that array. run() reads
 * the shared DravaroState and config from the constructor and leaves early at each unmet
 * condition.
 */
package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Entering Dravaro Area", priority = 1)
public class EnterDravaroAreaTask extends Task {
    private final SquireDravaroConfig config;
    private static final int objectId;
    private static int[] constants;
    private static String[] actions;
    private final DravaroState state;
    private static final WorldPoint entryPoint;

    static {
        // initConstants must run first, because initStrings, objectId and entryPoint all read
        // constants, which stays null until it is filled.
        EnterDravaroAreaTask.initConstants();
        EnterDravaroAreaTask.initStrings();
        objectId = constants[2];
        // The plane argument reuses constants[0], the same value the code uses elsewhere as the
        // first array index.
        entryPoint = new WorldPoint(constants[4], constants[5], constants[0]);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key index and the input index start at the same value and advance together, so the
        // modulo below wraps the key for inputs longer than it.
        int keyIndex = constants[0];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int index = constants[0];
        while (EnterDravaroAreaTask.isLessThan(index, length)) {
            char currentChar = encodedChars[index];
            // With a two-character key, the third input character is XORed with key character 0
            // again, because 2 % 2 is 0.
            char decodedChar = (char) (currentChar ^ keyChars[keyIndex % keyChars.length]);
            result.append(decodedChar);
            "".length();
            keyIndex++;
            index++;
            "".length();
            if (-"   ".length() >= 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initStrings() {
        actions = new String[constants[1]];
        actions[constants[0]] = EnterDravaroAreaTask.decodeXor("", "");
    }

    @Override
    public boolean run() {
        // Entering is only attempted when banking is turned on in config; otherwise the task
        // declines at once.
        if (isZero(config.bank() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Any open text-input dialog is closed before moving or interacting.
        if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0)) {
            Dialog.close();
        }
        if (isNonZero(Movement.shouldWalk() ? 1 : 0) && !isNonZero(state.isInsideArea() ? 1 : 0)) {
            // The character must already carry the configured inventory; until then entering is
            // deferred, and OpenBankTask and HandleBankingTask handle restocking while outside.
            if (isZero(state.getInventorySetup().matchesInventory() ? 1 : 0)) {
                return constants[0] != 0;
            }
            // This is a single-element id array for the entry object, holding the same value as
            // objectId.
            int[] ids = new int[constants[1]];
            ids[constants[0]] = constants[2];
            TileObject entry = TileObjects.getNearest(ids);
            if (isNull(entry)) {
                // With no entry object in view, walk toward the fixed entry point and return the
                // same result as the early exits, so a later run retries.
                Movement.walk(entryPoint);
                sleep(constants[1]);
                return constants[0] != 0;
            }
            // Interacts using the decoded action, waits constants[3], then returns constants[1] !=
            // 0, which is true because constants[1] is " ".length(), one.
            entry.interact(actions[constants[0]]);
            sleep(constants[3]);
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    @Inject
    public EnterDravaroAreaTask(DravaroState state, SquireDravaroConfig config) {
        this.state = state;
        this.config = config;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0x2F ^ 0x29) & ~(0x50 ^ 0x56);
        constants[1] = " ".length();
        constants[2] = ~0xD24 & 0x7FAE;
        constants[3] = "  ".length();
        constants[4] = -(~0x4596 & 0x55B7) & (~0x2800 & 0x3E7E);
        constants[5] = -(~0x54B0 & 0x74B5) & (~0x4000 & 0x6F7F);
    }
}
