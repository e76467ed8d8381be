/*
 * Abstract base for a list-cell binding that holds one song item. The constructor forwards _as, _r
 * and _i to ViewDataBinding unchanged.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presentation.actions.SongLoadingViewModel.ListItem;

public abstract class ActivityMainNextSongsCellBinding extends ViewDataBinding {

    public ActivityMainNextSongsCellBinding(Object _as, View _r, int _i) {
        super(_as, _r, _i);

    }

    /**
     * Subclasses set this in setVariable along with its dirty bit. Assigning it directly skips the
     * rebind.
     */
    public ListItem.SongItem songItem;

}
