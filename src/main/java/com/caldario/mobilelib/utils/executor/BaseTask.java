/*
 * Abstract base for tasks that adds nothing to Task and leaves run() to subclasses.
 */
package com.caldario.mobilelib.utils.executor;

public abstract class BaseTask implements Task {

}
