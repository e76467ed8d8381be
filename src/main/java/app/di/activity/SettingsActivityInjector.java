/*
 * Member-injection entry point for SettingsActivity; the activity component implements it.
 */
package app.di.activity;

import com.welvovo.rallelor.presentation.activities.SettingsActivity;

public interface SettingsActivityInjector {
    void inject(SettingsActivity receiver);
}
