package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.MainActivity;

import g.a.f.b_2;

public class MainActivityInjectionListener implements b_2 {

    public final MainActivityBase component;

    public MainActivityInjectionListener(MainActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if(!component.injected)
        {
            // Set before injecting, so a later call, or one made from inside inject itself,
            // returns without injecting twice.
            component.injected = true;
            MainActivityInjector injector = (MainActivityInjector) component.e();
            injector.inject ( ( MainActivity ) component );
        }
    }
}
