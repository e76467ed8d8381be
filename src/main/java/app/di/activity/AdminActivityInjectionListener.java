/*
 * Injects AdminActivity from its activity component the first time a context becomes available,
 * using the base's injected flag to skip later callbacks.
 */
package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.AdminActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AdminActivityInjectionListener implements OnContextAvailableListener {

    public final AdminActivityBase component;

    public AdminActivityInjectionListener(AdminActivityBase component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!component.injected)
        {
            // Set before inject runs, so injection is never retried even if inject throws.
            component.injected = true;
            AdminActivityInjector injector = (AdminActivityInjector) component.generatedComponent();
            injector.inject ((AdminActivity) component );
        }
    }
}
