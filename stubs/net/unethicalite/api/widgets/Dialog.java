/* Stand-in for the host's scripting API: the game's dialogs; closing one is recorded, not acted out. */
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isEnterInputOpen() {
        return Static.getClient().enterInputOpen;
    }

    public static void close() {
        Static.getClient().record("close dialog");
    }
}
