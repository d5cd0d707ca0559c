/* Stand-in for the host's scripting API: the players of the world. */
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players {
    public static Player getLocal() {
        return Static.getClient().getLocalPlayer();
    }
}
