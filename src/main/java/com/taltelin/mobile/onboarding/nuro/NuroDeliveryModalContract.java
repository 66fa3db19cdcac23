package com.taltelin.mobile.onboarding.nuro;

import com.taltelin.mobile.components.mvp.AbstractPresenter;

/**
 * Contract for the Nuro Delivery Modal
 * Presenter reacts to click events.
 * View handles dismissing the modal
 */
public interface NuroDeliveryModalContract {
	/**
	 * The presenter drives this; it never dismisses anything itself.
	 */
	interface View{
		void dismissDialog();
	}
	abstract class Presenter extends AbstractPresenter<View> {
		public abstract void dismissClicked();
	}
}
