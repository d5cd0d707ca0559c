/* Stand-in for the host: where on the screen an overlay is placed. */
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    ABOVE_CHATBOX_RIGHT
}
