/*
 * Member-injection entry point for AdminActivity; the activity component implements it.
 */
package app.di.activity;

import com.welvovo.rallelor.presentation.activities.AdminActivity;

public interface AdminActivityInjector {
    void inject(AdminActivity receiver);
}
