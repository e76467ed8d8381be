// Stand-in for androidx.room:room-rxjava2 (not served): only the member that PlaylistDao calls.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {
    /**
     * A Single that runs the query on each subscription; a null result fails with
     * EmptyResultSetException.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                T result = callable.call();
                // Room's own createSingle has no such null check; Room's generated query code
                // throws this exception instead.
                if (result == null) {
                    throw new EmptyResultSetException("Query returned empty result set");
                }
                emitter.onSuccess(result);
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
