/*
 * Injects ConfigureEventActivity from its activity component the first time a context becomes
 * available, using the base's injected flag to skip any later callbacks.
 */
package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.ConfigureEventActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ConfigureEventActivityInjectionListener implements OnContextAvailableListener {

    public final ConfigureEventActivityBase component;

    public ConfigureEventActivityInjectionListener(ConfigureEventActivityBase component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!component.injected)
        {
            // Set before inject runs, so injection is never retried even if inject throws an
            // exception.
            component.injected = true;
            ConfigureEventActivityInjector injector = (ConfigureEventActivityInjector) component.generatedComponent();
            injector.inject ( ( ConfigureEventActivity ) component );
        }
    }
}
