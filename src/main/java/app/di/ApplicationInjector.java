/*
 * Member-injection entry point for AndroidApplication, cast to and called from
 * BaseApplication.onCreate().
 */
package app.di;

import com.welvovo.rallelor.AndroidApplication;

public interface ApplicationInjector {
    void inject(AndroidApplication receiver);
}
