/*
 * Keeps the running Application in a static field so static helpers can reach a context; context()
 * returns null until onCreate has run.
 */
package ly.appt;

import android.app.Application;
import android.content.Context;

/**
 * The application. Code without a context of its own reaches it through context().
 */
public class ApptlyApplication extends Application {

	private static ApptlyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static Context context() {
		return instance;
	}
}
