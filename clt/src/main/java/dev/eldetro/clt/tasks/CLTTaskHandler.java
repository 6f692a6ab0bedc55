package dev.eldetro.clt.tasks;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.api.CLTIntervalChangeEvent;
import dev.eldetro.clt.ndev.handlers.CacheHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CLTTaskHandler {

    private ClearLagTimer main;
    public CLTTaskHandler(ClearLagTimer main) {
        this.main = main;
    }

    /**
     * Counts the counter down once a second (20 ticks). Each step is offered to listeners as a
     * CLTIntervalChangeEvent: a cancelled event leaves the counter as it is, otherwise the counter
     * takes the event's value. At 0, ClearLag's removal, the clear commands run as the console and
     * the count starts again from the interval; at the other seconds listed, players get the
     * reminder message and sound.
     */
    public void startCounter() {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(main, () -> {
            CLTIntervalChangeEvent event = new CLTIntervalChangeEvent(main.getCounter() - 1);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled())
                main.setCounter(event.getInterval());

            CacheHandler cache = main.getNHandler().getCacheHandler();
            if (main.getCounter() <= 0) {
                for (String command : cache.getCommandsOnEntityClear())
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                main.setCounter(main.interval);
                return;
            }

            String remaining = String.valueOf(main.getCounter());
            boolean remindByMessage = cache.getMessagesAtIntervalsEnabled() && cache.getMessageIntervals().contains(remaining);
            boolean remindBySound = cache.getSoundsAtIntervalsEnabled() && cache.getSoundIntervals().contains(remaining);
            // Shown as CLTUserCommands shows it: formatted, or in plain seconds.
            String time = cache.getFormattedIntervalEnabled() ? main.getNUtils().convertSecondsToFormattedString(main, main.getCounter()) : remaining;
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (remindByMessage)
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "INTERVAL_REMINDER", time);
                if (remindBySound)
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "INTERVAL_REMINDER");
            }
        }, 20L, 20L);
    }

}
