// Stand-in for Bukkit's Event, with Cancellable's members folded in: the server reads isCancelled after each event.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
