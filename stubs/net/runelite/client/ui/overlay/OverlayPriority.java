/* Stand-in for the host: which overlay wins a shared place. */
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    MED
}
