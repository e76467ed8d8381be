/*
 * Member-injection entry point for ProfileActivity; the activity component implements it.
 */
package app.di.activity;

import com.welvovo.rallelor.presentation.activities.ProfileActivity;

public interface ProfileActivityInjector {
    void inject(ProfileActivity receiver);
}
