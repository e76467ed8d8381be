/*
 * Member-injection entry point for SuscriptionActivity; the activity component implements it.
 */
package app.di.activity;

import com.welvovo.rallelor.presentation.activities.SuscriptionActivity;

public interface SuscriptionActivityInjector {
    void inject(SuscriptionActivity receiver);
}
