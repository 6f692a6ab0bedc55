/*
 * Bukkit event carrying an interval for listeners to read, replace or cancel. Both getHandlers and
 * getHandlerList return the same static HANDLERS list, because Bukkit's event system needs each
 * Event subclass to expose its handler list statically.
 */
package dev.eldetro.clt.api;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Cancellable event that carries a countdown interval. Listeners may replace the value with
 * setInterval.
 */
public class CLTIntervalChangeEvent extends Event implements Cancellable {

    /**
     * Starts false, so the event stays live until a listener cancels it.
     */
    private boolean isCancelled = false;
    private static final HandlerList HANDLERS = new HandlerList();
    private int interval;

    public CLTIntervalChangeEvent(int interval) { this.interval = interval; }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public void setInterval(int interval) { this.interval = interval; }

    public int getInterval() { return interval; }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

}
