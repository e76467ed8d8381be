package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.SuscriptionActivity;

import g.a.f.b_2;

public class SuscriptionActivityInjectionListener implements b_2 {

    public final SuscriptionActivityBase component;

    public SuscriptionActivityInjectionListener(SuscriptionActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if(!component.injected)
        {
            // Marked first so a second call, even one during injection, returns early; the cast
            // throws unless component is a SuscriptionActivity.
            component.injected = true;
            SuscriptionActivityInjector injector = (SuscriptionActivityInjector) component.e();
            injector.inject ( ( SuscriptionActivity ) component );
        }
    }
}
