/*
 * Shows, for each of cart, list and collection, either an add button or a quantity stepper, inside
 * a LinearLayout that the constructor inflates and binds with ButterKnife. Callers must call bind
 * with a ProductStepperViewBuilder before any click is handled, because bind creates the
 * ProductStepperPresenter, attaches this view to it and pushes the first quantities through
 * bindQuantity. Click handlers change the local quantity fields first and then notify the
 * presenter. The contract methods below (show or hide containers, set texts, accessibility) are
 * the view side the attached presenter can call. Two shared fade animations switch clickability of
 * all three add buttons while they run.
 */
package com.taltelin.mobile.components.product_stepper;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelin.mobile.R;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import java.util.Locale;

/**
 * The ProductStepperView displays the elements that allow the user to add
 * a product to the cart / list / collection.
 * If a product is in cart / in list / in collection, the quantity is shown along with
 * increment / decrement buttons. Users can then update the quantity for the item.
 * Otherwise, the Add to Cart / Add to List / Add to Collection buttons are shown.
 */
public class ProductStepperView extends LinearLayout implements ProductStepperContract.View {

	/**
	 * Compared with the layout attribute in initView to choose the horizontal layout file.
	 */
	public static final String HORIZONTAL = "horizontal";

	/***** Bindable UI Components *******/

	@BindView(R.id.add_list_container)
	View addListContainer;

	@BindView(R.id.add_cart_container)
	View addCartContainer;

	@BindView(R.id.list_quantity_text)
	TextView listQuantityText;

	@BindView(R.id.cart_quantity_text)
	TextView cartQuantityText;

	@BindView(R.id.collection_quantity_text)
	TextView collectionQuantityText;

	@BindView(R.id.in_list_container)
	View inListContainer;

	@BindView(R.id.in_cart_container)
	View inCartContainer;

	@BindView(R.id.in_collection_container)
	View inCollectionContainer;

	@BindView(R.id.increment_list_btn)
	ImageButton listIncrementBtn;

	@BindView(R.id.decrement_cart_btn)
	ImageButton cartDecrementBtn;

	@BindView(R.id.decrement_collection_btn)
	ImageButton collectionDecrementBtn;

	@BindView(R.id.add_collection_container)
	View addCollectionContainer;

	@BindView(R.id.increment_cart_btn)
	ImageButton cartIncrementBtn;

	@BindView(R.id.increment_collection_btn)
	ImageButton collectionIncrementBtn;

	@BindView(R.id.add_to_list_btn)
	Button addToListBtn;

	@BindView(R.id.add_to_collection_btn)
	Button addToCollectionBtn;

	@BindView(R.id.add_to_cart_btn)
	Button addToCartBtn;

	/********* Bindable Strings *********/

	@BindString(R.string.common_item_in_order)
	String itemInOrderString;

	@BindString(R.string.common_quantity_in_list)
	String listQuantityString;

	@BindString(R.string.common_quantity_in_cart)
	String cartQuantityString;

	@BindString(R.string.common_quantity_in_weekly_items)
	String collectionQuantityString;

	@BindString(R.string.ada_common_add_to_order)
	String adaAddToOrder;

	@BindString(R.string.ada_common_in_order)
	String adaInOrder;

	@BindString(R.string.ada_common_in_cart)
	String adaInCart;

	@BindString(R.string.ada_common_in_list)
	String adaInList;

	@BindString(R.string.ada_common_in_collection)
	String adaInCollection;

	@BindString(R.string.ada_common_add_to_list)
	String adaAddToList;

	@BindString(R.string.ada_common_added_to_list)
	String adaAddedToList;

	@BindString(R.string.ada_common_increment_order)
	String adaIncreaseOrder;

	@BindString(R.string.ada_common_decrement_order)
	String adaDecreaseOrder;

	@BindString(R.string.add_to_weekly_items)
	String addToCollectionBtnString;

	@BindString(R.string.common_add_to_order)
	String addToOrderButtonText;

	@BindString(R.string.common_add_to_list)
	String addToListString;

	@BindString(R.string.add_to_cart)
	String addToCartBtnString;

