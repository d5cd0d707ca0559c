package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Exiting Dravaro Area", priority = 3, blocking = true)
public class ExitDravaroAreaTask extends Task {
	// The entry tile south of the arena door
	private static final WorldPoint entryPoint = new WorldPoint(1630, 3963, 0);
	private final DravaroState brazierState;
	private final SquireDravaroConfig config;

	@Inject
	public ExitDravaroAreaTask(DravaroState brazierState, SquireDravaroConfig config) {
		this.brazierState = brazierState;
		this.config = config;
	}

	@Override
	public boolean run() {
		if (!config.bank() || !brazierState.isInsideArea() || brazierState.getStatus() <= 0
				|| brazierState.getFoodCount() >= config.minimalFoodStart()) {
			return false;
		}

		Movement.walkTo(entryPoint);
		return true;
	}
}
