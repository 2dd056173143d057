package bletask;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Runs GATT requests one at a time: the GATT client takes a single outstanding request, so each
 * task starts only after the one before it reported done or timed out.
 */
public class TaskQueue {
    public static final long TIMEOUT_MS = 5000L;

    public interface Task {
        /** Issues the request; false when it could not be issued (the task is then dropped). */
        boolean start();

        /** No completion arrived within TIMEOUT_MS. */
        void onTimeout();
    }

    private final ArrayDeque<Task> pending = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::timeoutCurrent;
    private Task current;

    public synchronized void add(Task task) {
        pending.add(task);
        if (current == null) startNext();
    }

    public synchronized Task current() {
        return current;
    }

    /** Completion of task; starts the next one. A stale task (timed out, cleared) is ignored. */
    public synchronized void done(Task task) {
        if (task == null || task != current) return;
        handler.removeCallbacks(timeout);
        current = null;
        startNext();
    }

    public synchronized void clear() {
        handler.removeCallbacks(timeout);
        pending.clear();
        current = null;
    }

    private void timeoutCurrent() {
        Task task = current();
        if (task == null) return;
        task.onTimeout();
        done(task);
    }

    private void startNext() {
        // A request may complete inside start() (done() runs re-entrantly), hence the checks.
        while (current == null && !pending.isEmpty()) {
            Task task = pending.poll();
            current = task;
            handler.postDelayed(timeout, TIMEOUT_MS);
            if (!task.start() && current == task) {
                handler.removeCallbacks(timeout);
                current = null;
            }
        }
    }
}
