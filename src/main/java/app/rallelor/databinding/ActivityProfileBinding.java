/*
 * Declares the abstract base binding for the profile screen. It passes the root view and
 * observed-field count up to ViewDataBinding and keeps three of the views it is given as non-null
 * fields. The songs, view model and playlists variables are stored in bindable fields that the
 * subclass fills through the abstract setters.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Base for the profile screen. It exposes the two lists and the action button as non-null fields,
 * plus the songs, view model and playlists variables set through the abstract setters below.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor. The implementation clears its tag and later sets its adapter
   * from the playlists variable and viewModel.items.
   */
  @NonNull
  public final RecyclerView playlistsList;

  @NonNull
  public final NeuBorderedRoundButton actionButton;

  @NonNull
  public final RecyclerView songsList;

  /**
   * Each bindable field is paired with a variable id in the implementation's notifyPropertyChanged
   * calls: 6 for songs, 7 for the view model and 5 for playlists.
   */
  @Bindable
  public me.tatarka.bindingcollectionadapter2.ItemBinding<ProfileViewModel.ProfileItemViewModel> mSongs;

  @Bindable
  public ProfileViewModel mViewModel;

  @Bindable
  public me.tatarka.bindingcollectionadapter2.OnItemBind<ProfileViewModel.ProfileItem> mPlaylists;

  /**
   * Of the seven views passed in, only playlistsList, actionButton and songsList are stored.
   * cancelExit, icon, playlistButtons and profileEdit are accepted and dropped.
   */
  public ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cancelExit, ImageView icon, LinearLayout playlistButtons,
      RecyclerView playlistsList, LinearLayout profileEdit, NeuBorderedRoundButton actionButton,
      RecyclerView songsList) {
    // _localFieldCount is the number of observed fields the subclass may register, which is 5 in
    // ActivityProfileBindingImpl.
    super(_bindingComponent, _root, _localFieldCount);
    this.playlistsList = playlistsList;
    this.actionButton = actionButton;
    this.songsList = songsList;
  }

  /**
   * Each setter stores its value and requests a rebind; ActivityProfileBindingImpl gives each variable its
   * own dirty bit.
   */
  public abstract void setSongs(@Nullable me.tatarka.bindingcollectionadapter2.ItemBinding<ProfileViewModel.ProfileItemViewModel> songs);

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  public abstract void setPlaylists(@Nullable me.tatarka.bindingcollectionadapter2.OnItemBind<ProfileViewModel.ProfileItem> playlists);
}
