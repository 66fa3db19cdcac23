package com.taltelin.mobile.util.ws.executor;

import com.taltelin.mobile.context.TaltelinContext;

/**
 * 
 *         Provides a convenience utility class that allows one to set the
 *         current interim instance of a client request executor.
 * 
 */
public class ClientRequestExecutorUtil {

	/**
	 * Sets the interim client request executor to use for web service
	 * requests.
	 * 
	 * @param context
	 *            The current Taltelin context.
	 * 
	 * @param clientRequestExecutor
	 *            The interim client request executor used for invoking a web
	 *            service request.
	 */
	public static void setClientRequestExecutor(TaltelinContext context,
			ClientRequestExecutor clientRequestExecutor) {
		// The manager component is looked up on every call, so the override lives in that
		// component for as long as the context keeps it, not in this static utility.
		context.getComponent(ClientRequestExecutorManager.class)
				.setClientRequestExecutor(clientRequestExecutor);
	}

	/**
	 * Returns the current interim client request executor (if any), and if there
	 * is not current interim client request executor, then returns the default
	 * client request executor.
	 * 
	 * @param context The current Taltelin context.
	 * 
	 * @return The current interim client request executor (if any).
	 */
	public static ClientRequestExecutor getClientRequestExecutor(
			TaltelinContext context) {
		// This returns the default executor when no override is set, so callers never receive null
		// from here.
		return context.getComponent(ClientRequestExecutorManager.class)
				.getClientRequestExecutor();
	}

	/**
	 * Resets the interim client request executor to be null.
	 * 
	 * @param context
	 *            The current Taltelin context.
	 */
	public static void resetClientRequestExecutor(TaltelinContext context) {
		// Call this after a temporary override so later requests use the default executor again.
		context.getComponent(ClientRequestExecutorManager.class)
				.resetClientRequestExecutor();
	}

}
