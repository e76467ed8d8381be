/*
 * Member-injection entry point for TutorialActivity; the activity component implements it.
 */
package app.di.activity;

import com.welvovo.rallelor.presentation.activities.TutorialActivity;

public interface TutorialActivityInjector {
    void inject(TutorialActivity receiver);
}
