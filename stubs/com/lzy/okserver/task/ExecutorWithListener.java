// Stand-in for OkServer (com.lzy.okserver, not served): thread pool that tells listeners, on the main
// thread, when its last running task has ended.
package com.lzy.okserver.task;

import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorWithListener extends ThreadPoolExecutor {
    private final List<OnAllTaskEndListener> mListeners = new CopyOnWriteArrayList<>();

    public ExecutorWithListener(int threads) {
        super(threads, threads, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        allowCoreThreadTimeOut(true);
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        mListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener listener) {
        mListeners.remove(listener);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (getActiveCount() <= 1 && getQueue().isEmpty()) {
            OkGo.getInstance().getDelivery().post(() -> {
                for (OnAllTaskEndListener listener : mListeners) listener.onAllTaskEnd();
            });
        }
    }

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
