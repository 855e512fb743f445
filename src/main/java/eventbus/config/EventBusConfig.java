/*
 * Holds the logger and main-thread support that EventBus uses. A static default is built once at
 * class load, through MainThreadDetector, and only when Android's main looper is reachable.
 */
package eventbus.config;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

public abstract class EventBusConfig {
	private static final EventBusConfig DEFAULT;
	static {
		DEFAULT = MainThreadDetector.isAndroidAvailable() ? MainThreadDetector.createAndroidComponents() : null;
	}

	public final MainThreadSupport mainThreadSupport;
	public final Logger logger;

	public EventBusConfig(Logger logger, MainThreadSupport mainThreadSupport) {
		this.logger = logger;
		this.mainThreadSupport = mainThreadSupport;
	}
}
