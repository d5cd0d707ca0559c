package gg.normetro.dravaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dravaro.brazier.BrazierArea;
import app.dravaro.brazier.BrazierFixTask;
import app.dravaro.brazier.BurnBrazierTask;
import app.dravaro.brazier.DodgeBrazierTask;
import app.dravaro.brazier.DravaroState;

import gg.normetro.client.plugins.fw.Task;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginManager;

import org.junit.Test;

public class SquireDravaroTest {
    private static final WorldPoint EAST = BrazierArea.EAST.getLocation();
    private static final WorldPoint IN_ARENA = new WorldPoint(1630, 3990, 0);
    private static final WorldPoint BY_BANK = new WorldPoint(1632, 3950, 0);

    private final PluginManager host = new PluginManager();
    private final Client world = host.client;
    private final SquireDravaro plugin = new SquireDravaro();
    private DravaroState state;
    private boolean lookedForBrazier;

    private void start(Object... settings) throws Exception {
        for (int i = 0; i < settings.length; i += 2) {
            host.configManager.setConfiguration("squirewintertodt", (String) settings[i], settings[i + 1]);
        }
        host.startPlugin(plugin);
        state = host.injector.getInstance(DravaroState.class);
    }

    private List<String> tick() {
        world.actions.clear();
        host.tick();
        return new ArrayList<>(world.actions);
    }

    private String currentTask() {
        return plugin.getManager().getCurrentTask();
    }

    private void hold(int... ids) {
        for (int id : ids) {
            world.inventory.add(new Item(id));
        }
    }

    private GameObject object(int id, WorldPoint location) {
        GameObject object = new GameObject(id, null, location, 1, 1);
        world.objects.add(object);
        return object;
    }

    // An object by the east brazier that tells when a task reads its name, the point where the hidden strings begin
    private void nameProbe() {
        world.objects.add(new GameObject(0, null, EAST.dy(1), 1, 1) {
            @Override
            public String getName() {
                lookedForBrazier = true;
                return null;
            }
        });
    }

    private boolean looksForBrazier(Class<? extends Task> type) {
        lookedForBrazier = false;
        plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().get().run();
        return lookedForBrazier;
    }

    @Test
    public void startRegistersAndRunsOnTicksAndStopUndoesIt() throws Exception {
        start();
        assertTrue(host.eventBus.isRegistered(state));
        assertEquals(1, host.overlayManager.getOverlays().size());
        assertTrue(plugin.getManager().getTasks().stream().anyMatch(host.eventBus::isRegistered));
        hold(1935);
        assertEquals(1, tick().size());

        host.stopPlugin(plugin);
        assertFalse(host.eventBus.isRegistered(state));
        assertTrue(host.overlayManager.getOverlays().isEmpty());
        assertTrue(plugin.getManager().getTasks().stream().noneMatch(host.eventBus::isRegistered));
        assertTrue(plugin.isPaintDisabled());
        assertEquals(List.of(), tick());
    }

    @Test
    public void setValueReachesTheTasksAndUnsetOneIsTheDefault() throws Exception {
        start("eatAt", 10);
        world.localPlayer.hitpoints = 8;
        hold(6685);
        assertEquals(List.of("interact item 6685 with Eat"), tick());
    }

    @Test
    public void overlayDrawsTaskAndActivityAndStatusOnlyWhileActive() throws Exception {
        start();
        hold(1935);
        tick();
        host.draw(300, 130);
        String drawn = host.overlayManager.getOverlays().get(0).getLastDrawn();
        assertTrue(drawn.contains("Dropping empty jug"));
        assertTrue(drawn.contains("false"));
        assertEquals(4, drawn.split("\n").length);

        world.localPlayer.location = IN_ARENA;
        world.varbits.put(7980, 20);
        host.draw(300, 130);
        drawn = host.overlayManager.getOverlays().get(0).getLastDrawn();
        assertTrue(drawn.contains("true"));
        assertTrue(drawn.contains("12"));
        assertEquals(6, drawn.split("\n").length);
    }

