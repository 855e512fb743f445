/*
 * Detects at runtime whether Android is present and, if it is, builds the Android EventBus config
 * by reflection, so this code can load without Android classes.
 */
package eventbus.config;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class MainThreadDetector {
	public static EventBusConfig createAndroidComponents() {
		try {
			// reading a static field forces the class to load before it is instantiated
			int probe = AndroidComponentsImpl.sgc888r88888R;
			return (EventBusConfig) AndroidComponentsImpl.class.getConstructor().newInstance();
		} catch (Throwable t) {
			// Any failure, including a missing class or a failed cast, returns null instead of a
			// config.
			return null;
		}
	}

	public static boolean isAndroidAvailable() {
		try {
			// The class is looked up by name so that non-Android runtimes get false rather than a
			// linkage error.
			Class<?> looper = Class.forName("android.os.Looper");

			Object mainLooper = looper.getDeclaredMethod("getMainLooper").invoke(null);
			if (mainLooper != null) return true;
			else return false;
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			return false;
		}
	}
}
