/*
 * Builds the application's whole object graph by hand. The outer component holds the modules, four
 * lazily built singletons and one AppDatabase. retainedComponentBuilder leads to
 * ActivityRetainedComponent, whose builders make ActivityInjector objects, which set fields on
 * activities, and ViewModelComponent objects, which map view model class names to index-based
 * providers. Every nested piece reaches back to the outer component for the cached Application,
 * SharedPreferences, MusicPlayer, InAppBillingModel and database; everything else is new on each
 * request. The singletons use double-checked locking on one sentinel per field, and building one
 * can take another's lock, so the locks are always taken in one order.
 */
package app.di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.billing.InAppBillingModel;
import app.data.playlist.local.PlaylistLocalDataSource;
import app.data.local.PlayerPreferences;
import app.data.local.SettingsPreferences;
import app.data.local.Sha256Hasher;
import app.data.serialization.SerializersHolder;
import app.data.remote.AdminCredentials;
import app.data.remote.AppEventStore;
import app.data.remote.MediaFileRepository;
import app.data.remote.MusicPlayer;
import app.data.remote.PlaybackRepository;
import app.di.modules.AppModule;
import app.di.modules.features.ViewModelModule;
import app.di.modules.features.DataModule;
import app.di.modules.features.ActivityModule;
import app.di.modules.features.UseCaseModule;
import app.di.modules.features.RepositoryModule;
import app.di.modules.features.SessionModule;
import app.domain.repositories.FolderMediaSource;
import app.domain.repositories.PlayerControls;
import app.domain.repositories.PlaylistRepository;
import app.domain.repositories.CredentialsStore;
import app.domain.usecases.ResumeMapper;
import app.domain.usecases.ShuffleMapper;
import app.domain.usecases.CrossfadeMapper;
import app.domain.usecases.FolderListMapper;
import app.domain.usecases.AllPlaylistsMapper;
import app.domain.usecases.RepeatMapper;
import app.domain.usecases.VolumeMapper;
import app.domain.usecases.FolderFileMapper;
import app.domain.usecases.PauseMapper;
import app.domain.usecases.PlayLibraryMapper;
import app.domain.usecases.DeleteSongsMapper;
import app.domain.usecases.AddSongsMapper;
import app.domain.usecases.PlayPlaylistMapper;
import app.domain.usecases.DeletePlaylistMapper;
import app.domain.usecases.PlaylistSongsMapper;
import app.domain.usecases.Mapper;
import app.domain.usecases.EqualizerEnabledMapper;
import app.domain.usecases.NextMapper;
import app.domain.usecases.ReplaceSongsMapper;
import app.domain.usecases.AddSongsToPlaylistMapper;
import app.domain.usecases.CreatePlaylistMapper;
import app.domain.usecases.PreviousMapper;
import app.domain.usecases.SaveEventMapper;
import app.domain.usecases.AllSongsMapper;
import app.domain.usecases.PlayerStateMapper;
import app.domain.usecases.LoadEventMapper;
import app.domain.usecases.SeekMapper;
import app.domain.usecases.EqualizerMapper;
import app.domain.usecases.SongFileMapper;
import app.domain.usecases.SearchSongsMapper;
import app.domain.usecases.UpdatePlaylistMapper;
import app.repo.mapper.UpdateCredentialsMapper;
import app.repo.mapper.UserNameMapper;
import app.repo.mapper.HasCredentialsMapper;
import app.repo.mapper.SaveCredentialsMapper;
import app.repo.mapper.CheckPasswordMapper;
import app.model.AppEvent;
import app.player.view.PickerNavigator;
import app.player.view.dialog.DialogFlow;
import app.player.view.dialog.PasswordDialog;
import app.player.view.dialog.PlaylistFlow;
import app.player.view.dialog.ProfileRouter;
import app.player.view.dialog.SettingsBundle;
import app.player.view.dialog.ValidationHelper;

import com.welvovo.rallelor.AndroidApplication;
import com.welvovo.rallelor.data.db.AppDatabase;
import com.welvovo.rallelor.presentation.activities.AdminActivity;
import com.welvovo.rallelor.presentation.activities.ConfigureEventActivity;
import com.welvovo.rallelor.presentation.activities.FileDirPickerActivity;
import com.welvovo.rallelor.presentation.activities.MainActivity;
import com.welvovo.rallelor.presentation.activities.ProfileActivity;
import com.welvovo.rallelor.presentation.activities.SettingsActivity;
import com.welvovo.rallelor.presentation.activities.SuscriptionActivity;
import com.welvovo.rallelor.presentation.activities.TutorialActivity;
import com.welvovo.rallelor.presentation.activities.UserSearchActivity;
import com.welvovo.rallelor.presentation.viewmodels.AdminViewModel;
import com.welvovo.rallelor.presentation.viewmodels.ConfigureEventViewModel;
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;
import com.welvovo.rallelor.presentation.viewmodels.MainViewModel;
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel;
import com.welvovo.rallelor.presentation.viewmodels.SettingsViewModel;
import com.welvovo.rallelor.presentation.viewmodels.SuscriptionViewModel;
import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel;
import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;

import io.reactivex.Observable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import kotlin.Unit;

/**
 * Object graph for the whole application. The applicationContext, sharedPreferences, billing and
 * player fields start out holding a MemoizedSentinel instance, and a field still holding one has not
 * been built yet. The first caller replaces it under a lock, so each of these four objects is
 * built at most once per DaggerApplicationComponent. Every other dependency is built anew on each request.
 */
public final class DaggerApplicationComponent extends ApplicationComponent {
    public final AppModule appModule;
    /**
     * Unlike the other modules, this one supplies a value. getContext and
     * getHiltInternalFactoryFactory both ask it for its context and then take
     * getApplicationContext() from that context.
     */
    public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
    public final SessionModule sessionModule;
    public final UseCaseModule useCaseModule;
    public final RepositoryModule repositoryModule;
    public final DataModule dataModule;
    /**
     * Each field gets its own MemoizedSentinel instance because that instance is also the lock for its field.
     * Sharing one between fields would make unrelated first calls wait on each other.
     */
    public volatile Object applicationContext = new dagger.internal.MemoizedSentinel();
    public volatile Object sharedPreferences = new dagger.internal.MemoizedSentinel();
    public volatile Object billing = new dagger.internal.MemoizedSentinel();
    /**
     * Once built, this holds a MusicPlayer. getPlayer casts the cached object back to MusicPlayer,
     * so only getPlayer is meant to store a value here.
     */
    public volatile Object player = new dagger.internal.MemoizedSentinel();
    /**
     * Not volatile and not a sentinel. It is null until first built, and it is written only inside
     * synchronized(this) in getPlaybackRepository, which is the one place that reads it.
     */
    private AppDatabase database;

