/*
 * Runs each submitted task immediately on the caller's thread, so its exceptions reach the caller;
 * only the shared INSTANCE can be created.
 */
package util.executor;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {

	public static final DirectExecutor INSTANCE = new DirectExecutor();

	private DirectExecutor() {
	}

	@Override
	public void execute(Runnable runnable) {
		runnable.run();
	}
}
