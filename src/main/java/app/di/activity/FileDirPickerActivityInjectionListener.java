package app.di.activity;

import android.content.Context;

import com.welvovo.rallelor.presentation.activities.FileDirPickerActivity;

import g.a.f.b_2;

public class FileDirPickerActivityInjectionListener implements b_2 {

    public final FileDirPickerActivityBase component;

    public FileDirPickerActivityInjectionListener(FileDirPickerActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if(!component.injected)
        {
            // The flag flips before inject runs, so a repeated or reentrant call skips injection;
            // the cast needs the base to be a FileDirPickerActivity.
            component.injected = true;
            FileDirPickerActivityInjector injector = (FileDirPickerActivityInjector) component.e();
            injector.inject ( ( FileDirPickerActivity ) component );
        }
    }
}
