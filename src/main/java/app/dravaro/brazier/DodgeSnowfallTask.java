package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
		name = "Dodging snowfall damage",
		priority = 5,
		blocking = true
)
public class DodgeSnowfallTask extends Task {
    private final List<WorldPoint> points = new ArrayList<>();
    private final DravaroState brazierState;

    @Inject
    public DodgeSnowfallTask(DravaroState brazierState) {
        this.brazierState = brazierState;
    }

    @Override
    public boolean run() {
        WorldPoint wp = Players.getLocal().getWorldLocation();
        Client client = Static.getClient();

        points.clear();

        for (GraphicsObject object : client.getGraphicsObjects()) {
            if (object != null) {
                if (object.getId() != 502) {
                    continue;
                }

                LocalPoint location = object.getLocation();

                if (location == null) {
                    continue;
                }

                WorldPoint obWp = WorldPoint.fromLocal(client, location);
                points.add(obWp);
            }
        }

        if (!points.contains(wp)) {
            return points.contains(brazierState.getBrazierArea().getLocation());
        }

        wp = wp.dy(-1);
        int i = 0;

        while (points.contains(wp) && i < 5) {
            wp = wp.dy(-1);
            i++;
        }

        Movement.setDestination(wp);
        return true;
    }

    public List<WorldPoint> getPoints() {
        return this.points;
    }
}
