package app.di;

import android.app.Application;

import app.di.modules.EmptyRootMarker;
import app.di.modules.features.EmptyMarkerB;
import app.di.modules.features.EmptyMarkerD;
import app.di.modules.features.EmptyMarkerE;
import app.di.modules.features.EmptyMarkerF;

import com.welvovo.rallelor.AndroidApplication;

import h.a.a.c.d.a;
import h.a.b.b_2;

abstract public class BaseApplication extends Application implements b_2
{
    /**
     * The factory builds the graph from this application instance, reached through
     * BaseApplication.this.
     */
    public final h.a.a.c.c.c component = new h.a.a.c.c.c(new h.a.a.c.c.d() {
        @Override
        public Object a() {
            a firstModule = new a( BaseApplication.this );
            EmptyRootMarker emptyRootMarker = new EmptyRootMarker();
            b.d.a.c.a.b(firstModule, a.class);
            EmptyMarkerB emptyMarkerB = new EmptyMarkerB();
            EmptyMarkerD emptyMarkerD = new EmptyMarkerD();
            EmptyMarkerE emptyMarkerE = new EmptyMarkerE();
            EmptyMarkerF emptyMarkerF = new EmptyMarkerF();
            return new AppComponent2(emptyRootMarker, firstModule, emptyMarkerB, emptyMarkerD, emptyMarkerE, emptyMarkerF, null);
        }
    });

    @Override
    public final Object e() {
        return component.e();
    }

    @Override
    public void onCreate() {
        // Inject before super.onCreate, so a subclass that calls super first finds its fields
        // already set; the cast fails unless this is an AndroidApplication.
        ApplicationInjector injector = (ApplicationInjector)component.e();
        injector.inject ( ( AndroidApplication ) this);
        super.onCreate();
    }
}
