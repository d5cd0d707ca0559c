/*
 * Stand-in for the host: an overlay drawn as one panel. Its subclass fills panelComponent before
 * each render; render draws it, keeps what it drew as text and empties it for the next frame.
 */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    private OverlayPosition position;
    private OverlayLayer layer;
    private OverlayPriority priority;
    private String lastDrawn = "";

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public void setLayer(OverlayLayer layer) {
        this.layer = layer;
    }

    public void setPriority(OverlayPriority priority) {
        this.priority = priority;
    }

    public Dimension render(Graphics2D graphics) {
        Dimension size = panelComponent.render(graphics);
        lastDrawn = panelComponent.getText();
        panelComponent.getChildren().clear();
        return size;
    }

    public String getLastDrawn() {
        return lastDrawn;
    }
}
