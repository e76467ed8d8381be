/*
 * Injects SettingsActivity from its activity component the first time a context becomes available,
 * using the base's injected flag to skip later callbacks.
 */
package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.SettingsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class SettingsActivityInjectionListener implements OnContextAvailableListener {

    public final SettingsActivityBase component;

    public SettingsActivityInjectionListener(SettingsActivityBase component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!component.injected)
        {
            // Set before inject runs, so injection is never retried even if inject throws an
            // exception.
            component.injected = true;
            SettingsActivityInjector injector = (SettingsActivityInjector) component.generatedComponent();
            injector.inject ( ( SettingsActivity ) component );
        }
    }
}
