package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager {
    private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

    private final List<Task> tasks = new ArrayList<>();

    private String currentTask;

    private int pause;

    /**
     * Creates the tasks through the injector, highest priority first, ties in list order.
     */
    public List<Task> load(Injector injector, Class<?>[] types) {
        tasks.clear();
        pause = 0;
        for (Class<?> type : types) {
            Task task = (Task) injector.getInstance(type);
            task.manager = this;
            tasks.add(task);
        }
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        return tasks;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (pause > 0) {
            pause--;
            return;
        }
        for (Task task : tasks) {
            TaskDesc desc = describe(task);
            boolean acted;
            try {
                acted = task.run();
            } catch (RuntimeException e) {
                log.warn("Task '{}' failed: {}", desc.name(), e.toString());
                continue;
            }
            if (acted) {
                currentTask = desc.name();
                if (desc.blocking()) {
                    return;
                }
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }

    void sleep(int ticks) {
        pause = ticks;
    }

    public static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
