/*
 * Binds the playlist-end row. The header item set through setVariable id 3 supplies a title.
 * executeBindings formats that title, or the common_library string when the title is missing, into
 * main_playlist_end and writes the result to the root TextView. Dirty bits are kept in mDirtyFlags
 * under the object's lock. The constructor ends with invalidateAll, so the first pass always
 * writes the text.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rallelor.player.R;

import app.presentation.actions.SongLoadingViewModel;

import com.welvovo.rallelor.presentation.viewmodels.MainViewModel;

/**
 * Binds a playlist header item into one text view. Dirty bits: 0x2 means the header item was
 * replaced and 0x4 means a full rebind. 0x8 and 0x10 are only set on the local copy in
 * executeBindings.
 */
public class ActivityMainNextSongsPlaylistEndBindingImpl extends ActivityMainNextSongsPlaylistEndBinding {

  /**
   * Starts at -1 so that hasPendingBindings reports true until the constructor's invalidateAll
   * narrows it to 0x4.
   */
  public long mDirtyFlags = -1L;

  public final TextView mboundView0;

  public ActivityMainNextSongsPlaylistEndBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The super call passes zero observed fields, so only setVariable and invalidateAll can ever
    // mark this binding dirty.
    super(bindingComponent, root, 0);
    // One slot, no includes and no id-only views: the root itself is the TextView at index 0.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll runs last, so the first pass sees mboundView0 already assigned.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Any set bit counts as pending, including bits set by setVariable that no pass has
        // consumed yet.
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 lies inside the 0x6 mask that every block in executeBindings tests, so a full rebind
        // always recomputes and writes the text.
        mDirtyFlags = 0x4L;
    }
    // requestRebind schedules executeBindings instead of running it now, so several changes can
    // share one pass.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 7 is accepted so the call reports success, but it stores nothing, sets no bit and
    // requests no rebind.
    if (7 == variableId) {
      // the layout reads nothing from the view model
      MainViewModel viewModel = (MainViewModel) variable;
    }
    else if (3 == variableId) {
      // The item is not observed, since there is no registration and no local field. Only
      // replacing it rebinds; changes inside the item are not watched here.
      mMediaItem = (SongLoadingViewModel.ListItem.HeaderItem) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(3);
      requestRebind();
    }
    else {
      // Any other id returns false, telling the caller that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

    @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // With no observed fields, the switch has no cases and every field change reports false.
    return false;
  }

  @Override
  public void executeBindings() {
    // Snapshot and clear under the lock, so a variable set during binding sets fresh bits and
    // requests another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // The item is copied to a local once, so the title read and the null check below see the
        // same object.
        SongLoadingViewModel.ListItem.HeaderItem mediaItem = mMediaItem;
        String mediaItemTitle = null;
        boolean mediaItemTitleJavaLangObjectNull = false;
        String dataPlaylistEndMediaItemTitleCommonLibraryPlaylistEndTextAndroidStringMain_playlist_end = null;
        String dataByDefaultIsNullPlaylistEndTextL = null;

        if ((dirtyFlags & 0x6L) != 0) {

                    if (mediaItem != null) {
                        // read mediaItem.title
                        mediaItemTitle = mediaItem.title;
                    }

                        // read mediaItem.title == null
                        mediaItemTitleJavaLangObjectNull = mediaItemTitle == null;
                // Records which side of the title choice applies. Later checks test only 0x6, so
                // neither 0x10 nor 0x8 changes what is written.
                if((dirtyFlags & 0x6L) != 0) {
                    if(mediaItemTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                    // an untitled playlist is shown as the library
                    dataPlaylistEndMediaItemTitleCommonLibraryPlaylistEndTextAndroidStringMain_playlist_end = mediaItemTitleJavaLangObjectNull ? mboundView0.getResources().getString(R.string.common_library) : mediaItemTitle;
                    // Example: the title "Road Trip" is formatted into main_playlist_end. A null
                    // item or a null title formats common_library instead.
                    dataByDefaultIsNullPlaylistEndTextL = mboundView0.getResources().getString(R.string.main_playlist_end, dataPlaylistEndMediaItemTitleCommonLibraryPlaylistEndTextAndroidStringMain_playlist_end);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The text is written only when 0x2 or 0x4 was set. A pass with no relevant bit leaves
            // the previous text in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, dataByDefaultIsNullPlaylistEndTextL);
        }
    }
}
