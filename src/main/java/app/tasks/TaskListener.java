/*
 * Callback that a ListenerQueue dispatch hands the task to.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface TaskListener<TResult> {

    void onComplete(Task<TResult> task);
}
