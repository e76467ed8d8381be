/*
 * Member-injection entry point for UserSearchActivity; the activity component implements it.
 */
package app.di.activity;

import com.welvovo.rallelor.presentation.activities.UserSearchActivity;

public interface UserSearchActivityInjector {
    void inject(UserSearchActivity receiver);
}
