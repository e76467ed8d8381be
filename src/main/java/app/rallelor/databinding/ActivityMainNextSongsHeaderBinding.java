/*
 * Declares the abstract base binding for a next-songs header row. It holds the songItem variable,
 * which the implementation reads when it writes the row's text and icon.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presentation.actions.SongLoadingViewModel.ListItem;

public abstract class ActivityMainNextSongsHeaderBinding extends ViewDataBinding {

    public ActivityMainNextSongsHeaderBinding(Object _as, View _r, int _i) {
        super(_as, _r, _i);

    }

    /**
     * Set by subclasses in setVariable with a dirty bit. A direct assignment requests no rebind.
     */
    public ListItem.SongItem songItem;

}
