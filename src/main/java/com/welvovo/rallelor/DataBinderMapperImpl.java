/*
 * Resolves Android data binding objects for this app's layouts. A layout resource id is first
 * translated through layoutIds into a small local index, then the root view's tag is checked
 * against the expected "layout/<name>_0" string before the matching binding class is constructed;
 * ids it does not know return null. collectDependencies lists library mappers to use alongside
 * this one, convertBrIdToString maps binding variable ids to names, and getLayoutId turns a tag
 * back into a layout id by reflection.
 */
package com.welvovo.rallelor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.rallelor.player.R;

import app.rallelor.databinding.ActivityAdminBindingImpl;
import app.rallelor.databinding.ActivityConfigureEventBindingImpl;
import app.rallelor.databinding.DialogConfirmDeleteFilesBindingImpl;
import app.rallelor.databinding.DialogInfoBindingImpl;
import app.rallelor.databinding.DialogSwitchUserViewBindingImpl;
import app.rallelor.databinding.DialogUserEditBindingImpl;
import app.rallelor.databinding.DialogPlaylistCreateBindingImpl;
import app.rallelor.databinding.DialogPlaylistEditBindingImpl;
import app.rallelor.databinding.ActivityFileDirPickerBindingImpl;
import app.rallelor.databinding.ActivityFileDirPickerCellTopbarHeaderBindingImpl;
import app.rallelor.databinding.ActivityFileDirPickerCellFolderBindingImpl;
import app.rallelor.databinding.ActivityFileDirPickerCellTopbarCurrentBindingImpl;
import app.rallelor.databinding.ActivityFileDirPickerCellAudioBindingImpl;
import app.rallelor.databinding.ActivityFileDirPickerCellTopbarFolderBindingImpl;
import app.rallelor.databinding.DialogPasswordBindingImpl;
import app.rallelor.databinding.ActivityMainBindingImpl;
import app.rallelor.databinding.ActivityMainNextSongsPlaylistEndBindingImpl;
import app.rallelor.databinding.PartialPlayerAdminBindingImpl;
import app.rallelor.databinding.ActivityProfileBindingImpl;
import app.rallelor.databinding.ActivityProfilePlaylistsCellLibraryBindingImpl;
import app.rallelor.databinding.ActivityProfilePlaylistsCellBindingImpl;
import app.rallelor.databinding.ActivityProfileSongsCellBindingImpl;
import app.rallelor.databinding.ActivitySettingsBindingImpl;
import app.rallelor.databinding.ActivityMainNextSongsHeaderBindingImpl;
import app.rallelor.databinding.ActivityMainNextSongsCellBindingImpl;
import app.rallelor.databinding.ActivitySuscriptionBindingImpl;
import app.rallelor.databinding.ActivityTutorialPage1BindingImpl;
import app.rallelor.databinding.ActivityTutorialPage0BindingImpl;
import app.rallelor.databinding.ActivityTutorialPage3BindingImpl;
import app.rallelor.databinding.ActivityTutorialPage2BindingImpl;
import app.rallelor.databinding.ActivityTutorialBindingImpl;
import app.rallelor.databinding.ActivityUserSearchBindingImpl;
import app.rallelor.databinding.ActivityUserSearchCellBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-instance state; every lookup table is static and filled once when the class loads,
 * so instances can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are the local indices 1 to 33 below; the capacity of
   * 33 matches the number of puts in the static block. A missing key reads as 0, which both
   * getDataBinder overloads treat as an unknown layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(33);

  /**
   * Local indices start at 1 because 0 is what SparseIntArray.get returns for an absent key; they
   * only need to be distinct and positive, and they serve as the switch labels in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYADMINPLAYER = 1;

  private static final int LAYOUT_ACTIVITYCONFIGUREEVENT = 2;

  /**
   * Indices 3 to 8 belong to activity_file_dir_picker and its five cell layouts.
   */
  private static final int LAYOUT_ACTIVITYFILEDIRPICKER = 3;

  private static final int LAYOUT_ACTIVITYFILEDIRPICKERCELLAUDIO = 4;

  private static final int LAYOUT_ACTIVITYFILEDIRPICKERCELLFOLDER = 5;

  private static final int LAYOUT_ACTIVITYFILEDIRPICKERCELLTOPBARCURRENT = 6;

  private static final int LAYOUT_ACTIVITYFILEDIRPICKERCELLTOPBARFOLDER = 7;

  private static final int LAYOUT_ACTIVITYFILEDIRPICKERCELLTOPBARHEADER = 8;

  /**
   * activity_main is registered under this constant ending in PLAYER; its next-songs layouts take
   * indices 10 to 12.
   */
  private static final int LAYOUT_ACTIVITYMAINPLAYER = 9;

  private static final int LAYOUT_ACTIVITYMAINNEXTSONGSCELLMAIN = 10;

  private static final int LAYOUT_ACTIVITYMAINNEXTSONGSHEADERMAIN = 11;

  private static final int LAYOUT_ACTIVITYMAINNEXTSONGSPLAYLISTENDMAIN = 12;

  /**
   * Indices 13 to 16 cover activity_profile and its playlist and song cell layouts.
   */
  private static final int LAYOUT_ACTIVITYPROFILE = 13;

  private static final int LAYOUT_ACTIVITYPROFILEPLAYLISTSCELL = 14;

  private static final int LAYOUT_ACTIVITYPROFILEPLAYLISTSCELLLIBRARY = 15;

  private static final int LAYOUT_ACTIVITYPROFILESONGSCELL = 16;

  private static final int LAYOUT_ACTIVITYSETTINGSAPP = 17;

  private static final int LAYOUT_ACTIVITYSUSCRIPTION = 18;

  private static final int LAYOUT_ACTIVITYTUTORIALMAIN = 19;

  /**
   * The tutorial page indices 20 to 23 follow the page numbers 0 to 3 in order.
   */
  private static final int LAYOUT_ACTIVITYTUTORIALPAGE0 = 20;

  private static final int LAYOUT_ACTIVITYTUTORIALPAGE1 = 21;

  private static final int LAYOUT_ACTIVITYTUTORIALPAGE2 = 22;

  private static final int LAYOUT_ACTIVITYTUTORIALPAGE3 = 23;

  private static final int LAYOUT_ACTIVITYUSERSEARCH = 24;

  private static final int LAYOUT_ACTIVITYUSERSEARCHCELL = 25;

  /**
   * Indices 26 to 32 are dialog layouts; 33, partial_player_admin, is the only layout also handled
   * by the View[] overload.
   */
  private static final int LAYOUT_DIALOGCONFIRMDELETEFILES = 26;

  private static final int LAYOUT_DIALOGINFO = 27;

  private static final int LAYOUT_DIALOGPASSWORD = 28;

  private static final int LAYOUT_DIALOGPLAYLISTCREATE = 29;

  private static final int LAYOUT_DIALOGPLAYLISTEDIT = 30;

  private static final int LAYOUT_DIALOGSWITCHUSERVIEW = 31;

  private static final int LAYOUT_DIALOGUSEREDIT = 32;

  private static final int LAYOUT_PARTIALPLAYERADMIN = 33;

  static {
    // Each put links a resource id to its local index. Adding a layout needs a new constant, a put
    // here and a case in getDataBinder; without the put, its id reads 0 and getDataBinder returns
    // null.
    layoutIds.put(R.layout.activity_admin, LAYOUT_ACTIVITYADMINPLAYER);
    layoutIds.put(R.layout.activity_configure_event, LAYOUT_ACTIVITYCONFIGUREEVENT);
    layoutIds.put(R.layout.activity_file_dir_picker, LAYOUT_ACTIVITYFILEDIRPICKER);
    layoutIds.put(R.layout.activity_file_dir_picker_cell_audio, LAYOUT_ACTIVITYFILEDIRPICKERCELLAUDIO);
    layoutIds.put(R.layout.activity_file_dir_picker_cell_folder, LAYOUT_ACTIVITYFILEDIRPICKERCELLFOLDER);
    layoutIds.put(R.layout.activity_file_dir_picker_cell_topbar_current, LAYOUT_ACTIVITYFILEDIRPICKERCELLTOPBARCURRENT);
    layoutIds.put(R.layout.activity_file_dir_picker_cell_topbar_folder, LAYOUT_ACTIVITYFILEDIRPICKERCELLTOPBARFOLDER);
    layoutIds.put(R.layout.activity_file_dir_picker_cell_topbar_header, LAYOUT_ACTIVITYFILEDIRPICKERCELLTOPBARHEADER);
    // The pairing here is by constant, not by spelling: activity_main goes to
    // LAYOUT_ACTIVITYMAINPLAYER, so keep puts and case labels matched through the constant names.
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAINPLAYER);
    layoutIds.put(R.layout.activity_main_next_songs_cell, LAYOUT_ACTIVITYMAINNEXTSONGSCELLMAIN);
    layoutIds.put(R.layout.activity_main_next_songs_header, LAYOUT_ACTIVITYMAINNEXTSONGSHEADERMAIN);
    layoutIds.put(R.layout.activity_main_next_songs_playlist_end, LAYOUT_ACTIVITYMAINNEXTSONGSPLAYLISTENDMAIN);
    layoutIds.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    layoutIds.put(R.layout.activity_profile_playlists_cell, LAYOUT_ACTIVITYPROFILEPLAYLISTSCELL);
    layoutIds.put(R.layout.activity_profile_playlists_cell_library, LAYOUT_ACTIVITYPROFILEPLAYLISTSCELLLIBRARY);
    layoutIds.put(R.layout.activity_profile_songs_cell, LAYOUT_ACTIVITYPROFILESONGSCELL);
    layoutIds.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGSAPP);
    layoutIds.put(R.layout.activity_suscription, LAYOUT_ACTIVITYSUSCRIPTION);
    layoutIds.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIALMAIN);
    layoutIds.put(R.layout.activity_tutorial_page0, LAYOUT_ACTIVITYTUTORIALPAGE0);
    layoutIds.put(R.layout.activity_tutorial_page1, LAYOUT_ACTIVITYTUTORIALPAGE1);
    layoutIds.put(R.layout.activity_tutorial_page2, LAYOUT_ACTIVITYTUTORIALPAGE2);
    layoutIds.put(R.layout.activity_tutorial_page3, LAYOUT_ACTIVITYTUTORIALPAGE3);
    layoutIds.put(R.layout.activity_user_search, LAYOUT_ACTIVITYUSERSEARCH);
    layoutIds.put(R.layout.activity_user_search_cell, LAYOUT_ACTIVITYUSERSEARCHCELL);
    layoutIds.put(R.layout.dialog_confirm_delete_files, LAYOUT_DIALOGCONFIRMDELETEFILES);
    layoutIds.put(R.layout.dialog_info, LAYOUT_DIALOGINFO);
    layoutIds.put(R.layout.dialog_password, LAYOUT_DIALOGPASSWORD);
    layoutIds.put(R.layout.dialog_playlist_create, LAYOUT_DIALOGPLAYLISTCREATE);
    layoutIds.put(R.layout.dialog_playlist_edit, LAYOUT_DIALOGPLAYLISTEDIT);
    layoutIds.put(R.layout.dialog_switch_user_view, LAYOUT_DIALOGSWITCHUSERVIEW);
    layoutIds.put(R.layout.dialog_user_edit, LAYOUT_DIALOGUSEREDIT);
    layoutIds.put(R.layout.partial_player_admin, LAYOUT_PARTIALPLAYERADMIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each entry is a new mapper instance from a library module: the data binding base adapters,
    // then the binding collection adapter core, RecyclerView and ViewPager2 modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: layoutId R.layout.dialog_info with tag "layout/dialog_info_0" gives local index 27,
   * case LAYOUT_DIALOGINFO and a new DialogInfoBindingImpl; the same id with any other tag throws
   * IllegalArgumentException naming dialog_info and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Ids absent from layoutIds read 0 and skip straight to the null return at the end.
    if(localizedLayoutId > 0) {
      // For every known layout a null tag throws RuntimeException here, before any per-layout tag
      // comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag of its layout; equals is called on the string
      // literal, so a tag that is not a String just fails the comparison and reaches the throw.
      switch(localizedLayoutId) {
        // The index chooses the binding class, while the tag comparison confirms that the view was
        // inflated from that same layout.
        case  LAYOUT_ACTIVITYADMINPLAYER: {
          if ("layout/activity_admin_0".equals(tag)) {
            return new ActivityAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGUREEVENT: {
          if ("layout/activity_configure_event_0".equals(tag)) {
            return new ActivityConfigureEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_configure_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEDIRPICKER: {
          if ("layout/activity_file_dir_picker_0".equals(tag)) {
            return new ActivityFileDirPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_dir_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEDIRPICKERCELLAUDIO: {
          if ("layout/activity_file_dir_picker_cell_audio_0".equals(tag)) {
            return new ActivityFileDirPickerCellAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_dir_picker_cell_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEDIRPICKERCELLFOLDER: {
          if ("layout/activity_file_dir_picker_cell_folder_0".equals(tag)) {
            return new ActivityFileDirPickerCellFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_dir_picker_cell_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEDIRPICKERCELLTOPBARCURRENT: {
          if ("layout/activity_file_dir_picker_cell_topbar_current_0".equals(tag)) {
            return new ActivityFileDirPickerCellTopbarCurrentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_dir_picker_cell_topbar_current is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEDIRPICKERCELLTOPBARFOLDER: {
          if ("layout/activity_file_dir_picker_cell_topbar_folder_0".equals(tag)) {
            return new ActivityFileDirPickerCellTopbarFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_dir_picker_cell_topbar_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEDIRPICKERCELLTOPBARHEADER: {
          if ("layout/activity_file_dir_picker_cell_topbar_header_0".equals(tag)) {
            return new ActivityFileDirPickerCellTopbarHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_dir_picker_cell_topbar_header is invalid. Received: " + tag);
        }
        // The tag is layout/activity_main_0 even though the constant reads MAINPLAYER; the tag
        // follows the layout file name.
        case  LAYOUT_ACTIVITYMAINPLAYER: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEXTSONGSCELLMAIN: {
          if ("layout/activity_main_next_songs_cell_0".equals(tag)) {
            return new ActivityMainNextSongsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_next_songs_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEXTSONGSHEADERMAIN: {
          if ("layout/activity_main_next_songs_header_0".equals(tag)) {
            return new ActivityMainNextSongsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_next_songs_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEXTSONGSPLAYLISTENDMAIN: {
          if ("layout/activity_main_next_songs_playlist_end_0".equals(tag)) {
            return new ActivityMainNextSongsPlaylistEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_next_songs_playlist_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPLAYLISTSCELL: {
          if ("layout/activity_profile_playlists_cell_0".equals(tag)) {
            return new ActivityProfilePlaylistsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_playlists_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPLAYLISTSCELLLIBRARY: {
          if ("layout/activity_profile_playlists_cell_library_0".equals(tag)) {
            return new ActivityProfilePlaylistsCellLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_playlists_cell_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILESONGSCELL: {
          if ("layout/activity_profile_songs_cell_0".equals(tag)) {
            return new ActivityProfileSongsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_songs_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSAPP: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUSCRIPTION: {
          if ("layout/activity_suscription_0".equals(tag)) {
            return new ActivitySuscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIALMAIN: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        // Tutorial pages 0 to 3 each have their own binding class; because the page number is part
        // of the layout name, the tag here ends in page0_0.
        case  LAYOUT_ACTIVITYTUTORIALPAGE0: {
          if ("layout/activity_tutorial_page0_0".equals(tag)) {
            return new ActivityTutorialPage0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial_page0 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIALPAGE1: {
          if ("layout/activity_tutorial_page1_0".equals(tag)) {
            return new ActivityTutorialPage1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial_page1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIALPAGE2: {
          if ("layout/activity_tutorial_page2_0".equals(tag)) {
            return new ActivityTutorialPage2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial_page2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIALPAGE3: {
          if ("layout/activity_tutorial_page3_0".equals(tag)) {
            return new ActivityTutorialPage3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial_page3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSEARCH: {
          if ("layout/activity_user_search_0".equals(tag)) {
            return new ActivityUserSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSEARCHCELL: {
          if ("layout/activity_user_search_cell_0".equals(tag)) {
            return new ActivityUserSearchCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_search_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMDELETEFILES: {
          if ("layout/dialog_confirm_delete_files_0".equals(tag)) {
            return new DialogConfirmDeleteFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_delete_files is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFO: {
          if ("layout/dialog_info_0".equals(tag)) {
            return new DialogInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORD: {
          if ("layout/dialog_password_0".equals(tag)) {
            return new DialogPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYLISTCREATE: {
          if ("layout/dialog_playlist_create_0".equals(tag)) {
            return new DialogPlaylistCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playlist_create is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYLISTEDIT: {
          if ("layout/dialog_playlist_edit_0".equals(tag)) {
            return new DialogPlaylistEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playlist_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCHUSERVIEW: {
          if ("layout/dialog_switch_user_view_0".equals(tag)) {
            return new DialogSwitchUserViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_user_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSEREDIT: {
          if ("layout/dialog_user_edit_0".equals(tag)) {
            return new DialogUserEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_edit is invalid. Received: " + tag);
        }
        // This binding's constructor takes an array of root views, so the single view is wrapped
        // in a one-element array; a change to that constructor affects both overloads.
        case  LAYOUT_PARTIALPLAYERADMIN: {
          if ("layout/partial_player_admin_0".equals(tag)) {
            return new PartialPlayerAdminBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for partial_player_admin is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIds: every known index has a case, and each case
    // either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root overload: only partial_player_admin is handled here. Any other known layout falls
   * out of the switch and returns null, as an unknown id does, and the tag is read from the first
   * view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no
    // ArrayIndexOutOfBoundsException can come from that access.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PARTIALPLAYERADMIN: {
          if ("layout/partial_player_admin_0".equals(tag)) {
            // The whole array is passed on unchanged, unlike the single-view overload, which wraps
            // its one view.
            return new PartialPlayerAdminBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for partial_player_admin is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns the binding variable name for a BR id; for example, 7 gives "vm". Ids outside 0 to 7
   * return null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The layout id for a root tag "layout/<name>_0", or 0 for a tag of no layout of this app.
   */
  @Override
  public int getLayoutId(String tag) {
    // Both prefix and suffix are required. "layout/" is 7 characters and "_0" is 2, and the
    // substring bounds below strip exactly those. Since the prefix ends in '/' and the suffix
    // starts with '_', the two cannot overlap, so a passing tag has at least 9 characters and the
    // bounds never cross.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Example: "layout/dialog_info_0" becomes "dialog_info", and that static field on R.layout
      // is read with getInt(null). A layout that has a field but no entry in layoutIds still gets
      // its id here, and getDataBinder then returns null for it.
      return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Static table from BR variable ids to names, read by convertBrIdToString; the capacity of 8
   * matches ids 0 to 7.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is "_all", and the remaining names follow in alphabetical order with consecutive ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "foldersItemBinding");
      sKeys.put(3, "item");
      sKeys.put(4, "itemBinding");
      sKeys.put(5, "playlistItemBinding");
      sKeys.put(6, "songItemBinding");
      sKeys.put(7, "vm");
    }
  }
}
