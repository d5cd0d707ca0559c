/* Stand-in for the host: one row of a panel, drawn at a place and width, readable as text. */
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    /** Draws the row with its top left at x, y and returns its height. */
    int render(Graphics2D graphics, int x, int y, int width);

    String getText();
}
