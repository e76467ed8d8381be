package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.ProfileActivity;

import g.a.f.b_2;

public class ProfileActivityInjectionListener implements b_2 {

    public final ProfileActivityBase component;

    public ProfileActivityInjectionListener(ProfileActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if(!component.injected)
        {
            // Marked first so a second call, even one during injection, returns early; the cast
            // throws unless component is a ProfileActivity.
            component.injected = true;
            ProfileActivityInjector injector = (ProfileActivityInjector) component.e();
            injector.inject ( ( ProfileActivity ) component );
        }
    }
}
