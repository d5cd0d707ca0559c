package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to brazier")
public class WalkToBrazierTask extends Task {
	private final DravaroState brazierState;

	@Inject
	public WalkToBrazierTask(DravaroState brazierState) {
		this.brazierState = brazierState;
	}

	@Override
	public boolean run() {
		if (!this.brazierState.isActive()) {
			return false;
		}

		Player player = Players.getLocal();
		WorldPoint location = this.brazierState.getBrazierArea().getLocation();

		if (player.isMoving() || location.distanceTo(player) <= 3) {
			return false;
		}

		Movement.walk(location);
		return true;
	}
}
