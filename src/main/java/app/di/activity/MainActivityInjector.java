/*
 * Member-injection entry point for MainActivity; the activity component implements it.
 */
package app.di.activity;

import com.welvovo.rallelor.presentation.activities.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity receiver);
}
