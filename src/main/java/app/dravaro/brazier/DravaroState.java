package app.dravaro.brazier;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.api.InventorySetup;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

// What the plug-in, its tasks and the overlay know of the game, shared as one instance
@Singleton
public class DravaroState {
	private final static int arenaRegion = 6462;
	private final static int roundTimerVarbit = 7980;
	final static int root = 20695;
	private final static int kindling = 20696;
	private final static int litBrazier = 29314;
	private final static int brokenBrazier = 29313;
	private final static int fixingAnimationId = 3676;
	private final static int fletchingAnimationId = 1248;
	private final static int inventorySize = 28;
	private final static int hammer = 2347;
	private final static int tinderbox = 590;
	private final static int knife = 946;
	private final static int pointsGroupId = 396;
	private final static int pointsChildId = 4;
	private final SquireDravaroConfig config;
	private BrazierArea brazierArea;
	private boolean fletching;
	private int idleTicks;

	@Inject
	public DravaroState(SquireDravaroConfig config) {
		this.config = config;
		this.brazierArea = config.side();
	}

	@Subscribe
	public void onGameTick(GameTick tick) {
		idleTicks = Players.getLocal().getAnimation() == fletchingAnimationId ? 0 : idleTicks + 1;
		if (!Inventory.contains(root) || idleTicks >= 3) {
			fletching = false;
		}
	}

	public BrazierArea getBrazierArea() {
		return brazierArea;
	}

	public void nextArea() {
		BrazierArea[] areas = BrazierArea.values();
		brazierArea = areas[(brazierArea.ordinal() + 1) % areas.length];
	}

	public boolean isInsideArea() {
		return Players.getLocal().getWorldLocation().getRegionID() == arenaRegion;
	}

	public boolean isActive() {
		return isInsideArea();
	}

	// Seconds until the next round starts; the varbit counts game ticks of 0.6 s
	public int getStatus() {
		return Static.getClient().getVarbitValue(roundTimerVarbit) * 6 / 10;
	}

	public boolean isLit() {
		return isBrazier(litBrazier);
	}

	public boolean isBroken() {
		return isBrazier(brokenBrazier);
	}

	private boolean isBrazier(int objectId) {
		WorldPoint spot = brazierArea.getLocation();
		return TileObjects.getNearest(spot, (o) -> o.getId() == objectId && spot.distanceTo(o) <= 3) != null;
	}

	public boolean isFixing() {
		return Players.getLocal().getAnimation() == fixingAnimationId;
	}

	public void markFletched() {
		fletching = true;
		idleTicks = 0;
	}

	public boolean isBusy() {
		return fletching;
	}

	public boolean isBlocked() {
		return !Inventory.contains(root, kindling);
	}

	public int getFoodCount() {
		return Inventory.getCount(config.foodId());
	}

	public int getEnergy() {
		Widget points = Static.getClient().getWidget(pointsGroupId, pointsChildId);
		String digits = points == null ? "" : points.getText().replaceAll("\\D", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	public int getLogCapacity() {
		return inventorySize - Inventory.getAll().size() + Inventory.getCount(root, kindling);
	}

	public InventorySetup getInventorySetup() {
		InventorySetup setup = new InventorySetup()
				.add(config.axe().getItemId(), 1, 1)
				.add(hammer, 1, 1)
				.add(tinderbox, 1, 1);
		if (config.fletch()) {
			setup.add(knife, 1, 1);
		}
		return setup.add(config.foodId(), config.minimalFoodStart(), config.foodAmount());
	}
}
