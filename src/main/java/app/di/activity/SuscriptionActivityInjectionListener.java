/*
 * Injects SuscriptionActivity from its activity component the first time a context becomes
 * available, using the base's injected flag to skip any later callbacks.
 */
package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.SuscriptionActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class SuscriptionActivityInjectionListener implements OnContextAvailableListener {

    public final SuscriptionActivityBase component;

    public SuscriptionActivityInjectionListener(SuscriptionActivityBase component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!component.injected)
        {
            // Set before inject runs, so injection is never retried even if inject throws an
            // exception.
            component.injected = true;
            SuscriptionActivityInjector injector = (SuscriptionActivityInjector) component.generatedComponent();
            injector.inject ( ( SuscriptionActivity ) component );
        }
    }
}
