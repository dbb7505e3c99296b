/*
 * Runs when the test application starts and adjusts Robolectric's environment before any activity
 * is built.
 */
package quavinix.mannings.radio4HongKong;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The host's part, not the app's: lets Robolectric start embedded activities through
 * LocalActivityManager and answer getParent() as Android does.
 */
public class HostApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Context base = getBaseContext();
		Object apm = base.getPackageManager();
		Object pm = ReflectionHelpers.getField(apm, "mPM");
		Class<?> ipm = ReflectionHelpers.loadClass(getClassLoader(), "android.content.pm.IPackageManager");
		// The package manager's binder is wrapped in a proxy that answers getSdkSandboxPackageName
		// with null and passes every other call on to the wrapped object.
		ReflectionHelpers.setField(apm, "mPM", Proxy.newProxyInstance(ipm.getClassLoader(), new Class<?>[] { ipm },
				(o, m, a) -> m.getName().equals("getSdkSandboxPackageName") ? null : m.invoke(pm, a)));
		// The activity thread's system context is pointed at this application's base context.
		ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", base);
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityPreCreated(Activity a, Bundle b) {
				// Before each activity is created, the mParent field, which the framework sets for
				// activities started inside a group, is copied into the shadow so getParent()
				// returns it.
				Shadows.shadowOf(a).setParent((Activity) ReflectionHelpers.getField(a, "mParent"));
			}
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}
}
