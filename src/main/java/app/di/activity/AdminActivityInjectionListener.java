package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.AdminActivity;

import g.a.f.b_2;

public class AdminActivityInjectionListener implements b_2 {

    public final AdminActivityBase component;

    public AdminActivityInjectionListener(AdminActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if(!component.injected)
        {
            // Set before injecting, so a later call, or one made from inside inject itself,
            // returns without injecting twice.
            component.injected = true;
            AdminActivityInjector injector = (AdminActivityInjector) component.e();
            injector.inject ((AdminActivity) component );
        }
    }
}
