/*
 * Base for ConfigureEventActivity: builds its ActivityComponentManager lazily, at most once per
 * instance, and registers in its constructor a listener that injects the activity once its context
 * is available.
 */
package app.di.activity;

import dagger.hilt.internal.GeneratedComponentManager;

abstract public class ConfigureEventActivityBase extends BaseThemedActivity implements GeneratedComponentManager {
    public final Object lock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent() sees a manager fully built by
     * another thread; lock serializes the creation step.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;
    // Prevents injection to run twice
    public boolean injected = false;

    public ConfigureEventActivityBase()
    {
        super();
        this.addOnContextAvailableListener( new ConfigureEventActivityInjectionListener(this) );
    }

    @Override
    public final Object generatedComponent() {
        if(componentHolder == null) {
            synchronized (lock) {
                if(componentHolder == null)
                {
                    componentHolder = new dagger.hilt.android.internal.managers.ActivityComponentManager ( this );
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.ui.ViewUtils.getActivityViewModelFactory ( this );
    }
}
