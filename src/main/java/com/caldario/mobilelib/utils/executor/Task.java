/*
 * Unit of work that NetExecutor runs by calling run() when it is dispatched.
 */
package com.caldario.mobilelib.utils.executor;

public interface Task {
    public void run();
}
