/* Stand-in for the host: a widget of the game's interface that is shown, with its text. */
package net.runelite.api.widgets;

public class Widget {
    private final String text;

    public Widget(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
