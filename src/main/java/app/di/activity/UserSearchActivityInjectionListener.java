package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.UserSearchActivity;

import g.a.f.b_2;

public class UserSearchActivityInjectionListener implements b_2 {

    public final UserSearchActivityBase component;

    public UserSearchActivityInjectionListener(UserSearchActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if(!component.injected)
        {
            // Marked first so a second call, even one during injection, returns early; the cast
            // throws unless component is a UserSearchActivity.
            component.injected = true;
            UserSearchActivityInjector injector = (UserSearchActivityInjector) component.e();
            injector.inject ( ( UserSearchActivity ) component );
        }
    }
}
