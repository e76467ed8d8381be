/*
 * Adapts View.OnLongClickListener to one Callback that can serve many views, which it tells apart
 * by the sourceId fixed at construction.
 */
package app.di.listeners;

/**
 * The bindings' long-click listener: hands each long click to its callback together with the
 * number the callback was made with.
 */
public final class LongClickCallbackListener implements android.view.View.OnLongClickListener {
    final Callback mListener;
    final int mSourceId;

    public LongClickCallbackListener(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        // The callback's boolean is returned as is; true tells Android the long click was
        // consumed, so no ordinary click follows it.
        return mListener.onLongClickInternal(mSourceId, callbackArg_0);
    }

    public interface Callback {
        boolean onLongClickInternal(int sourceId, android.view.View callbackArg_0);
    }
}
