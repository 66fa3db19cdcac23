package com.taltelin.mobile.util.ws.executor;

import com.taltelin.mobile.context.TaltelinComponent;

import java.util.List;

/**
 * 
 *         Provides a manager for the current client request executor that will
 *         invoke a provided web service request.
 * 
 */
public class ClientRequestExecutorManager implements TaltelinComponent {

	/**
	 * The default client request executor.
	 */
	private final DefaultClientRequestExecutor defaultClientRequestExecutor =
		new DefaultClientRequestExecutor();
	
	/**
	 * The interim client request executor (if there is one).
	 */
	private ClientRequestExecutor interimClientRequestExecutor;
	
	/**
	 * Sets the interim clientRequestExecutor back to null.
	 */
	public void resetClientRequestExecutor() {
		// Clearing the override makes getClientRequestExecutor fall back to the shared default
		// executor.
		interimClientRequestExecutor = null;
	}
	
	/**
	 * Sets the interim client request executor to use for web service
	 * requests.
	 * 
	 * @param interimClientRequestExecutor The interim client request 
	 * executor used for invoking a web service request.
	 */
	public void setClientRequestExecutor(ClientRequestExecutor interimClientRequestExecutor) {
		this.interimClientRequestExecutor = interimClientRequestExecutor;
	}
	
	/**
	 * Returns the current interim client request executor (if any), and if there
	 * is not current interim client request executor, then returns the
	 * default client request executor.
	 * 
	 * @return The client request executor.
	 */
	public ClientRequestExecutor getClientRequestExecutor() {
		// A non-null interim executor always wins. Passing null to setClientRequestExecutor
		// behaves the same as a reset.
		return (interimClientRequestExecutor == null)? defaultClientRequestExecutor : interimClientRequestExecutor;
	}
	
	@Override
	public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
		// This component declares no dependencies. Callers get null here, not an empty list.
		return null;
	}
	
}
