package app.di;

import android.app.Application;

import app.di.modules.EmptyRootMarker;
import app.di.modules.features.EmptyMarkerB;
import app.di.modules.features.EmptyMarkerD;
import app.di.modules.features.EmptyMarkerE;
import app.di.modules.features.EmptyMarkerF;

import com.welvovo.rallelor.AndroidApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

abstract public class BaseApplication extends Application implements GeneratedComponentManager
{
    /**
     * The factory builds the graph from this application instance, reached through
     * BaseApplication.this.
     */
    public final ApplicationComponentManager component = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            ApplicationContextModule firstModule = new ApplicationContextModule( BaseApplication.this );
            EmptyRootMarker emptyRootMarker = new EmptyRootMarker();
            app.ui.ViewUtils.checkIsSet(firstModule, ApplicationContextModule.class);
            EmptyMarkerB emptyMarkerB = new EmptyMarkerB();
            EmptyMarkerD emptyMarkerD = new EmptyMarkerD();
            EmptyMarkerE emptyMarkerE = new EmptyMarkerE();
            EmptyMarkerF emptyMarkerF = new EmptyMarkerF();
            return new AppComponent2(emptyRootMarker, firstModule, emptyMarkerB, emptyMarkerD, emptyMarkerE, emptyMarkerF);
        }
    });

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject before super.onCreate, so a subclass that calls super first finds its fields
        // already set; the cast fails unless this is an AndroidApplication.
        ApplicationInjector injector = (ApplicationInjector)component.generatedComponent();
        injector.inject ( ( AndroidApplication ) this);
        super.onCreate();
    }
}
