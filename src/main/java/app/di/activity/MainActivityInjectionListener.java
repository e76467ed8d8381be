/*
 * Injects MainActivity from its activity component the first time a context becomes available,
 * using the base's injected flag to skip later callbacks.
 */
package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class MainActivityInjectionListener implements OnContextAvailableListener {

    public final MainActivityBase component;

    public MainActivityInjectionListener(MainActivityBase component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!component.injected)
        {
            // Set before inject runs, so injection is never retried even if inject throws.
            component.injected = true;
            MainActivityInjector injector = (MainActivityInjector) component.generatedComponent();
            injector.inject ( ( MainActivity ) component );
        }
    }
}
