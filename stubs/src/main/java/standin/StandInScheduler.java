// Stand-in for the Minecraft server (the host), which is not served here: it runs plugins by the Bukkit API.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Sync tasks run in tick(), on the thread that ticks the server; async ones on a pool of their own.
 * A task of a disabled plugin is dropped.
 */
class StandInScheduler implements BukkitScheduler {

    private final StandInServer server;
    private final List<Task> tasks = new ArrayList<>();
    private final List<Future<?>> asyncTasks = new ArrayList<>();
    private final ExecutorService asyncPool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Server async task");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick = 0;
    private int nextId = 1;

    StandInScheduler(StandInServer server) {
        this.server = server;
    }

    private class Task implements BukkitTask {

        private final int id = nextId++;
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = currentTick + Math.max(1, delay);
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }

    /**
     * Nothing checks that the plugin is enabled, unlike Bukkit, which throws
     * IllegalPluginAccessException; here the task is queued and then dropped on the next tick.
     */
    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, delay, period);
        tasks.add(task);
        return task;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1).getTaskId();
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A negative period repeats every tick here, while Bukkit turns a period below -1 into a
        // task that runs once; only a zero period becomes 1 in both.
        return schedule(plugin, task, delay, Math.max(1, period)).getTaskId();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    @Override
    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        asyncTasks.add(asyncPool.submit(() -> server.run(plugin, "async task", task)));
        return new Task(plugin, task, 0, -1);
    }

    /**
     * One server tick: runs each sync task that is due.
     */
    void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.plugin.isEnabled()) {
                    tasks.remove(task);
                } else if (task.nextRun <= currentTick) {
                    due.add(task);
                    if (task.period > 0)
                        task.nextRun += task.period;
                    else
                        tasks.remove(task);
                }
            }
        }
        for (Task task : due)
            server.run(task.plugin, "task #" + task.id, task.runnable);
    }

    /**
     * Waits (30 seconds at most each) for the async tasks started so far.
     */
    void awaitAsync() throws Exception {
        List<Future<?>> started;
        synchronized (this) {
            started = new ArrayList<>(asyncTasks);
            asyncTasks.clear();
        }
        for (Future<?> future : started)
            future.get(30, TimeUnit.SECONDS);
    }
}
