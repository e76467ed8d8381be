package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

// Runs each command on the calling thread.
public final class DirectExecutor implements Executor
{
    @Override
    public final void execute(@NonNull final Runnable command)
    {
        // Exceptions from the command propagate straight to the caller of execute.
        command.run();
    }
}