    @Test
    public void openBankWalksToTheChestOpensCratesFirstAndPausesAfterUsingIt() throws Exception {
        start("bank", true, "openCrates", true);
        world.localPlayer.location = BY_BANK;
        GameObject farChest = object(29321, BY_BANK.dy(30));
        assertEquals(List.of("walkTo (1635, 3944, 0)"), tick());

        hold(20703);
        assertTrue(tick().get(0).startsWith("interact item 20703"));

        world.inventory.clear();
        world.objects.remove(farChest);
        object(29321, BY_BANK.dy(2));
        assertTrue(tick().get(0).startsWith("interact object 29321"));
        assertEquals("Opening bank", currentTask());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertTrue(tick().get(0).startsWith("interact object 29321"));
    }

    @Test
    public void bankingDepositsOtherItemsThenWithdrawsWhatIsMissing() throws Exception {
        start("bank", true, "fletch", true);
        world.localPlayer.location = BY_BANK;
        world.bankOpen = true;
        hold(6739, 1935);
        assertEquals(List.of("deposit inventory"), tick());

        world.inventory.clear();
        hold(6739, 2347, 590);
        assertEquals(List.of("withdraw 946 x1"), tick());
        hold(946);
        assertEquals(List.of("withdraw 6685 x4"), tick());
        hold(6685);
        assertTrue(tick().stream().noneMatch(action -> action.startsWith("withdraw") || action.startsWith("deposit")));
    }

    @Test
    public void enterClosesTheInputDialogThenUsesTheDoorOrWalksToIt() throws Exception {
        start("bank", true);
        world.localPlayer.location = BY_BANK;
        world.enterInputOpen = true;
        assertTrue(tick().contains("close dialog"));

        world.enterInputOpen = false;
        hold(6739, 2347, 590, 6685);
        GameObject door = object(29322, new WorldPoint(1630, 3965, 0));
        assertTrue(tick().get(0).startsWith("interact object 29322"));
        assertEquals("Entering Dravaro Area", currentTask());

        world.objects.remove(door);
        tick();
        tick();
        assertEquals(List.of("walk (1630, 3963, 0)"), tick());
    }

    @Test
    public void walksToTheBrazierInsideTheArenaUnlessMoving() throws Exception {
        start();
        world.localPlayer.location = IN_ARENA;
        assertEquals(List.of("walk (1639, 3996, 0)"), tick());
        assertEquals("Walking to brazier", currentTask());
        world.localPlayer.moving = true;
        assertEquals(List.of(), tick());
    }

    @Test
    public void lightWalksBackBeforeARoundAndMovesToTheNextSideWithoutTheNpc() throws Exception {
        start("side", BrazierArea.WEST);
        world.localPlayer.location = IN_ARENA;
        world.varbits.put(7980, 10);
        assertEquals(List.of("walk (1621, 3996, 0)"), tick());
        assertEquals("Lighting Brazier", currentTask());

        world.localPlayer.location = BrazierArea.WEST.getLocation();
        world.varbits.put(7980, 0);
        for (int i = 0; i < 9; i++) {
            assertEquals(List.of(), tick());
        }
        assertEquals(List.of("walk (1639, 3996, 0)"), tick());
        assertEquals(BrazierArea.EAST, state.getBrazierArea());
    }

    private void assertLooksOnlyWhenActiveIdleAndFed(Class<? extends Task> type) throws Exception {
        start();
        nameProbe();
        world.localPlayer.location = BY_BANK;
        hold(20695);
        assertFalse(looksForBrazier(type));
        world.localPlayer.location = EAST;
        assertTrue(looksForBrazier(type));
        state.markFletched();
        assertFalse(looksForBrazier(type));
        world.inventory.clear();
        assertFalse(looksForBrazier(type));
    }

    @Test
    public void feedingWaitsWhileInactiveBusyOrBlocked() throws Exception {
        assertLooksOnlyWhenActiveIdleAndFed(BurnBrazierTask.class);
    }