	/**
	 * Local copies of the counts; click handlers change them before telling the presenter, and
	 * bindQuantity overwrites them.
	 */
	private int listQuantity;
	private int cartQuantity;
	private int collectionQuantity;
	/**
	 * Passed to the presenter on add and decrement clicks; for the list add button it also
	 * requires showAddToListStepper.
	 */
	private boolean animateButton;
	private boolean showAddToCart;
	private boolean showAddToList;
	private boolean showAddToCollection;
	/**
	 * Not used for visibility here; only forwarded to presenter.bindQuantity.
	 */
	private boolean showAddToListStepper;
	private boolean showAddToCartStepper;
	private boolean showAddToCollectionStepper;
	/**
	 * When true, labels keep their resource case and the quantity is always separated by a space,
	 * never a newline.
	 */
	private boolean withLowerCaseText;
	/**
	 * Chooses order wording for cart announcements and is forwarded to the presenter.
	 */
	private boolean showAsOrder;

	/**
	 * Applied only to the digits of a quantity text, from the styleable attribute or the fallback
	 * color.
	 */
	private int primaryTextColor;

	private ProductStepperContract.Presenter presenter;

	/**
	 * Loaded once in initAnimation and reused by every reset call, so all views share one listener
	 * and one instance of each fade.
	 */
	private Animation fadeIn, fadeOut;

	/**
	 * May be null if the service lookup fails; isAccessibilityModeEnabled treats null as disabled.
	 */
	private AccessibilityManager accessibilityManager;

	public int getListQuantity() {
		return listQuantity;
	}

	public int getCartQuantity() {
		return cartQuantity;
	}

	public int getCollectionQuantity() {
		return collectionQuantity;
	}

	public void setButtonAnimation(boolean animateButton) {
		this.animateButton = animateButton;
	}

