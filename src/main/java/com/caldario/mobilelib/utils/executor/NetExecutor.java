/*
 * Queues Task objects in a lazily created singleton and runs them one at a time. execute adds a
 * task and dispatches it. onTaskFinished frees its slot and dispatches the next one. Both take the
 * same lock around the shared queue, active list and counter. Each task runs synchronously on the
 * thread that dispatches it. The next pending task starts only after someone reports the current
 * one through onTaskFinished, so a task that never reports holds the single slot and stalls the
 * queue.
 */
package com.caldario.mobilelib.utils.executor;

import com.caldario.libs.utils.CWLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class NetExecutor {
    public static final String TAG = NetExecutor.class.getSimpleName();
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built executor to
     * other threads.
     */
    private static volatile NetExecutor instance;
    private final String lock = "executingCount"; // 执行任务数量的锁
    private final int maxConcurrent = 1; // 同时执行任务的最大数量
    private LinkedBlockingQueue<Task> pendingTasks = new LinkedBlockingQueue<Task>(); // 待执行的任务队列
    private List<Task> activeTasks = new ArrayList<Task>(); // 正在执行的任务队列
    private int activeCount; // 正在执行任务数量

    private NetExecutor() {
        CWLog.w(TAG, "Create a NetExecutor");
    }

    public static NetExecutor getInstance() {
        if (instance == null) {
            synchronized (NetExecutor.class) {
                if (instance == null) {
                    instance = new NetExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个要执行的任务
     */
    public boolean execute(Task task) {
        // The queue push and the dispatch happen under one lock, so a concurrent onTaskFinished
        // cannot see the queue and the counter out of step.
        synchronized (lock) {
            pendingTasks.add(task); // 添加到请求队列
            dispatchNext(); // 分发新的请求让其处于激活状态
        }
        // Always returns true; a task that cannot start yet simply waits in the queue.
        return true;
    }

    /**
     * 任务执行完成，从活动队列中移除
     */
    public void onTaskFinished(Object task) {
        synchronized (lock) {
            CWLog.i(TAG, "任务执行完毕，下一个>>>");
            // The counter is lowered only for a task that is actually tracked, so a repeated or
            // unknown finish report does not free a slot twice.
            if (activeTasks.contains(task)) {
                activeTasks.remove(task);
                if (activeCount > 0) {
                    activeCount--;
                }
            }

            dispatchNext();
        }
    }

    /**
     * 分发新的 请求 让其处于 激活 状态
     */
    public void dispatchNext() {
        if (pendingTasks.size() > 0) {
            // With maxConcurrent at 1, a new task starts only when nothing is active. For example,
            // if one task is running and two are pending, nothing starts here.
            if (activeCount < maxConcurrent) {
                Task call = pendingTasks.poll();
                if (call != null) {
                    activeTasks.add(call);
                    activeCount++;
                    // run() executes on the caller's thread while the lock is held. If it calls
                    // onTaskFinished directly, Java's reentrant lock lets that call dispatch the
                    // next task recursively.
                    call.run();
                    CWLog.e(TAG, "执行任务...");
                }
            }
        } else {
            if (activeTasks.size() == 0 && activeCount == 0
                    && pendingTasks.size() == 0) {
                CWLog.e(TAG, "所有执行任务完毕...");
            }
        }
    }

}
