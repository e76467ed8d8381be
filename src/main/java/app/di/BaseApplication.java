/*
 * Application base that owns the app-wide component manager and injects the application before the
 * platform's onCreate runs. The manager builds the component from the supplier below, and both
 * generatedComponent() and onCreate() read it through that same manager.
 */
package app.di;

import android.app.Application;

import app.di.modules.AppModule;
import app.di.modules.features.DataModule;
import app.di.modules.features.UseCaseModule;
import app.di.modules.features.RepositoryModule;
import app.di.modules.features.SessionModule;

import com.welvovo.rallelor.AndroidApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

abstract public class BaseApplication extends Application implements GeneratedComponentManager
{
    /**
     * The supplier's get() creates a fresh set of modules and a new component on each call; the
     * manager decides when it is invoked.
     */
    public final ApplicationComponentManager component = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            ApplicationContextModule firstModule = new ApplicationContextModule( BaseApplication.this );
            AppModule appModule = new AppModule();
            app.ui.ViewUtils.checkIsSet(firstModule, ApplicationContextModule.class);
            DataModule dataModule = new DataModule();
            UseCaseModule useCaseModule = new UseCaseModule();
            RepositoryModule repositoryModule = new RepositoryModule();
            SessionModule sessionModule = new SessionModule();
            // Argument order must match the DaggerApplicationComponent constructor, which takes
            // appModule before the context module.
            return new DaggerApplicationComponent(appModule, firstModule, dataModule, useCaseModule, repositoryModule, sessionModule);
        }
    });

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The first cast succeeds only because the built component implements ApplicationInjector;
        // the second requires the running subclass to be AndroidApplication.
        ApplicationInjector injector = (ApplicationInjector)component.generatedComponent();
        injector.inject ( ( AndroidApplication ) this);
        // Injection runs first, so injected members are already set when super.onCreate() runs.
        super.onCreate();
    }
}
