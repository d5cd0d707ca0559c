package gg.normetro.client.plugins;

import static org.junit.Assert.assertEquals;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginManager;

import org.junit.Before;
import org.junit.Test;

public class SquirePluginTest {
    private static final List<String> ran = new ArrayList<>();
    private static boolean highActs;
    private static int highSleeps;

    private final PluginManager host = new PluginManager();
    private final TestPlugin plugin = new TestPlugin();

    @TaskDesc(name = "Low")
    public static class Low extends Task {
        @Override
        public boolean run() {
            ran.add("low");
            return true;
        }
    }

    @TaskDesc(name = "Middle", priority = 3)
    public static class Middle extends Task {
        @Override
        public boolean run() {
            ran.add("middle");
            return true;
        }
    }

    @TaskDesc(name = "Thrower", priority = 5)
    public static class Thrower extends Task {
        @Override
        public boolean run() {
            ran.add("thrower");
            throw new IllegalStateException("broken");
        }
    }

    @TaskDesc(name = "High", priority = 10, blocking = true, register = true)
    public static class High extends Task {
        @Override
        public boolean run() {
            if (!highActs) {
                return false;
            }
            ran.add("high");
            sleep(highSleeps);
            return true;
        }

        @Subscribe
        public void onChatMessage(ChatMessage message) {
            sleep(0);
        }
    }

    public static class TestPlugin extends SquirePlugin {
        @Override
        protected Class<?>[] tasks() {
            return new Class<?>[]{Low.class, Middle.class, Thrower.class, High.class};
        }

        @Override
        protected void onStart() {
        }

        @Override
        protected void onStop() {
        }
    }

    @Before
    public void start() throws Exception {
        ran.clear();
        highActs = false;
        highSleeps = 0;
        host.startPlugin(plugin);
    }

    @Test
    public void runsByPriorityPastThrowingAndNonBlockingTasks() {
        host.tick();
        assertEquals(List.of("thrower", "middle", "low"), ran);
        assertEquals("Low", plugin.getManager().getCurrentTask());
    }

    @Test
    public void blockingTaskThatActsEndsTheTick() {
        highActs = true;
        host.tick();
        assertEquals(List.of("high"), ran);
        assertEquals("High", plugin.getManager().getCurrentTask());
    }

    @Test
    public void sleepPausesTheLoopAndARegisteredHandlerWakesIt() {
        highActs = true;
        highSleeps = 2;
        host.tick();
        host.tick();
        host.tick();
        assertEquals(List.of("high"), ran);
        host.tick();
        assertEquals(List.of("high", "high"), ran);
        host.eventBus.post(new ChatMessage("wake"));
        host.tick();
        assertEquals(List.of("high", "high", "high"), ran);
    }
}
