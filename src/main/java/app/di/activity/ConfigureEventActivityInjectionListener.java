package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.ConfigureEventActivity;

import g.a.f.b_2;

public class ConfigureEventActivityInjectionListener implements b_2 {

    public final ConfigureEventActivityBase component;

    public ConfigureEventActivityInjectionListener(ConfigureEventActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if(!component.injected)
        {
            // The flag flips before inject runs, so a repeated or reentrant call skips injection;
            // the cast needs the base to be a ConfigureEventActivity.
            component.injected = true;
            ConfigureEventActivityInjector injector = (ConfigureEventActivityInjector) component.e();
            injector.inject ( ( ConfigureEventActivity ) component );
        }
    }
}