    @Test
    public void dodgingTheBrazierWaitsWhileInactiveBusyOrBlocked() throws Exception {
        assertLooksOnlyWhenActiveIdleAndFed(DodgeBrazierTask.class);
    }

    @Test
    public void fletchingUsesARootOnTheKnifeWhilePointsAreShort() throws Exception {
        start("fletch", true);
        world.localPlayer.location = EAST;
        object(29314, EAST.dy(1));
        hold(20695, 20695, 946);
        world.widgetTexts.put(396 << 16 | 4, "Points<br>480");
        assertEquals(List.of(), tick());

        world.widgetTexts.put(396 << 16 | 4, "Points<br>470");
        assertEquals(List.of("use item 20695 on item 946"), tick());
        assertEquals("Fletching Logs", currentTask());
        assertTrue(state.isBusy());

        world.localPlayer.animation = 1248;
        for (int i = 0; i < 3; i++) {
            assertEquals(List.of(), tick());
        }
        assertEquals(List.of("use item 20695 on item 946"), tick());
    }

    @Test
    public void busyUntilTheRootsRunOutOrTheAnimationStops() throws Exception {
        start();
        hold(20695);
        state.markFletched();
        tick();
        tick();
        assertTrue(state.isBusy());
        tick();
        assertFalse(state.isBusy());

        state.markFletched();
        world.localPlayer.animation = 1248;
        for (int i = 0; i < 4; i++) {
            tick();
        }
        assertTrue(state.isBusy());
        world.inventory.clear();
        tick();
        assertFalse(state.isBusy());
    }

    @Test
    public void fixingLooksForTheBrazierOnlyWhenItsGuardPasses() throws Exception {
        start();
        nameProbe();
        world.localPlayer.location = EAST;
        assertFalse(looksForBrazier(BrazierFixTask.class));
        object(29314, EAST.dy(1));
        assertTrue(looksForBrazier(BrazierFixTask.class));
        world.localPlayer.animation = 3676;
        assertFalse(looksForBrazier(BrazierFixTask.class));
        world.localPlayer.animation = -1;
        world.localPlayer.location = EAST.dy(-4);
        assertFalse(looksForBrazier(BrazierFixTask.class));
        world.localPlayer.location = EAST;
        object(29313, EAST.dy(1));
        assertFalse(looksForBrazier(BrazierFixTask.class));
    }

    @Test
    public void snowfallMovesToTheFirstFreeTileSouth() throws Exception {
        start();
        world.localPlayer.location = EAST;
        world.graphicsObjects.add(new GraphicsObject(502, LocalPoint.fromWorld(world, EAST)));
        world.graphicsObjects.add(new GraphicsObject(502, LocalPoint.fromWorld(world, EAST.dy(-1))));
        assertEquals(List.of("setDestination (1639, 3994, 0)"), tick());
        assertEquals("Dodging snowfall damage", currentTask());
    }

    @Test
    public void emptyJugIsDropped() throws Exception {
        start();
        hold(1935);
        assertTrue(tick().get(0).startsWith("interact item 1935"));
        assertEquals("Dropping empty jug", currentTask());
    }

    @Test
    public void leavesTheArenaBetweenRoundsWhenShortOfFood() throws Exception {
        start("bank", true);
        world.localPlayer.location = IN_ARENA;
        world.varbits.put(7980, 10);
        assertEquals(List.of("walkTo (1630, 3963, 0)"), tick());
        assertEquals("Exiting Dravaro Area", currentTask());

        world.varbits.put(7980, 0);
        assertEquals(List.of("walk (1639, 3996, 0)"), tick());
        world.varbits.put(7980, 10);
        hold(6685);
        assertEquals(List.of("walk (1639, 3996, 0)"), tick());
    }

    @Test
    public void eatsAtOrBelowTheSetHitPoints() throws Exception {
        start();
        world.inventory.add(new Item(6685, "Drink"));
        world.localPlayer.hitpoints = 7;
        assertEquals(List.of(), tick());
        world.localPlayer.hitpoints = 6;
        assertEquals(List.of("interact item 6685 with Drink"), tick());
        assertEquals("Eating", currentTask());
    }
}
