package app.tasks;

import app.tasks.g_2;

/**
 * Receives the finished task; ListenerQueue calls it outside its lock.
 */
public interface TaskListener<TResult> {

    void onComplete(g_2<TResult> task);
}
