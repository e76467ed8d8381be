/*
 * Adapts a View click to one shared callback: each instance pairs a Listener with a fixed
 * sourceId, and onClick passes that id with the clicked view, so one Listener can tell its click
 * sources apart by id.
 */
package app.rallelor.generated.callback;

/**
 * The bindings' click listener: hands each click to its listener together with the number the
 * listener was made with, so one method can serve all the clicks of a binding.
 */
public final class BindingClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
