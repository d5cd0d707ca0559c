/* Stand-in for the host: the client that the scripting API reads and acts through. */
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client = new Client();

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client client) {
        Static.client = client;
    }
}