    /**
     * The modules are stored without checks. This class reads them only to pass them to
     * Objects.requireNonNull, so a null module throws NullPointerException at the first provider
     * that checks it, not here.
     */
    public DaggerApplicationComponent(AppModule appModule, dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, DataModule dataModule, UseCaseModule useCaseModule, RepositoryModule repositoryModule, SessionModule sessionModule) {
        this.appModule = appModule;
        this.applicationContextModule = applicationContextModule;
        this.sessionModule = sessionModule;
        this.useCaseModule = useCaseModule;
        this.repositoryModule = repositoryModule;
        this.dataModule = dataModule;
    }

    /**
     * The body is empty, so this call sets no field on the application and has no effect.
     */
    @Override
    public void inject(AndroidApplication androidApplication) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new builder. Builders keep no state, so any builder gives the same
        // empty component.
        return new ServiceBuilder();
    }

    public final class ServiceBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        public ServiceBuilder() {
        }

        /**
         * Returns this same builder so that calls can be chained. The Service argument is not
         * kept, because the component built next takes nothing from it.
         */
        @Override
        public ServiceBuilder service(android.app.Service service) {
            return this;
        }

        // The app has no services, so their component has nothing to inject.
        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
            return new dagger.hilt.android.components.ServiceComponent() {
            };
        }
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Every build() on the returned builder makes a separate ActivityRetainedComponent with
        // its own retained field. Nothing here keeps one per activity, so the caller of build
        // decides how long each one lives and which activities share it.
        return () -> new ActivityRetainedComponent();
    }

    /**
     * A non-static inner class, so each instance is tied to the DaggerApplicationComponent that
     * made it. The nested ViewModelComponent and ActivityInjector reach the shared singletons
     * through that outer instance.
     */
    public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        /**
         * Starts as a sentinel of its own, which is both the not-built marker and the lock.
         * getActivityRetainedLifecycle puts the lifecycle object here on the first call.
         */
        public volatile Object retained = new dagger.internal.MemoizedSentinel();

        public ActivityRetainedComponent() {
        }

        /**
         * Collects a SavedStateHandle and turns it into a ViewModelComponent. One builder can
         * build more than once. Each build gives a new component with new module objects and
         * provider fields that start null.
         */
        public final class ViewModelBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            /**
             * Null until savedStateHandle is called. build passes on whatever the field holds at
             * that moment, null included.
             */
            public SavedStateHandle viewModelLifecycle;

            public ViewModelBuilder() {
            }

            @Override
            public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
                viewModelLifecycle = handle;
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // New ViewModelModule and ActivityModule objects are made on every build. A
                // component made through this builder therefore never fails the requireNonNull
                // checks on those two modules.
                return new ViewModelComponent(new ViewModelModule(), new ActivityModule(), viewModelLifecycle);
            }
        }

        @Override
        public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // A new, empty builder on each call, so an activity set on one builder never carries
            // over into a later build.
            return new ActivityBuilder();
        }

        public final class ActivityBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            /**
             * Null until activity(...) is called. build hands the value on unchanged.
             */
            public Activity activity;

            public ActivityBuilder() {
            }

            @Override
            public ActivityBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityInjector build() {
                // Each build returns a new ActivityInjector. Injectors share nothing with each
                // other except what they reach through the outer application component.
                return new ActivityInjector(activity);
            }
        }

        /**
         * Double-checked creation. The volatile field is read once without a lock. Only while it
         * still holds a MemoizedSentinel instance does the caller lock on that instance and read the field
         * again, so two threads arriving together build a single ActivityRetainedLifecycle. Once the field
         * has been replaced, later calls return without locking.
         */
        @Override
        public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            Object obj;
            Object obj2 = this.retained;
            if (obj2 instanceof dagger.internal.MemoizedSentinel) {
                synchronized (obj2) {
                    // This second read inside the lock stops a thread that waited on the lock from
                    // building another object after the first thread has already stored one.
                    obj = this.retained;
                    if (obj instanceof dagger.internal.MemoizedSentinel) {
                        obj = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        // reentrantCheck throws IllegalStateException if the field already holds a
                        // different non-sentinel object. Java monitors are reentrant, so this can
                        // happen only when the building above re-entered this getter on the same
                        // thread and stored its own result first.
                        dagger.internal.DoubleCheck.reentrantCheck(this.retained, obj);
                        this.retained = obj;
                    }
                }
                // Both paths leave obj2 holding the real object: either the one just built, or the
                // one another thread stored while this thread waited for the lock.
                obj2 = obj;
            }
            return (dagger.hilt.android.ActivityRetainedLifecycle) obj2;
        }

        /**
         * Gives the nested classes a named path to the outer component. Every shared dependency a
         * view model provider needs is taken through it, so all of them land on the same
         * singletons.
         */
        final DaggerApplicationComponent getApplicationComponent() {
            return DaggerApplicationComponent.this;
        }

        /**
         * Provides the nine view models. The volatile provider fields are filled without a lock,
         * so two threads may each store a provider. A provider carries nothing but its index, so
         * either one behaves the same.
         */
        public final class ViewModelComponent extends ViewModelComponentBase {
            public volatile javax.inject.Provider<AdminViewModel> adminViewModel;
            public volatile javax.inject.Provider<ConfigureEventViewModel> configureEventViewModel;
            public volatile javax.inject.Provider<FileDirPickerViewModel> fileDirPickerViewModel;
            public volatile javax.inject.Provider<MainViewModel> mainViewModel;
            public volatile javax.inject.Provider<ProfileViewModel> profileViewModel;
            public volatile javax.inject.Provider<SettingsViewModel> settingsViewModel;
            public volatile javax.inject.Provider<SuscriptionViewModel> suscriptionViewModel;
            public volatile javax.inject.Provider<TutorialViewModel> tutorialViewModel;
            public volatile javax.inject.Provider<UserSearchViewModel> userSearchViewModel;
            /**
             * Both modules are read only for the null checks that follow the building of each
             * repository or mapper. No method is ever called on them.
             */
            public final ViewModelModule viewModelModule;
            public final ActivityModule activityModule;

            /**
             * The provider fields start null here and are filled only when getHiltViewModelMap is
             * called.
             */
            public ViewModelComponent(ViewModelModule viewModelModule, ActivityModule activityModule, SavedStateHandle viewModelLifecycle) {
                this.viewModelModule = viewModelModule;
                this.activityModule = activityModule;
            }

            // Providers are created on first request and cached in the fields above
            @Override
            public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
                // Each key is the fully qualified class name of a view model, and the number given
                // to ViewModelProvider picks the switch case in get(). A key, its index and its
                // case must agree. Pairing the MainViewModel key with index 4, for example, would
                // hand out a ProfileViewModel under that key. The same nine names must also appear
                // in getHiltInternalFactoryFactory.
                Map<String, javax.inject.Provider<ViewModel>> mapBuilder = new java.util.LinkedHashMap<>(9);
                // The same steps run nine times: read the field, create the provider if the field
                // is null, store it, then put it under its key. A second call finds all nine
                // fields set and reuses those providers, but still builds a new map. The capacity
                // of 9 rounds up to a table of 16 with a threshold of 12, so nine puts never
                // resize it, and entries keep the order they were put in.
                javax.inject.Provider provider = ViewModelComponent.this.adminViewModel;
                if (provider == null) {
                    provider = new ViewModelProvider<>(0);
                    ViewModelComponent.this.adminViewModel = provider;
                }
                // Each key appears once, so no put replaces another. A repeated key would quietly
                // keep only the provider put last.
                mapBuilder.put("com.welvovo.rallelor.presentation.viewmodels.AdminViewModel", provider);
                provider = ViewModelComponent.this.configureEventViewModel;
                if (provider == null) {
                    provider = new ViewModelProvider<>(1);
                    ViewModelComponent.this.configureEventViewModel = provider;
                }
                mapBuilder.put("com.welvovo.rallelor.presentation.viewmodels.ConfigureEventViewModel", provider);
                provider = ViewModelComponent.this.fileDirPickerViewModel;
                if (provider == null) {
                    provider = new ViewModelProvider<>(2);
                    ViewModelComponent.this.fileDirPickerViewModel = provider;
                }
                mapBuilder.put("com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel", provider);
                provider = ViewModelComponent.this.mainViewModel;
                if (provider == null) {
                    provider = new ViewModelProvider<>(3);
                    ViewModelComponent.this.mainViewModel = provider;
                }
                mapBuilder.put("com.welvovo.rallelor.presentation.viewmodels.MainViewModel", provider);
                provider = ViewModelComponent.this.profileViewModel;
                if (provider == null) {
                    provider = new ViewModelProvider<>(4);
                    ViewModelComponent.this.profileViewModel = provider;
                }
                mapBuilder.put("com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel", provider);
                provider = ViewModelComponent.this.settingsViewModel;
                if (provider == null) {
                    provider = new ViewModelProvider<>(5);
                    ViewModelComponent.this.settingsViewModel = provider;
                }
                mapBuilder.put("com.welvovo.rallelor.presentation.viewmodels.SettingsViewModel", provider);
                provider = ViewModelComponent.this.suscriptionViewModel;
                if (provider == null) {
                    provider = new ViewModelProvider<>(6);
                    ViewModelComponent.this.suscriptionViewModel = provider;
                }
                mapBuilder.put("com.welvovo.rallelor.presentation.viewmodels.SuscriptionViewModel", provider);
                provider = ViewModelComponent.this.tutorialViewModel;
                if (provider == null) {
                    provider = new ViewModelProvider<>(7);
                    ViewModelComponent.this.tutorialViewModel = provider;
                }
                mapBuilder.put("com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel", provider);
                provider = ViewModelComponent.this.userSearchViewModel;
                if (provider == null) {
                    provider = new ViewModelProvider<>(8);
                    ViewModelComponent.this.userSearchViewModel = provider;
                }
                mapBuilder.put("com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel", provider);
                // Nine entries are always put above, so the map is never empty here and callers
                // always get an unmodifiable view.
                return mapBuilder.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder);
            }

            /**
             * Each call wraps the cached application context in a new MediaFileRepository. The
             * activityModule check runs only after construction.
             */
            public final FolderMediaSource getFileRepository() {
                ActivityModule activityModule = ViewModelComponent.this.activityModule;
                // getContext returns the cached Application, not an activity, so this repository
                // never holds a reference to any activity.
                MediaFileRepository mediaFileRepository = new MediaFileRepository(DaggerApplicationComponent.this.getContext());
                Objects.requireNonNull(activityModule);
                return mediaFileRepository;
            }

            /**
             * Returns a new LoadEventMapper over a new AppEventStore on each call.
             * ConfigureEventViewModel and MainViewModel therefore never share one.
             */
            public final Mapper<Unit, Observable<AppEvent>> getLoadEventMapper() {
                ViewModelModule viewModelModule = ViewModelComponent.this.viewModelModule;
                PlayerPreferences preferenceManager = DaggerApplicationComponent.this.getPreferenceManager();
                AppEventStore appEventStore = new AppEventStore(preferenceManager);
                // This first check runs after the store is built. The second check below never
                // throws, because a null module would already have thrown here.
                Objects.requireNonNull(viewModelModule);
                Mapper loadEventMapper = new LoadEventMapper(appEventStore);
                Objects.requireNonNull(viewModelModule);
                return loadEventMapper;
            }

            /**
             * Delegates to getPlaybackRepository, so each call gets a new repository over the one
             * database.
             */
            public final PlaylistRepository getPlaylistRepository() {
                DaggerApplicationComponent applicationComponent = DaggerApplicationComponent.this;
                RepositoryModule repositoryModule = applicationComponent.repositoryModule;
                // Returned as the PlaylistRepository interface. If the AppDatabase does not exist
                // yet, this call builds it first.
                PlaybackRepository playbackRepository = applicationComponent.getPlaybackRepository();
                Objects.requireNonNull(repositoryModule);
                return playbackRepository;
            }

            /**
             * ViewModelComponent is an inner class of ActivityRetainedComponent, so this returns
             * the retained component that built it. The provider cases go through it to reach the
             * application component.
             */
            final ActivityRetainedComponent getActivityRetainedComponent() {
                return ActivityRetainedComponent.this;
            }

            /**
             * Factory for one view model, chosen by index. get() builds a new view model on every
             * call. Only the MusicPlayer from getPlayer and the InAppBillingModel from
             * provideBilling are shared between the view models it creates; everything else is
             * fresh.
             */
            public final class ViewModelProvider<T> implements javax.inject.Provider<T> {
                public final int index;

                public ViewModelProvider(int index) {
                    this.index = index;
                }

                @Override
                public T get() {
                    Object viewModel;
                    // Indexes 0 to 8 follow the order used in getHiltViewModelMap. Any other
                    // index throws AssertionError carrying that index.
                    switch (this.index) {
                        case 0:
                            // All eight PlayerControls mappers below wrap the same cached
                            // MusicPlayer. The arguments are positional and several share the raw
                            // Mapper type, so keep each one where AdminViewModel expects it.
                            Mapper adminPlayerStateUseCase = DaggerApplicationComponent.providePlayerStateUseCase(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            // Each block below reads the module, builds the mapper over
                            // getPlayer(), and only then checks the module for null. On a first
                            // call, a null useCaseModule throws only after getPlayer has already
                            // cached the MusicPlayer and built the database.
                            UseCaseModule useCaseModule = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper seekMapper = new SeekMapper(player);
                            Objects.requireNonNull(useCaseModule);
                            UseCaseModule useCaseModule2 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player2 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper pauseMapper = new PauseMapper(player2);
                            Objects.requireNonNull(useCaseModule2);
                            UseCaseModule useCaseModule3 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player3 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper resumeMapper = new ResumeMapper(player3);
                            Objects.requireNonNull(useCaseModule3);
                            UseCaseModule useCaseModule4 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player4 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper volumeMapper = new VolumeMapper(player4);
                            Objects.requireNonNull(useCaseModule4);
                            UseCaseModule useCaseModule5 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player5 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper previousMapper = new PreviousMapper(player5);
                            Objects.requireNonNull(useCaseModule5);
                            UseCaseModule useCaseModule6 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player6 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper nextMapper = new NextMapper(player6);
                            Objects.requireNonNull(useCaseModule6);
                            UseCaseModule useCaseModule7 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player7 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper shuffleMapper = new ShuffleMapper(player7);
                            Objects.requireNonNull(useCaseModule7);
                            UseCaseModule useCaseModule8 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player8 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper repeatMapper = new RepeatMapper(player8);
                            Objects.requireNonNull(useCaseModule8);
                            Mapper playLibraryUseCase = DaggerApplicationComponent.providePlayLibraryUseCase(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            Mapper playPlaylistUseCase = DaggerApplicationComponent.providePlayPlaylistUseCase(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            // The argument order is not the build order. pauseMapper is built
                            // before resumeMapper but passed after it, and previousMapper and
                            // nextMapper are swapped in the same way. All of them are raw Mapper,
                            // so swapping two positions by mistake would still compile.
                            viewModel = new AdminViewModel(adminPlayerStateUseCase, seekMapper, resumeMapper, pauseMapper, volumeMapper, nextMapper, previousMapper, shuffleMapper, repeatMapper, playLibraryUseCase, playPlaylistUseCase);
                            break;
                        case 1:
                            // ConfigureEventViewModel ends up with two separate AppEventStore
                            // objects, one inside the LoadEventMapper from getLoadEventMapper and one
                            // built here for SaveEventMapper. Both read through the single
                            // cached SharedPreferences.
                            Mapper loadEventMapper = ViewModelComponent.this.getLoadEventMapper();
                            ViewModelModule viewModelModule = ViewModelComponent.this.viewModelModule;
                            // The file repository is built before viewModelModule is checked at
                            // the end of this case, so the repository exists even when that check
                            // throws.
                            FolderMediaSource fileRepository = ViewModelComponent.this.getFileRepository();
                            ViewModelModule viewModelModule2 = ViewModelComponent.this.viewModelModule;
                            PlayerPreferences preferenceManager = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPreferenceManager();
                            AppEventStore appEventStore = new AppEventStore(preferenceManager);
                            Objects.requireNonNull(viewModelModule2);
                            Mapper saveEventMapper = new SaveEventMapper(fileRepository, appEventStore);
                            Objects.requireNonNull(viewModelModule);
                            // The load mapper goes first and the save mapper second. Both are raw
                            // Mapper, so the compiler would accept them the other way round.
                            viewModel = new ConfigureEventViewModel(loadEventMapper, saveEventMapper);
                            break;
                        case 2:
                            // getPlaylistRepository runs twice here, so the two playlist mappers
                            // hold separate PlaybackRepository objects. The two file mappers
                            // likewise hold separate MediaFileRepository objects.
                            RepositoryModule repositoryModule = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlaylistRepository playlistRepository = ViewModelComponent.this.getPlaylistRepository();
                            Mapper replaceSongsMapper = new ReplaceSongsMapper(playlistRepository);
                            Objects.requireNonNull(repositoryModule);
                            RepositoryModule repositoryModule2 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlaylistRepository playlistRepository2 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper addSongsMapper = new AddSongsMapper(playlistRepository2);
                            Objects.requireNonNull(repositoryModule2);
                            ActivityModule activityModule = ViewModelComponent.this.activityModule;
                            FolderMediaSource fileRepository2 = ViewModelComponent.this.getFileRepository();
                            Mapper folderListMapper = new FolderListMapper(fileRepository2);
                            Objects.requireNonNull(activityModule);
                            ActivityModule activityModule2 = ViewModelComponent.this.activityModule;
                            FolderMediaSource fileRepository3 = ViewModelComponent.this.getFileRepository();
                            Mapper folderFileMapper = new FolderFileMapper(fileRepository3);
                            Objects.requireNonNull(activityModule2);
                            // The order is replace, add, folder list, folder file. Each pair
                            // shares one raw type, so a swap within a pair would still compile.
                            viewModel = new FileDirPickerViewModel(replaceSongsMapper, addSongsMapper, folderListMapper, folderFileMapper);
                            break;
                        case 3:
                            // This LoadEventMapper and its AppEventStore are separate from the
                            // ones in case 1. Only the SharedPreferences underneath is shared with
                            // ConfigureEventViewModel's mappers.
                            Mapper loadEventMapper2 = ViewModelComponent.this.getLoadEventMapper();
                            SessionModule sessionModule = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().sessionModule;
                            // getCredentialsStore builds a new AdminCredentials here. It sits on
                            // the same cached SharedPreferences as the stores built in cases 4, 6
                            // and 7 and in getNavigator.
                            CredentialsStore credentialsStore = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getCredentialsStore();
                            Mapper hasCredentialsMapper = new HasCredentialsMapper(credentialsStore);
                            Objects.requireNonNull(sessionModule);
                            Mapper playerStateUseCase = DaggerApplicationComponent.providePlayerStateUseCase(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            viewModel = new MainViewModel(loadEventMapper2, hasCredentialsMapper, playerStateUseCase);
                            break;
                        case 4:
                            // billingModel is the single instance from provideBilling.
                            // SettingsViewModel, SuscriptionViewModel and SuscriptionActivity
                            // receive that same object.
                            InAppBillingModel billingModel = DaggerApplicationComponent.provideBilling(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            RepositoryModule repositoryModule3 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            // Each of the eight playlist mappers in this case calls
                            // getPlaylistRepository on its own, so one ProfileViewModel holds
                            // eight PlaybackRepository objects over the one AppDatabase.
                            PlaylistRepository playlistRepository3 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper allPlaylistsMapper = new AllPlaylistsMapper(playlistRepository3);
                            Objects.requireNonNull(repositoryModule3);
                            RepositoryModule repositoryModule4 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlaylistRepository playlistRepository4 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper createPlaylistMapper = new CreatePlaylistMapper(playlistRepository4);
                            Objects.requireNonNull(repositoryModule4);
                            RepositoryModule repositoryModule5 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlaylistRepository playlistRepository5 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper updatePlaylistMapper = new UpdatePlaylistMapper(playlistRepository5);
                            Objects.requireNonNull(repositoryModule5);
                            RepositoryModule repositoryModule6 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlaylistRepository playlistRepository6 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper deletePlaylistMapper = new DeletePlaylistMapper(playlistRepository6);
                            Objects.requireNonNull(repositoryModule6);
                            RepositoryModule repositoryModule7 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlaylistRepository playlistRepository7 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper playlistSongsMapper = new PlaylistSongsMapper(playlistRepository7);
                            Objects.requireNonNull(repositoryModule7);
                            RepositoryModule repositoryModule8 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlaylistRepository playlistRepository8 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper allSongsMapper = new AllSongsMapper(playlistRepository8);
                            Objects.requireNonNull(repositoryModule8);
                            RepositoryModule repositoryModule9 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlaylistRepository playlistRepository9 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper addSongsToPlaylistMapper = new AddSongsToPlaylistMapper(playlistRepository9);
                            Objects.requireNonNull(repositoryModule9);
                            RepositoryModule repositoryModule10 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlaylistRepository playlistRepository10 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper deleteSongsMapper = new DeleteSongsMapper(playlistRepository10);
                            Objects.requireNonNull(repositoryModule10);
                            SessionModule sessionModule2 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().sessionModule;
                            CredentialsStore credentialsStore2 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getCredentialsStore();
                            // Two more CredentialsStore objects, one for each of the two mappers,
                            // both on the cached SharedPreferences.
                            Mapper userNameMapper = new UserNameMapper(credentialsStore2);
                            Objects.requireNonNull(sessionModule2);
                            SessionModule sessionModule3 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().sessionModule;
                            CredentialsStore credentialsStore3 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getCredentialsStore();
                            Mapper updateCredentialsMapper = new UpdateCredentialsMapper(credentialsStore3);
                            Objects.requireNonNull(sessionModule3);
                            // The raw Mapper types drop the type arguments, so the compiler will not
                            // catch two mappers passed in each other's positions. Keep every
                            // argument where ProfileViewModel expects it.
                            viewModel = new ProfileViewModel(billingModel, allPlaylistsMapper, createPlaylistMapper, updatePlaylistMapper, deletePlaylistMapper, playlistSongsMapper, allSongsMapper, addSongsToPlaylistMapper, deleteSongsMapper, userNameMapper, updateCredentialsMapper);
                            break;
                        case 5:
                            // After billingModel2, the next eleven arguments are built the same
                            // way as the AdminViewModel arguments in case 0. The three mappers and
                            // the preferences that follow are specific to settings.
                            InAppBillingModel billingModel2 = DaggerApplicationComponent.provideBilling(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            // These calls repeat the ones in case 0 in the same order. A change to
                            // how AdminViewModel's player mappers are built usually needs the same
                            // change here.
                            Mapper playerStateUseCase2 = DaggerApplicationComponent.providePlayerStateUseCase(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            UseCaseModule useCaseModule9 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player9 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper seekMapper2 = new SeekMapper(player9);
                            Objects.requireNonNull(useCaseModule9);
                            UseCaseModule useCaseModule10 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player10 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper pauseMapper2 = new PauseMapper(player10);
                            Objects.requireNonNull(useCaseModule10);
                            UseCaseModule useCaseModule11 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player11 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper resumeMapper2 = new ResumeMapper(player11);
                            Objects.requireNonNull(useCaseModule11);
                            UseCaseModule useCaseModule12 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player12 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper volumeMapper2 = new VolumeMapper(player12);
                            Objects.requireNonNull(useCaseModule12);
                            UseCaseModule useCaseModule13 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player13 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper previousMapper2 = new PreviousMapper(player13);
                            Objects.requireNonNull(useCaseModule13);
                            UseCaseModule useCaseModule14 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player14 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper nextMapper2 = new NextMapper(player14);
                            Objects.requireNonNull(useCaseModule14);
                            UseCaseModule useCaseModule15 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player15 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper shuffleMapper2 = new ShuffleMapper(player15);
                            Objects.requireNonNull(useCaseModule15);
                            UseCaseModule useCaseModule16 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player16 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper repeatMapper2 = new RepeatMapper(player16);
                            Objects.requireNonNull(useCaseModule16);
                            Mapper playLibraryUseCase2 = DaggerApplicationComponent.providePlayLibraryUseCase(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            Mapper playPlaylistUseCase2 = DaggerApplicationComponent.providePlayPlaylistUseCase(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            UseCaseModule useCaseModule17 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player17 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            // The three settings mappers are built in the order equalizer,
                            // crossfade, enabled, but passed in the order equalizer, enabled,
                            // crossfade. They are all raw Mapper, so keep that argument order by
                            // hand.
                            Mapper equalizerMapper = new EqualizerMapper(player17);
                            Objects.requireNonNull(useCaseModule17);
                            UseCaseModule useCaseModule18 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player18 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper crossfadeMapper = new CrossfadeMapper(player18);
                            Objects.requireNonNull(useCaseModule18);
                            UseCaseModule useCaseModule19 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().useCaseModule;
                            PlayerControls player19 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper equalizerEnabledMapper = new EqualizerEnabledMapper(player19);
                            Objects.requireNonNull(useCaseModule19);
                            // This wraps the cached SharedPreferences, the same file behind the
                            // preferences field the activities receive.
                            SharedPreferences sharedPreferences = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getSharedPreferences();
                            SettingsPreferences preferenceStorage = new SettingsPreferences(sharedPreferences);
                            // Sixteen arguments in all. The billing model comes first and the
                            // SettingsPreferences comes last, and every mapper between them that
                            // wraps a player wraps the one cached MusicPlayer.
                            viewModel = new SettingsViewModel(billingModel2, playerStateUseCase2, seekMapper2, resumeMapper2, pauseMapper2, volumeMapper2, nextMapper2, previousMapper2, shuffleMapper2, repeatMapper2, playLibraryUseCase2, playPlaylistUseCase2, equalizerMapper, equalizerEnabledMapper, crossfadeMapper, preferenceStorage);
                            break;
                        case 6:
                            // billingModel3 is the same shared object. Only the UserNameMapper and
                            // the CredentialsStore under it are new.
                            InAppBillingModel billingModel3 = DaggerApplicationComponent.provideBilling(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            SessionModule sessionModule4 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().sessionModule;
                            CredentialsStore credentialsStore4 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getCredentialsStore();
                            Mapper userNameMapper2 = new UserNameMapper(credentialsStore4);
                            Objects.requireNonNull(sessionModule4);
                            viewModel = new SuscriptionViewModel(billingModel3, userNameMapper2);
                            break;
                        case 7:
                            SessionModule sessionModule5 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().sessionModule;
                            CredentialsStore credentialsStore5 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getCredentialsStore();
                            // A new AdminCredentials backs this mapper. The stores in the other
                            // cases are different objects, and each has its own Sha256Hasher; they
                            // meet only in the cached SharedPreferences.
                            Mapper saveCredentialsMapper = new SaveCredentialsMapper(credentialsStore5);
                            Objects.requireNonNull(sessionModule5);
                            // TutorialViewModel gets the two play mappers but not the state
                            // mapper. Both wrap the one MusicPlayer, so they drive the same player
                            // that the admin and settings view models use.
                            Mapper playLibraryUseCase3 = DaggerApplicationComponent.providePlayLibraryUseCase(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            Mapper playPlaylistUseCase3 = DaggerApplicationComponent.providePlayPlaylistUseCase(ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent());
                            viewModel = new TutorialViewModel(saveCredentialsMapper, playLibraryUseCase3, playPlaylistUseCase3);
                            break;
                        case 8:
                            RepositoryModule repositoryModule11 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            // The search mapper goes through a new PlaybackRepository, while the
                            // second mapper takes the shared MusicPlayer.
                            PlaylistRepository playlistRepository11 = ViewModelComponent.this.getPlaylistRepository();
                            Mapper searchSongsMapper = new SearchSongsMapper(playlistRepository11);
                            Objects.requireNonNull(repositoryModule11);
                            RepositoryModule repositoryModule12 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().repositoryModule;
                            PlayerControls player20 = ViewModelComponent.this.getActivityRetainedComponent().getApplicationComponent().getPlayer();
                            Mapper songFileMapper = new SongFileMapper(player20);
                            Objects.requireNonNull(repositoryModule12);
                            viewModel = new UserSearchViewModel(searchSongsMapper, songFileMapper);
                            break;
                        default:
                            // AssertionError is an Error, not an Exception, so a catch (Exception)
                            // around get() does not stop it. An index of 9, for example, would end
                            // up here.
                            throw new AssertionError(this.index);
                    }
                    // T is erased, so this unchecked cast never fails inside get(). If an index
                    // and a declared type do not match, a ClassCastException shows up instead
                    // where the caller assigns the result.
                    return (T) viewModel;
                }
            }
        }

        /**
         * Each inject call assigns a new SettingsPreferences and, where assigned, a new
         * PickerNavigator. Only the SharedPreferences and InAppBillingModel they reach are shared.
         */
        public final class ActivityInjector extends ActivityComponentBase {
            public ActivityInjector(Activity activity) {
            }

            @Override
            public void inject(MainActivity mainActivity) {
                // uiConfig is set before navigator. Neither getter depends on the other, so
                // swapping the two lines changes nothing.
                mainActivity.uiConfig = getPreferenceStorage();
                mainActivity.navigator = getNavigator();
            }

            @Override
            public void inject(UserSearchActivity userSearchActivity) {
                userSearchActivity.uiConfig = getPreferenceStorage();
                getNavigator();
            }

            @Override
            public void inject(FileDirPickerActivity fileDirPickerActivity) {
                fileDirPickerActivity.uiConfig = getPreferenceStorage();
                fileDirPickerActivity.navigator = getNavigator();
            }

            @Override
            public void inject(SettingsActivity settingsActivity) {
                settingsActivity.uiConfig = getPreferenceStorage();
                settingsActivity.navigator = getNavigator();
            }

            @Override
            public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // The context is taken from applicationContextModule on every call rather than
                // from the cached getContext. A null result throws NullPointerException with the
                // message below, and a non-Application context fails the cast.
                Application applicationContext = (Application) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerApplicationComponent.this.applicationContextModule).getApplicationContext();
                Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                ArrayList list = new ArrayList<>(9);
                list.add("com.welvovo.rallelor.presentation.viewmodels.AdminViewModel");
                list.add("com.welvovo.rallelor.presentation.viewmodels.ConfigureEventViewModel");
                list.add("com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel");
                list.add("com.welvovo.rallelor.presentation.viewmodels.MainViewModel");
                list.add("com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel");
                list.add("com.welvovo.rallelor.presentation.viewmodels.SettingsViewModel");
                list.add("com.welvovo.rallelor.presentation.viewmodels.SuscriptionViewModel");
                list.add("com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel");
                list.add("com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel");
                // With nine names the HashSet branch is always taken. These strings must stay
                // identical to the keys in getHiltViewModelMap.
                Set keys = list.isEmpty() ? Collections.emptySet()
                        : list.size() == 1 ? Collections.singleton(list.get(0))
                        : Collections.unmodifiableSet(new HashSet<>(list));
                // A new ViewModelBuilder for each factory. It is handed to the factory as its way
                // to make ViewModelComponent objects, so view models from different factories
                // never share provider fields.
                ViewModelBuilder viewModelBuilder = new ViewModelBuilder();
                Set<androidx.lifecycle.ViewModelProvider.Factory> emptyDefaults = Collections.emptySet();
                Set<androidx.lifecycle.ViewModelProvider.Factory> emptyExtras = Collections.emptySet();
                // Only the application, the key set and the builder are passed on. The key set
                // lists the view model class names that this factory treats as its own.
                return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(applicationContext, keys, viewModelBuilder);
            }

            @Override
            public void inject(TutorialActivity tutorialActivity) {
                tutorialActivity.uiConfig = getPreferenceStorage();
                tutorialActivity.navigator = getNavigator();
            }

            @Override
            public void inject(ConfigureEventActivity configureEventActivity) {
                configureEventActivity.uiConfig = getPreferenceStorage();
                getNavigator();
            }

            @Override
            public void inject(SuscriptionActivity suscriptionActivity) {
                suscriptionActivity.uiConfig = getPreferenceStorage();
                suscriptionActivity.navigator = getNavigator();
                // This is the one InAppBillingModel also held by the billing view models, so the
                // activity and those view models work on the same object.
                suscriptionActivity.inAppModel = DaggerApplicationComponent.provideBilling(DaggerApplicationComponent.this);
            }

            @Override
            public void inject(AdminActivity adminActivity) {
                adminActivity.uiConfig = getPreferenceStorage();
                adminActivity.navigator = getNavigator();
            }

            @Override
            public void inject(ProfileActivity profileActivity) {
                profileActivity.uiConfig = getPreferenceStorage();
                profileActivity.navigator = getNavigator();
            }

            /**
             * Builds a new PickerNavigator on each call. Of its seven parts, only PasswordDialog
             * reaches stored data, through a CheckPasswordMapper over a new AdminCredentials.
             */
            public final PickerNavigator getNavigator() {
                DaggerApplicationComponent applicationComponent = DaggerApplicationComponent.this;
                SessionModule sessionModule = applicationComponent.sessionModule;
                // Every navigator gets its own CredentialsStore and CheckPasswordMapper. These
                // share only the cached SharedPreferences with the credential mappers held by the
                // view models.
                CredentialsStore credentialsStore = applicationComponent.getCredentialsStore();
                Mapper checkPasswordMapper = new CheckPasswordMapper(credentialsStore);
                Objects.requireNonNull(sessionModule);
                PasswordDialog lookup = new PasswordDialog(checkPasswordMapper);
                SettingsBundle settingsBundle = new SettingsBundle();
                // Fully qualified, because this PlaylistRepository is a different class from the
                // imported domain PlaylistRepository interface that the view model cases use.
                app.player.view.dialog.PlaylistRepository playlistRouter = new app.player.view.dialog.PlaylistRepository();
                // This part and the other no-argument parts here take nothing from this graph, so
                // each navigator gets parts of its own that hold no shared state from the
                // component.
                PlaylistFlow playlistFlow = new PlaylistFlow();
                ProfileRouter profileRouter = new ProfileRouter();
                DialogFlow dialogFlow = new DialogFlow();
                ValidationHelper validationHelper = new ValidationHelper();
                return new PickerNavigator(lookup, settingsBundle, playlistRouter, playlistFlow, profileRouter, dialogFlow, validationHelper);
            }

            public final SettingsPreferences getPreferenceStorage() {
                // A new wrapper on each call. SettingsViewModel's SettingsPreferences in case 5
                // wraps the same SharedPreferences object, so the activities and that view model
                // work on one preferences file.
                return new SettingsPreferences(DaggerApplicationComponent.this.getSharedPreferences());
            }
        }
    }

    /**
     * Built once per DaggerApplicationComponent from the cached application context, with the same locking as
     * activityRetainedComponent. Every caller receives that same instance.
     */
    public static InAppBillingModel provideBilling(DaggerApplicationComponent applicationComponent) {
        Object obj;
        Object obj2 = applicationComponent.billing;
        if (obj2 instanceof dagger.internal.MemoizedSentinel) {
            synchronized (obj2) {
                obj = applicationComponent.billing;
                if (obj instanceof dagger.internal.MemoizedSentinel) {
                    // While holding the billing lock, this calls getContext, which may take the
                    // applicationContext lock. billing is always locked before applicationContext,
                    // never after it.
                    obj = new InAppBillingModel(applicationComponent.getContext());
                    // This is the same reentrancy guard used in getActivityRetainedLifecycle.
                    dagger.internal.DoubleCheck.reentrantCheck(applicationComponent.billing, obj);
                    applicationComponent.billing = obj;
                }
            }
            obj2 = obj;
        }
        return (InAppBillingModel) obj2;
    }

    /**
     * This provider and the two below return a new mapper on each call. Each mapper wraps the
     * single MusicPlayer from getPlayer.
     */
    public static Mapper providePlayerStateUseCase(DaggerApplicationComponent applicationComponent) {
        UseCaseModule useCaseModule = applicationComponent.useCaseModule;
        // getPlayer checks useCaseModule itself, but only after the MusicPlayer is cached. A null
        // module therefore throws while the player stays built.
        Mapper playerStateMapper = new PlayerStateMapper(applicationComponent.getPlayer());
        Objects.requireNonNull(useCaseModule);
        return playerStateMapper;
    }

    public static Mapper providePlayLibraryUseCase(DaggerApplicationComponent applicationComponent) {
        UseCaseModule useCaseModule = applicationComponent.useCaseModule;
        Mapper playLibraryMapper = new PlayLibraryMapper(applicationComponent.getPlayer());
        Objects.requireNonNull(useCaseModule);
        return playLibraryMapper;
    }

    public static Mapper providePlayPlaylistUseCase(DaggerApplicationComponent applicationComponent) {
        UseCaseModule useCaseModule = applicationComponent.useCaseModule;
        Mapper playPlaylistMapper = new PlayPlaylistMapper(applicationComponent.getPlayer());
        Objects.requireNonNull(useCaseModule);
        return playPlaylistMapper;
    }

    /**
     * Caches the Application from applicationContextModule. The cast means a context that is not
     * an Application throws ClassCastException on the first call.
     */
    public final Context getContext() {
        Object application;
        Object obj = this.applicationContext;
        if (obj instanceof dagger.internal.MemoizedSentinel) {
            synchronized (obj) {
                application = this.applicationContext;
                if (application instanceof dagger.internal.MemoizedSentinel) {
                    AppModule appModule = this.appModule;
                    // provideContext asks applicationContextModule for its context. Taking
                    // getApplicationContext() from that context means an activity context given to
                    // the module still yields the Application.
                    Application application2 = (Application) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule).getApplicationContext();
                    // If getApplicationContext() returns null, this throws before the field is
                    // written. The sentinel stays in place, and the next call tries again.
                    Objects.requireNonNull(application2, "Cannot return null from a non-@Nullable @Provides method");
                    Objects.requireNonNull(appModule);
                    application = application2;
                    dagger.internal.DoubleCheck.reentrantCheck(this.applicationContext, application);
                    // From here on, the unlocked read at the top of this method finds the
                    // Application and returns without locking.
                    this.applicationContext = application;
                }
            }
            obj = application;
        }
        return (Context) obj;
    }

    /**
     * Building the MusicPlayer while this field's lock is held calls getSharedPreferences and
     * getContext, and each takes its own lock. The locks are therefore always taken in the order
     * player, then sharedPreferences, then applicationContext. New code that takes them in the
     * reverse order could deadlock against a first call here.
     */
    public final PlayerControls getPlayer() {
        // useCaseModule is read first but checked only at the very end, after the cached player
        // has been fetched or built.
        UseCaseModule useCaseModule = this.useCaseModule;
        Object obj = this.player;
        if (obj instanceof dagger.internal.MemoizedSentinel) {
            synchronized (obj) {
                // Worked case: threads A and B both see the sentinel. A takes the lock, builds the
                // player and stores it, while B waits. B then reads a MusicPlayer here, skips the
                // building, and both threads return A's object.
                Object obj2 = this.player;
                if (obj2 instanceof dagger.internal.MemoizedSentinel) {
                    // getPreferenceManager runs first, then getPlaybackRepository. The second call
                    // also takes synchronized(this) for the database, so the component's own
                    // monitor joins the lock order after player.
                    PlayerPreferences preferenceManager = getPreferenceManager();
                    RepositoryModule repositoryModule = this.repositoryModule;
                    MusicPlayer musicPlayer = new MusicPlayer(preferenceManager, getPlaybackRepository());
                    Objects.requireNonNull(repositoryModule);
                    obj2 = musicPlayer;
                    // This is the same reentrancy guard as in the other cached getters. A
                    // MusicPlayer constructor that called getPlayer again would be caught here.
                    dagger.internal.DoubleCheck.reentrantCheck(this.player, obj2);
                    this.player = obj2;
                }
                // obj receives either the player built here or the one found already stored, so
                // the cast below sees the real object on both paths.
                obj = obj2;
            }
        }
        // The cast requires the cached object to be a MusicPlayer, even though callers only see
        // PlayerControls.
        MusicPlayer musicPlayer2 = (MusicPlayer) obj;
        Objects.requireNonNull(useCaseModule);
        return musicPlayer2;
    }

    /**
     * Every call yields a new PlaybackRepository. The AppDatabase is built on the first call and
     * kept; the context and the SharedPreferences underneath are shared too.
     */
    public final PlaybackRepository getPlaybackRepository() {
        // The steps run in a fixed order: the new wrappers and the context first, then the
        // migrations array, then the database under the component's monitor, then the DAO.
        PlayerPreferences preferenceManager = getPreferenceManager();
        SerializersHolder serializersHolder = new SerializersHolder();
        RepositoryModule repositoryModule = this.repositoryModule;
        DataModule dataModule = this.dataModule;
        Context context = getContext();
        Objects.requireNonNull(dataModule);
        // The array length and the bound of the loop below are both 1. Adding a migration means
        // growing both together.
        androidx.room.migration.Migration[] migrations = new androidx.room.migration.Migration[1];
        Objects.requireNonNull(AppDatabase.Companion);
        // The migration is read from the database companion and put into the array that
        // addMigrations receives.
        androidx.room.migration.Migration migration = AppDatabase.Companion.getMIGRATION_1_2();
        migrations[0] = migration;
        HashSet versions = new HashSet<>();
        for (int position = 0; position < 1; position++) {
            androidx.room.migration.Migration current = migrations[position];
            versions.add(current.startVersion);
            versions.add(current.endVersion);
        }
        // One database for the whole app: Room tracks changes per instance, so observers see
        // the writes made through any repository. The database file is named "rallelor".
        synchronized (this) {
            // The null check sits inside synchronized(this), so two threads making a first call
            // build only one AppDatabase. The second thread waits, then finds the field set and
            // skips building.
            if (this.database == null) {
                // Room applies the given migrations when it opens the file, not during this build
                // call.
                this.database = Room.databaseBuilder(context, AppDatabase.class, "rallelor").addMigrations(migrations).build();
            }
        }
        // This read happens after leaving the block. The same thread either wrote the value or saw
        // it while holding the lock, so this read sees it.
        AppDatabase appDatabase = this.database;
        Objects.requireNonNull(repositoryModule);
        // The DAO is fetched from the shared database on every call. Each repository gets a DAO
        // from the same AppDatabase, so its writes are seen by observers of the others.
        PlaylistLocalDataSource playlistDao = appDatabase.getPlaylistDao();
        // A null DAO throws NullPointerException here with this message instead of failing later
        // inside PlaybackRepository.
        Objects.requireNonNull(playlistDao, "Cannot return null from a non-@Nullable @Provides method");
        return new PlaybackRepository(preferenceManager, serializersHolder, playlistDao);
    }

    /**
     * A new wrapper on each call, over the one cached SharedPreferences.
     */
    public final PlayerPreferences getPreferenceManager() {
        return new PlayerPreferences(getSharedPreferences());
    }

    /**
     * Cached in the same way as getContext. The first call opens the file under its own sentinel
     * lock, and every later call returns the same SharedPreferences object. Every
     * PlayerPreferences, SettingsPreferences and AdminCredentials in this graph sits on that one
     * object.
     */
    public final SharedPreferences getSharedPreferences() {
        Object obj;
        Object obj2 = this.sharedPreferences;
        if (obj2 instanceof dagger.internal.MemoizedSentinel) {
            synchronized (obj2) {
                obj = this.sharedPreferences;
                if (obj instanceof dagger.internal.MemoizedSentinel) {
                    AppModule appModule = this.appModule;
                    // getContext runs before the appModule check, so even when that check throws,
                    // the context has already been cached.
                    Context context = getContext();
                    Objects.requireNonNull(appModule);
                    // Mode 0 is Context.MODE_PRIVATE. For a package name a.b the file is
                    // a.b_preferences, the same file that
                    // PreferenceManager.getDefaultSharedPreferences opens. The sharedPreferences
                    // lock is still held while getContext takes its own lock.
                    obj = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
                    // This is the same reentrancy guard as in getContext and getPlayer.
                    dagger.internal.DoubleCheck.reentrantCheck(this.sharedPreferences, obj);
                    this.sharedPreferences = obj;
                }
            }
            obj2 = obj;
        }
        return (SharedPreferences) obj2;
    }

    /**
     * Each call builds a new AdminCredentials with a new Sha256Hasher. All of them read and write
     * through the same cached SharedPreferences.
     */
    public final CredentialsStore getCredentialsStore() {
        SessionModule sessionModule = this.sessionModule;
        // Each call also goes through getPreferenceManager, which adds one more PlayerPreferences
        // wrapper per store.
        AdminCredentials adminCredentials = new AdminCredentials(new Sha256Hasher(), getPreferenceManager());
        Objects.requireNonNull(sessionModule);
        return adminCredentials;
    }
}
