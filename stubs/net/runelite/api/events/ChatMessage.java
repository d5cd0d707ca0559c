/* Stand-in for the host: a chat message posted on the event bus. */
package net.runelite.api.events;

public class ChatMessage {
    private final String message;

    public ChatMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
