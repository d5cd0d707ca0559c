/*
 * Stand-in for the host: the game client and the world it shows, held in memory.
 * The start and the tests fill it; what the plug-in does to it is recorded in order in actions.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.widgets.Widget;

public class Client {
    public Player localPlayer = new Player();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<GraphicsObject> graphicsObjects = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    /** Text of the widgets shown, by group id << 16 | child id. */
    public final Map<Integer, String> widgetTexts = new HashMap<>();
    public boolean bankOpen;
    public boolean enterInputOpen;
    public final List<String> actions = new ArrayList<>();

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public List<GraphicsObject> getGraphicsObjects() {
        return graphicsObjects;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    /** The stand-in keeps the local player's hit points only. */
    public int getBoostedSkillLevel(Skill skill) {
        return localPlayer.hitpoints;
    }

    public Widget getWidget(int groupId, int childId) {
        String text = widgetTexts.get(groupId << 16 | childId);
        return text == null ? null : new Widget(text);
    }

    public int getPlane() {
        return localPlayer.getWorldLocation().getPlane();
    }

    public void record(String action) {
        actions.add(action);
    }
}
