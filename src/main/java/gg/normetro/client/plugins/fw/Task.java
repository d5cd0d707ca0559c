package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    /**
     * @return true when the task acted this tick
     */
    public abstract boolean run();

    /**
     * Pauses the whole task loop for that many ticks; 0 ends a pause at once.
     */
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
