package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in that runs its tasks on every game tick.
 */
public abstract class SquirePlugin extends Plugin {

    private final TaskManager manager = new TaskManager();

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    private boolean started;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        for (Task task : manager.load(injector, tasks())) {
            if (TaskManager.describe(task).register()) {
                eventBus.register(task);
            }
        }
        onStart();
        eventBus.register(manager);
        started = true;
    }

    @Override
    protected void shutDown() {
        started = false;
        eventBus.unregister(manager);
        for (Task task : manager.getTasks()) {
            eventBus.unregister(task);
        }
        onStop();
    }

    public TaskManager getManager() {
        return manager;
    }

    public boolean isPaintDisabled() {
        return !started;
    }
}
