/*
 * Lazily builds one process-wide pool with five core threads and queues submitted work on it at
 * NORMAL priority. getInstance() must run before execute(), because the shared static executor is
 * only assigned inside it.
 */
package com.brimetor.ecooter.util.bluetooch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class BluetoothTaskExecutor {
    public static volatile BluetoothTaskExecutor instance;
    public static int poolSize = 5;
    public static ExecutorService executor;
    public static final TimeUnit timeUnit = TimeUnit.HOURS;

    public static BluetoothTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (BluetoothTaskExecutor.class) {
                if (instance == null) {
                    // false picks the descending comparator, so among queued tasks of equal
                    // priority the most recently submitted one runs first.
                    executor = new PriorityThreadPoolExecutor(5, false);//true：升序
                    instance = new BluetoothTaskExecutor();
                }
            }
        }
        return instance;
    }


    public void execute(Runnable runnable) {
        if (runnable == null) return;
        PriorityRunnable priorityRunnable = new PriorityRunnable(PriorityRunnable.Priority.NORMAL, runnable);
        executor.execute(priorityRunnable);
    }
}
