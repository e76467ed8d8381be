package app.di;

import app.di.activity.AdminActivityInjector;
import app.di.activity.ConfigureEventActivityInjector;
import app.di.activity.FileDirPickerActivityInjector;
import app.di.activity.MainActivityInjector;
import app.di.activity.ProfileActivityInjector;
import app.di.activity.SettingsActivityInjector;
import app.di.activity.SuscriptionActivityInjector;
import app.di.activity.TutorialActivityInjector;
import app.di.activity.UserSearchActivityInjector;

/**
 * Each injection listener casts the object returned by its base's generatedComponent() to its own injector
 * interface, so that object must implement the matching interface or the cast throws.
 */
public abstract class ActivityComponentBase
        implements
        AdminActivityInjector,
        ConfigureEventActivityInjector,
        FileDirPickerActivityInjector,
        MainActivityInjector,
        ProfileActivityInjector,
        SettingsActivityInjector,
        SuscriptionActivityInjector,
        TutorialActivityInjector,
        UserSearchActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.internal.GeneratedComponent
{
}
