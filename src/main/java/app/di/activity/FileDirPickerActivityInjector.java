/*
 * Member-injection entry point for FileDirPickerActivity; the activity component implements it.
 */
package app.di.activity;

import com.welvovo.rallelor.presentation.activities.FileDirPickerActivity;

public interface FileDirPickerActivityInjector {
    void inject(FileDirPickerActivity receiver);
}
