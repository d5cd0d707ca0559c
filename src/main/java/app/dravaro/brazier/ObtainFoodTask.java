package app.dravaro.brazier;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Eating", priority = 20, blocking = true)
public class ObtainFoodTask extends Task {
	private final SquireDravaroConfig config;

	@Inject
	public ObtainFoodTask(SquireDravaroConfig config) {
		this.config = config;
	}

	@Override
	public boolean run() {
		if (Static.getClient().getBoostedSkillLevel(Skill.HITPOINTS) > config.eatAtHp()) {
			return false;
		}

		Item food = Inventory.getFirst(config.foodId());

		if (food == null) {
			return false;
		}

		food.interact(food.hasAction("Drink") ? "Drink" : "Eat");
		return true;
	}
}
