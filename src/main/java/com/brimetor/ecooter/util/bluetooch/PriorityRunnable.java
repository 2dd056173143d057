package com.brimetor.ecooter.util.bluetooch;

/**
 * A {@link Runnable} that also has a {@link Priority}.
 */
public class PriorityRunnable implements Runnable {
    public enum Priority {
        // Declaration order defines priority: lower ordinal runs first
        HIGH,
        NORMAL,
        LOW
    }

    public final Priority priority;
    public final Runnable runnable;
    /**
     * Set by PriorityThreadPoolExecutor.execute; it breaks ties between equal priorities.
     */
    public long sequence;

    public PriorityRunnable(Priority priority, Runnable runnable) {
        // A null priority falls back to NORMAL.
        this.priority = (priority != null) ? priority : Priority.NORMAL;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
