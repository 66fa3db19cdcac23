/*
 * Gathers the settings that ProductStepperView.bind copies into the view, through chained setters
 * that each store one package-private field and return the same builder. Fields never set keep
 * Java defaults: zero quantities, false flags and a null listener. bind reads the fields directly
 * rather than through getters, so these names and bind must stay in step.
 */
package com.taltelin.mobile.components.product_stepper;

public final class ProductStepperViewBuilder {

	int listQuantity;
	int cartQuantity;
	int collectionQuantity;
	boolean animateButton;
	boolean cartVisibility;
	boolean listVisibility;
	boolean collectionVisibility;
	boolean showCartStepper;
	boolean showListStepper;
	boolean showCollectionStepper;
	boolean withLowerCaseText;
	boolean showAsOrder;
	boolean isWeeklyCollection;
	/**
	 * Passed to the presenter constructor in bind; null if withStepperListener is never called.
	 */
	ProductStepperView.StepperListener stepperListener;

	public final ProductStepperViewBuilder withListQuantity(int listQuantity) {

		this.listQuantity = listQuantity;

		return this;
	}

	public final ProductStepperViewBuilder withCartQuantity(int cartQuantity) {

		this.cartQuantity = cartQuantity;

		return this;
	}

	public final ProductStepperViewBuilder withCollectionQuantity(int collectionQuantity) {

		this.collectionQuantity = collectionQuantity;

		return this;
	}

	public final ProductStepperViewBuilder withAnimateButton(boolean animateButton) {

		this.animateButton = animateButton;

		return this;
	}

	public final ProductStepperViewBuilder withStepperListener(ProductStepperView.StepperListener stepperListener) {

		this.stepperListener = stepperListener;

		return this;
	}

	public final ProductStepperViewBuilder withAddToCartVisibility(boolean cartVisibility) {

		this.cartVisibility = cartVisibility;

		return this;
	}

	public final ProductStepperViewBuilder withAddToCollectionVisibility(boolean collectionVisibility) {

		this.collectionVisibility = collectionVisibility;

		return this;
	}

	public final ProductStepperViewBuilder withAddToListVisibility(boolean listVisibility) {

		this.listVisibility = listVisibility;

		return this;
	}

	public final ProductStepperViewBuilder withCartStepperVisibility(boolean showStepper) {

		this.showCartStepper = showStepper;

		return this;
	}

	public final ProductStepperViewBuilder withCollectionStepperVisibility(boolean showStepper) {

		this.showCollectionStepper = showStepper;

		return this;
	}

	public final ProductStepperViewBuilder withListStepperVisibility(boolean showStepper) {

		this.showListStepper = showStepper;

		return this;
	}

	/**
	 * Takes no argument, so the flag can only be turned on for this builder, never back off.
	 */
	public final ProductStepperViewBuilder withLowerCaseText() {

		this.withLowerCaseText = true;

		return this;
	}

	public final ProductStepperViewBuilder withShowAsOrder(boolean showAsOrder) {
		this.showAsOrder = showAsOrder;
		return this;
	}

	public final ProductStepperViewBuilder withWeeklyCollection(boolean isWeeklyCollection) {

		this.isWeeklyCollection = isWeeklyCollection;

		return this;
	}
}
