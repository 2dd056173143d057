/*
 * A ThreadPoolExecutor whose work queue is a PriorityBlockingQueue ordered by one of two
 * comparators. execute() stamps each PriorityRunnable with a global sequence number before queuing
 * it. The comparator then orders queued tasks by priority ordinal and breaks ties by that number,
 * oldest-first or newest-first. The ordering only affects tasks that wait in the queue; a task
 * handed straight to a worker runs at once.
 */
package com.brimetor.ecooter.util.bluetooch;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread pool whose queue orders {@link PriorityRunnable}s by priority, then by submission order.
 */
public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * It is static, so sequence numbers keep rising across every pool of this class.
     */
    public static final AtomicLong sequenceCounter = new AtomicLong(0);

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Names the threads blueSend#1, blueSend#2 and so on.
            return new Thread(runnable, "blueSend#" + counter.getAndIncrement());
        }
    };

    public static final Comparator<Runnable> ascendingComparator = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable left, Runnable right) {
            if (left instanceof PriorityRunnable && right instanceof PriorityRunnable) {
                PriorityRunnable leftPriority = (PriorityRunnable) left;
                PriorityRunnable rightPriority = (PriorityRunnable) right;
                // The lower ordinal wins: HIGH (0) against LOW (2) gives -2, so HIGH is taken
                // first.
                int priorityDiff = leftPriority.priority.ordinal() - rightPriority.priority.ordinal();
                if (priorityDiff == 0) {
                    // FIFO tie-breaker
                    return (int) (leftPriority.sequence - rightPriority.sequence);
                }
                return priorityDiff;
            } else {
                // Do not compare
                return 0;
            }
        }
    };

    public static final Comparator<Runnable> descendingComparator = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable left, Runnable right) {
            if (left instanceof PriorityRunnable && right instanceof PriorityRunnable) {
                PriorityRunnable leftPriority = (PriorityRunnable) left;
                PriorityRunnable rightPriority = (PriorityRunnable) right;
                int priorityDiff = leftPriority.priority.ordinal() - rightPriority.priority.ordinal();
                // Ties reverse the ascending rule: sequence 7 against 3 gives 4 when swapped, so
                // the later task runs first.
                if (priorityDiff == 0) {
                    // LIFO tie-breaker
                    return (int) (rightPriority.sequence - leftPriority.sequence);
                }
                return priorityDiff;
            } else {
                // Do not compare
                return 0;
            }
        }
    };

    @Override
    public void execute(Runnable runnable) {
        if (runnable instanceof PriorityRunnable) {
            PriorityRunnable priorityRunnable = (PriorityRunnable) runnable;
            // The number is set before super.execute(), so the comparator already sees it when the
            // task enters the queue.
            priorityRunnable.sequence = sequenceCounter.getAndIncrement();
        }
        super.execute(runnable);
    }

    public PriorityThreadPoolExecutor(int poolSize, boolean ascending) {
        // Core threads come from poolSize and the maximum is 256. Idle extra threads end after 1
        // second, and 256 is only the queue's initial capacity.
        this(poolSize, 256, 1, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(256, ascending ? ascendingComparator : descendingComparator),
                threadFactory);
    }


    public PriorityThreadPoolExecutor(int corePoolSize,
                                      int maximumPoolSize,
                                      long keepAliveTime,
                                      TimeUnit unit,
                                      BlockingQueue<Runnable> workQueue,
                                      ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
