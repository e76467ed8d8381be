package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.TutorialActivity;

import g.a.f.b_2;

public class TutorialActivityInjectionListener implements b_2 {

    public final TutorialActivityBase component;

    public TutorialActivityInjectionListener(TutorialActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if(!component.injected)
        {
            // Marked first so a second call, even one during injection, returns early; the cast
            // throws unless component is a TutorialActivity.
            component.injected = true;
            TutorialActivityInjector injector = (TutorialActivityInjector) component.e();
            injector.inject ( ( TutorialActivity ) component );
        }
    }
}
