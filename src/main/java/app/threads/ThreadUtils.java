/*
 * Provides single-worker thread pools whose threads carry a name and an Android thread priority.
 * It also runs a Callable on an executor and delivers the result on the main thread, and offers a
 * blocking call that waits a bounded time for a submitted task. NamedThreadFactory builds
 * PriorityThreads for the pools. executeAsync wraps the work in a CallbackTask, which posts the
 * result through the main-thread handler.
 */
package app.threads;

import android.os.Handler;
import android.os.Process;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.brimetor.ecooter.util.MainThreadHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadUtils {

    public static  ThreadPoolExecutor createThreadPool(@NonNull String threadName, int priority, @IntRange(from = 0) int keepAliveTime) {
        ThreadFactory threadFactory = new NamedThreadFactory(threadName, priority);
        // Core size 0, maximum 1 and an unbounded queue mean at most one worker thread, so tasks
        // run one at a time in submission order; the worker ends after keepAliveTime milliseconds
        // idle.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        // keepAliveTime must be above 0 here, because allowCoreThreadTimeOut(true) throws
        // IllegalArgumentException for a zero keep-alive time.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static <T> void executeAsync(@NonNull Executor executor, @NonNull Callable<T> function, @NonNull Consumer<T> callback) {
        // The callback always runs on the main thread, whichever thread executes the task.
        Handler resultHandler = MainThreadHandler.getInstance().getHandler();
        CallbackTask<T> task = new CallbackTask<>(resultHandler, function, callback);
        executor.execute(task);
    }

    public static <T> T runWithTimeout(@NonNull ExecutorService executorService, @NonNull Callable<T> task, @IntRange(from = 0) int timeout) throws InterruptedException {
        Future<T> future = executorService.submit(task);
        try {
            // Waits up to timeout milliseconds; a timeout surfaces as an InterruptedException with
            // the message "timeout", and the task is not cancelled, so it may keep running on the
            // executor.
            return future.get(timeout, TimeUnit.MILLISECONDS);
        }catch (ExecutionException e) {
            // A task failure arrives wrapped twice: a RuntimeException around the
            // ExecutionException, which wraps the original exception.
            throw new RuntimeException(e);
        }catch (InterruptedException e) {
            throw e;
        }catch (TimeoutException e) {
            throw  new InterruptedException("timeout");
        }

    }




    public static class NamedThreadFactory implements ThreadFactory {

        public String threadName;

        public int priority;

        public NamedThreadFactory(@NonNull String name, int priority) {
            this.threadName = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, threadName, priority);
        }

        public static class PriorityThread extends Thread {

            public final int priority;

            public PriorityThread(Runnable target, String name, int priority) {
                super(target, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // setThreadPriority changes the calling thread, so it has to run here inside the
                // new thread rather than in the constructor.
                Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    public static class CallbackTask<T> implements Runnable{

        @NonNull
        public Callable<T> task;

        @NonNull
        public Consumer<T> callback;

        @NonNull
        public Handler resultHandler;

        public CallbackTask(@NonNull Handler resultHandler, @NonNull Callable<T> task, @NonNull Consumer<T> callback) {
            this.task = task;
            this.callback = callback;
            this.resultHandler = resultHandler;
        }

        @Override
        public void run() {
            // Any exception from the task is swallowed and the callback receives null, the same
            // value a task that returns null produces.
            T t = null;
            try {
                t = task.call();
            }catch (Exception e) {
            }
            // Copied into an effectively final local so the anonymous Runnable can capture it.
            T finalT = t;
            resultHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.accept(finalT);
                }
            });
        }
    }
}
