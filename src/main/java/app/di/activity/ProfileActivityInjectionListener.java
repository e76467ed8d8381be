/*
 * Injects ProfileActivity from its activity component the first time a context becomes available,
 * using the base's injected flag to skip later callbacks.
 */
package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.ProfileActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ProfileActivityInjectionListener implements OnContextAvailableListener {

    public final ProfileActivityBase component;

    public ProfileActivityInjectionListener(ProfileActivityBase component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!component.injected)
        {
            // Set before inject runs, so injection is never retried even if inject throws.
            component.injected = true;
            ProfileActivityInjector injector = (ProfileActivityInjector) component.generatedComponent();
            injector.inject ( ( ProfileActivity ) component );
        }
    }
}
