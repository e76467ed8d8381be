package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.SettingsActivity;

import g.a.f.b_2;

public class SettingsActivityInjectionListener implements b_2 {

    public final SettingsActivityBase component;

    public SettingsActivityInjectionListener(SettingsActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if(!component.injected)
        {
            // Marked first so a second call, even one during injection, returns early; the cast
            // throws unless component is a SettingsActivity.
            component.injected = true;
            SettingsActivityInjector injector = (SettingsActivityInjector) component.e();
            injector.inject ( ( SettingsActivity ) component );
        }
    }
}
