/* Stand-in for the host: a panel that lays its rows out top to bottom inside its border. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension(129, 0);

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics) {
        int height = border.y + border.height + children.size() * graphics.getFontMetrics().getHeight();
        graphics.setColor(new Color(70, 61, 50, 200));
        graphics.fillRect(0, 0, preferredSize.width, Math.max(height, preferredSize.height));
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            y += child.render(graphics, border.x, y, preferredSize.width - border.x - border.width);
        }
        return new Dimension(preferredSize.width, y + border.height);
    }

    public String getText() {
        return children.stream().map(LayoutableRenderableEntity::getText).collect(Collectors.joining("\n"));
    }
}
