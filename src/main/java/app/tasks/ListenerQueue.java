/*
 * Keeps task listeners in a lazily created queue under one shared lock and hands a task to each of
 * them in the order they were added, removing each one as it is called. Listeners added during a
 * drain are picked up by that same drain.
 */
package app.tasks;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue<TResult>
{
    @Nullable
    public Queue<TaskListener<TResult>> listeners;

    public boolean draining;

    public final Object lock = new Object();

    // Only one caller drains the queue at a time; listeners run outside the lock.
    public final void dispatch(final Task<TResult> task)
    {
        synchronized (lock)
        {
            // No listener was ever added, or another thread is already draining; that drain will
            // also reach any listener added meanwhile.
            if ((this.listeners == null) || this.draining)
                return;

            this.draining = true;
        }
        while (true)
        {
            TaskListener<TResult> listener;
            synchronized (lock)
            {
                listener = this.listeners.poll();
                if (listener == null)
                {
                    this.draining = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }

    public final void addListener(final TaskListener<TResult> listener)
    {
        synchronized (lock)
        {
            if (this.listeners == null)
                this.listeners = new ArrayDeque<>();

            this.listeners.add(listener);
        }
    }
}