	public ProductStepperView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProductStepperView, 0, 0);
		// Styleable index 1 holds the layout type and index 0 the text color; a missing layout
		// value gives null.
		String layoutType = a.getString(1);
		primaryTextColor = a.getColor(0, getResources().getColor(R.color.primary_dark_material_light));
		// The TypedArray is recycled only after both values are read, since it cannot be used
		// afterwards.
		a.recycle();
		// Views must be inflated and bound before initAnimation, whose listener touches the bound
		// add buttons.
		initView(context, layoutType);
		accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		initAnimation();
	}

	@Override
	public View getInCartContainer() {
		return inCartContainer;
	}

	@Override
	public View getInListContainer() {
		return inListContainer;
	}

	@Override
	public View getInCollectionContainer() {
		return inCollectionContainer;
	}

	@Override
	public Button getAddToCartBtn() {
		return addToCartBtn;
	}

	@Override
	public Button getAddToListBtn() {
		return addToListBtn;
	}

	@Override
	public Button getAddToCollectionBtn() {
		return addToCollectionBtn;
	}

	@Override
	public void resetAnimationForDecrement(Button gone, View visible) {
		// Clearing both views first stops any running fade so the new pair starts from the
		// beginning.
		clearAnimation(gone);
		clearAnimation(visible);

		visible.startAnimation(fadeOut);
		gone.startAnimation(fadeIn);
		// Only add buttons whose quantity is now zero are made clickable again.
		reenableAddBtns();
	}

	@Override
	public void resetAnimationForAdding(Button visible, View gone) {
		clearAnimation(visible);
		clearAnimation(gone);

		// The add button fades out while the stepper container fades in.
		visible.startAnimation(fadeOut);
		gone.startAnimation(fadeIn);

		// Blocks taps on the add button right away; the shared listener's onAnimationEnd later
		// makes all three add buttons clickable again.
		visible.setClickable(false);
	}


	public void bind(ProductStepperViewBuilder builder) {
		this.showAddToList = builder.listVisibility;
		this.showAddToCart = builder.cartVisibility;
		this.showAddToCollection = builder.collectionVisibility;
		this.showAddToCartStepper = builder.showCartStepper;
		this.showAddToListStepper = builder.showListStepper;
		this.showAddToCollectionStepper = builder.showCollectionStepper;
		this.listQuantity = builder.listQuantity;
		this.cartQuantity = builder.cartQuantity;
		this.collectionQuantity = builder.collectionQuantity;
		this.animateButton = builder.animateButton;
		this.showAsOrder = builder.showAsOrder;

		// A null listener from the builder is passed straight to the presenter.
		ProductStepperView.StepperListener stepperListener = builder.stepperListener;

		// A new presenter is created on every bind, so rebinding replaces the previous one.
		this.presenter = new ProductStepperPresenter(stepperListener);
		presenter.attachView(this);
		addListContainer.setVisibility(getVisibility(showAddToList));
		addCartContainer.setVisibility(getVisibility(showAddToCart));
		addCollectionContainer.setVisibility(getVisibility(showAddToCollection));

		// Assigned before bindQuantity so any quantity text built during that call uses the right
		// case and separator.
		this.withLowerCaseText = builder.withLowerCaseText;

		bindQuantity();

		reenableAddBtns();
	}

	/**
	 * Buttons with a nonzero quantity are left as they are; for example cart 2 and list 0 make
	 * only the list button clickable.
	 */
	private void reenableAddBtns() {
		if(cartQuantity == 0) {
			addToCartBtn.setClickable(true);
		}

		if(listQuantity == 0) {
			addToListBtn.setClickable(true);
		}

		if(collectionQuantity == 0) {
			addToCollectionBtn.setClickable(true);
		}
	}

	@Override
	public void setAddToCartText() {
		addToCartBtn.setText(addToCartBtnString);
	}

	@Override
	public void setAddToOrderText() {
		addToCartBtn.setText(addToOrderButtonText);
		// Unlike setAddToCartText, this also sets the spoken description.
		addToCartBtn.setContentDescription(adaAddToOrder);
	}

	@Override
	public void hideInCartContainer() {
		inCartContainer.setVisibility(GONE);
	}

	@Override
	public void showAddToCartButton() {
		// Honours the bound flag, so a button bound as hidden stays GONE.
		addToCartBtn.setVisibility(getVisibility(showAddToCart));
	}

	@Override
	public void setCartQuantityText() {
		cartQuantityText.setText(getQuantitySpannableText(cartQuantity, cartQuantityString));
	}

	@Override
	public void setOrderQuantityText() {
		// Uses the cart quantity with the order label, and also relabels both cart stepper buttons
		// for screen readers.
		cartQuantityText.setText(getQuantitySpannableText(cartQuantity, itemInOrderString));
		cartIncrementBtn.setContentDescription(adaIncreaseOrder);
		cartDecrementBtn.setContentDescription(adaDecreaseOrder);
	}

	@Override
	public void showInCartContainer() {
		inCartContainer.setVisibility(VISIBLE);
	}

	@Override
	public void hideAddToCartButton() {
		addToCartBtn.setVisibility(GONE);
	}

	@Override
	public void hideInListContainer() {
		inListContainer.setVisibility(GONE);
	}

	@Override
	public void showAddToListButton() {
		// Resetting the text drops the "(n)" suffix that setAddToListText may have added.
		addToListBtn.setText(addToListString);
		addToListBtn.setVisibility(getVisibility(showAddToList));
	}

	@Override
	public void setListQuantityText() {
		listQuantityText.setText(getQuantitySpannableText(listQuantity, listQuantityString));
	}

	@Override
	public void showInListContainer() {
		inListContainer.setVisibility(VISIBLE);
	}

	@Override
	public void hideAddToListButton() {
		addToListBtn.setVisibility(GONE);
	}

	@Override
	public void addToCartAda(boolean isAddToCart, boolean hasButton) {
		// Either moves screen-reader focus (to the add button when hasButton, else to the in-cart
		// container) or announces the count; a quantity of 3 announces "3 " followed by the order
		// or cart phrase.
		if (isAddToCart) {
			setAdaFocus(hasButton ? addToCartBtn : inCartContainer);
		} else {
			String type = showAsOrder ? adaInOrder : adaInCart;
			String text = String.format(Locale.getDefault(), "%s %s", cartQuantity, type);
			announceAccessibility(text);
		}
	}

	@Override
	public void addToListAda(boolean isAddToList, boolean hasButton) {
		if (isAddToList) {
			setAdaFocus(hasButton ? addToListBtn : inListContainer);
		} else {
			String text = String.format(Locale.getDefault(), "%s %s", listQuantity, adaInList);
			announceAccessibility(text);
		}
	}

	@Override
	public void addToCollectionAda(boolean isAddToCollection, boolean hasButton) {
		if(isAddToCollection) {
			setAdaFocus(hasButton ? addToCollectionBtn : inCollectionContainer);
		} else {
			String text = String.format(Locale.getDefault(), "%s %s", collectionQuantity, adaInCollection);
			announceAccessibility(text);
		}
	}

	@Override
	public void disableIncrementBtn(boolean disable) {
		// True disables; only the cart increment button is affected, not the add-to-cart button.
		cartIncrementBtn.setEnabled(!disable);
	}

	@Override
	public void disableAddToListIncBtn(boolean disable) {
		// For the list, the add button and the increment button are disabled together.
		addToListBtn.setEnabled(!disable);
		listIncrementBtn.setEnabled(!disable);
	}

	@Override
	public void disableAddToCollectionIncBtn(boolean disable) {
		addToCollectionBtn.setEnabled(!disable);
		collectionIncrementBtn.setEnabled(!disable);
	}

	@Override
	public void setAddToListText() {
		// A quantity of 2 gives the label followed by " (2)", and a description ending in ", 2 on
		// list."
		addToListBtn.setText(String.format(Locale.getDefault(), "%s (%s)", addToListString, listQuantity));
		addToListBtn.setContentDescription(String.format("%s, %s on list.", adaAddToList, listQuantity));
	}

	@Override
	public void hideInCollectionContainer() {
		inCollectionContainer.setVisibility(GONE);
	}

	@Override
	public void showAddToCollectionButton() {
		// Always VISIBLE, regardless of the bound collection visibility flag.
		addToCollectionBtn.setVisibility(VISIBLE);
	}

	@Override
	public void setCollectionQuantityText() {
		collectionQuantityText.setText(getQuantitySpannableText(collectionQuantity, collectionQuantityString));
	}

	@Override
	public void showInCollectionContainer() {
		inCollectionContainer.setVisibility(VISIBLE);
	}

	@Override
	public void hideAddToCollectionButton() {
		addToCollectionBtn.setVisibility(GONE);
	}

	@Override
	public void setAddToCollectionButtonText() {
		addToCollectionBtn.setText(addToCollectionBtnString);
	}

	@OnClick(R.id.add_to_cart_btn)
	void addToCartBtnOnClickListener() {
		// The count changes before the presenter call, so any quantity text it requests already
		// shows the new value.
		cartQuantity++;
		presenter.onAddToCartClick(animateButton);
	}

	@OnClick(R.id.add_to_collection_btn)
	void addToCollectionBtnOnClickListener() {
		collectionQuantity++;
		presenter.onAddToCollectionClick(animateButton);
	}

	@OnClick(R.id.add_to_list_btn)
	void addToListBtnOnClickListener() {
		listQuantity++;
		// The list add button animates only when the list stepper is also shown.
		presenter.onAddToListClick(animateButton && showAddToListStepper);
	}

	@OnClick(R.id.increment_cart_btn)
	void cartIncrementBtnOnClickListener() {
		cartQuantity++;
		presenter.onCartIncrementClick();
	}

	@OnClick(R.id.decrement_cart_btn)
	void cartDecrementBtnOnClickListener() {
		// Clamped at zero: a decrement from 0 gives -1, reset to 0, and the clamped value is what
		// the presenter receives.
		cartQuantity--;
		if (cartQuantity < 0) {
			cartQuantity = 0;
		}
		presenter.onCartDecrementClick(cartQuantity, animateButton);
	}

	@OnClick(R.id.increment_collection_btn)
	void collectionIncrementBtnOnClickListener() {
		collectionQuantity++;
		presenter.onCollectionIncrementClick();
	}

	@OnClick(R.id.decrement_collection_btn)
	void collectionDecrementBtnOnClickListener() {
		collectionQuantity--;
		if (collectionQuantity < 0) {
			collectionQuantity = 0;
		}
		presenter.onCollectionDecrementClick(collectionQuantity, animateButton);
	}

	@OnClick(R.id.decrement_list_btn)
	void listDecrementBtnOnClickListener() {
		listQuantity--;
		if (listQuantity < 0) {
			listQuantity = 0;
		}
		presenter.onListDecrementClick(listQuantity, animateButton);
	}

	@OnClick(R.id.increment_list_btn)
	void listIncrementBtnOnClickListener() {
		listQuantity++;
		presenter.onListIncrementClick();
	}

	private void initView(Context context, String layoutType) {

		View view;

		// A missing layout attribute gives a null layoutType, which selects the vertical layout.
		// Any value other than "horizontal" selects the vertical layout.
		if (HORIZONTAL.equals(layoutType)) {
			view = inflate(context, R.layout.product_stepper_view_horizontal, this);
		} else {
			view = inflate(context, R.layout.product_stepper_view, this);
		}

		// inflate with this as root returns this view, so binding targets the freshly added
		// children; no bound field is usable before this.
		ButterKnife.bind(this, view);
	}

	private void initAnimation() {
		fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short);
		fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_short);

		// One listener serves both fades; on any start all three add buttons become unclickable
		// and on any end all become clickable, whatever their quantities.
		Animation.AnimationListener animationListener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				addToCartBtn.setClickable(false);
				addToListBtn.setClickable(false);
				addToCollectionBtn.setClickable(false);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				addToCartBtn.setClickable(true);
				addToListBtn.setClickable(true);
				addToCollectionBtn.setClickable(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// No implementation needed
			}
		};

		fadeIn.setAnimationListener(animationListener);
		fadeOut.setAnimationListener(animationListener);
	}

	private void clearAnimation(View view) {
		view.clearAnimation();
	}

	public void bindQuantity() {
		// Re-sends the current field values; useful after flags change without new counts.
		bindQuantity(listQuantity, cartQuantity, collectionQuantity);
	}

	public void bindQuantity(int listQuantity, int cartQuantity, int collectionQuantity) {
		this.listQuantity = listQuantity;
		this.cartQuantity = cartQuantity;
		this.collectionQuantity = collectionQuantity;

		// Needs the presenter created in bind; called earlier, presenter is null and this throws
		// NullPointerException.
		presenter.bindQuantity(listQuantity, showAddToListStepper, cartQuantity, showAddToCartStepper, collectionQuantity, showAddToCollectionStepper, showAsOrder);
	}

	private boolean isAccessibilityModeEnabled() {
		if (accessibilityManager != null) {
			return accessibilityManager.isEnabled();
		}

		return false;
	}

	private void announceAccessibility(String text) {
		if (isAccessibilityModeEnabled()) {
			// When accessibility is off no event is built or sent.
			AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
			event.getText().add(text);
			event.setEnabled(true);
			event.setClassName(getClass().getName());
			event.setPackageName(getContext().getPackageName());
			accessibilityManager.sendAccessibilityEvent(event);
		}
	}

	private void setAdaFocus(final View view) {
		if (isAccessibilityModeEnabled()) {
			// Sends the focus event to the view after a short delay.
			Handler handler = new Handler(getContext().getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
				}
			}, 500);
		}
	}

	private Spannable getQuantitySpannableText(int quantity, String quantityString) {
		// A newline separates digits and label only when add-to-cart is shown and lowercase text
		// is off; otherwise a space.
		final String spaceChar = (showAddToCart && !withLowerCaseText ) ? "\n" : " ";
		// Uppercasing uses the default locale.
		final String labelString = withLowerCaseText ? quantityString : quantityString.toUpperCase();
		final String quantityText = quantity + spaceChar + labelString;
		Spannable s = new SpannableString(quantityText);
		// The color covers only the digits: quantity 12 with label L gives "12", a newline, then L
		// upper-cased, with the span over indices 0 to 2.
		s.setSpan(new ForegroundColorSpan(primaryTextColor), 0, String.valueOf(quantity).length(), 0);
		return s;
	}

	public void setAddToCollectionBtnText(String text) {
		addToCollectionBtn.setText(text);
	}

	/**
	 * GONE rather than INVISIBLE, so hidden parts take no layout space.
	 */
	private int getVisibility(boolean showView) {
		if (showView) {
			return VISIBLE;
		}
		else {
			return GONE;
		}
	}

	/**
	 * Given to ProductStepperPresenter in bind; the view itself never calls it.
	 */
	public interface StepperListener {
		void onProductAction(ProductManager.ItemAction result);
	}

}
