/*
 * Declares the abstract base binding for the playlist-end row. It holds only the header item that
 * the implementation formats into the row's text.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presentation.actions.SongLoadingViewModel.ListItem;

public abstract class ActivityMainNextSongsPlaylistEndBinding extends ViewDataBinding {

    public ActivityMainNextSongsPlaylistEndBinding(Object _as, View _r, int _i) {
        super(_as, _r, _i);

    }

    /**
     * No setter here, so assigning this alone requests no rebind.
     */
    public ListItem.HeaderItem mMediaItem;

}
