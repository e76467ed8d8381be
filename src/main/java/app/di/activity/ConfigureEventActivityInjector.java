/*
 * Member-injection entry point for ConfigureEventActivity; the activity component implements it.
 */
package app.di.activity;

import com.welvovo.rallelor.presentation.activities.ConfigureEventActivity;

public interface ConfigureEventActivityInjector {
    void inject(ConfigureEventActivity receiver);
}
