/*
 * Shows one cart or order item as a basket review row, adding special-instruction text, a
 * sold-by-weight hint and an allow-substitutes checkbox to the base product row. A Builder
 * collects an optional ItemPreferenceListener and the read-only choice, then create runs the
 * constructor, which looks up the extra views. Each bind detaches the current text watcher and
 * later attaches a fresh one, so only the watcher from the latest bind stays registered. Events
 * are reported by adapter position.
 */
package com.taltelin.mobile.orderprocessing.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.components.TextWatcherAdapter;
import com.taltelin.mobile.components.recyclerview.ProductViewHolder;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product.PricingMethod;
import com.taltelin.mobile.purchasehistory.model.OrderDetailedSummary;
import com.taltelin.mobile.purchasehistory.model.OrderItem;
import com.taltelin.mobile.purchasehistory.model.PurchaseType;

import org.apache.commons.lang3.StringUtils;

public class BasketReviewViewHolder extends ProductViewHolder{
  private final ItemPreferenceListener mSubstitutionListener;
  private final boolean mReadOnlyProducts;
  /**
   * Set when the keyboard Done action reports a finish, cleared on any later text change, so a
   * following focus loss does not report the same finish twice.
   */
  private Boolean isDone = false;
  /**
   * Watcher from the latest addListeners call, kept so the next bind can remove it before adding
   * another.
   */
  private TextWatcher textWatcher;
  /**
   * The product row inside the review row
   */
  View productViewContainer;
  /**
   * Special instruction editable layout
   */
  View specialInstructionContainer;
  /**
   * Special instructions divider
   */
  View specialInstructionDivider;
  /**
   * Special instructions input view
   */
  TextInputEditText specialInstructions;
  /**
   * Instructions shown for items sold by weight
   */
  TextView sellByWeightInstructions;
  /**
   * Allow replacements check box
   */
  CheckBox allowSubsChkBox;

  /**
   * Allow replacements container
   */
  View allowSubsContainer;

  protected BasketReviewViewHolder(BasketReviewViewHolder.Builder builder) {
    super(builder);
    mSubstitutionListener = builder.listener;
    mReadOnlyProducts = builder.readOnly;
    // Views must be looked up before the IME setup below, since specialInstructions stays null
    // until bindView runs.
    bindView(itemView);
    // Done plus a plain-text raw input type makes the keyboard offer a Done action for this field.
    specialInstructions.setImeOptions(EditorInfo.IME_ACTION_DONE);
    specialInstructions.setRawInputType(InputType.TYPE_CLASS_TEXT);
  }

  private void bindView(View itemView) {
    specialInstructions = itemView.findViewById(R.id.cart_review_special_instructions_input);
    sellByWeightInstructions = itemView.findViewById(R.id.cart_review_sell_by_weight_instructions);
    allowSubsChkBox = itemView.findViewById(R.id.checkbox_allow_substitutes);
    specialInstructionContainer = itemView.findViewById(R.id.special_instructions_container);
    specialInstructionDivider = itemView.findViewById(R.id.special_instructions_view_divider);
    // This id is resolved through the fully qualified R class, unlike the imported R used for the
    // ids above.
    allowSubsContainer = itemView.findViewById(com.taltelin.mobile.R.id.cart_allow_subs_container);
  }

  /**
   * All three listeners are wired only when the builder received a listener; without one the row
   * shows values but reports nothing.
   */
  private void addListeners() {
    if (mSubstitutionListener != null) {
      addAllowSubstitutionListener();
      addSpecialInstructionListener();
      addSpecialInstructionFocusAndActionListener();
    }
  }

  /**
   * Only the text watcher needs explicit removal: the click, editor-action and focus listeners use
   * single-slot setters that the next addListeners simply replaces.
   */
  private void removeListenersIfPresent() {
    if (mSubstitutionListener != null && textWatcher != null && specialInstructions != null) {
      specialInstructions.removeTextChangedListener(textWatcher);
    }
  }


  private void addSpecialInstructionListener() {
    textWatcher = new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Position is read at event time, not bind time, because a recycled holder can move;
        // events while detached (NO_POSITION) are dropped.
        int currentPosition = getAdapterPosition();
        if (currentPosition != RecyclerView.NO_POSITION) {
          mSubstitutionListener.onSpecialInstructionsChanged(currentPosition, editable.toString());
          // Any edit after a Done clears the flag, so a later focus loss can report a finish
          // again.
          isDone = false;
        }
      }
    };

    specialInstructions.addTextChangedListener(textWatcher);
  }

  private void addSpecialInstructionFocusAndActionListener() {
    specialInstructions.setOnEditorActionListener((v, actionId, event) -> {
      // Done on empty text reports nothing; returning false leaves the event unconsumed, so the
      // framework still runs its default Done handling.
      if (actionId == EditorInfo.IME_ACTION_DONE &&
              !specialInstructions.getText().toString().isEmpty()) {
        mSubstitutionListener.onSpecialInstructionsFinish(getAdapterPosition());
        isDone = true;
      }
      return false;
    });

    specialInstructions.setOnFocusChangeListener((v, hasFocus) -> {
      // Finishes on blur only with non-empty text, no Done since the last edit, and an attached
      // row. Example: type, press Done (isDone becomes true), tap elsewhere: one finish call, not
      // two.
      if (!hasFocus && !specialInstructions.getText().toString().isEmpty() &&
              !isDone && getAdapterPosition() != RecyclerView.NO_POSITION) {
        mSubstitutionListener.onSpecialInstructionsFinish(getAdapterPosition());
      }
    });
  }


  private void addAllowSubstitutionListener() {
    allowSubsChkBox.setOnClickListener(v -> {
      // isChecked is read inside the click handler, after the box has toggled, so the listener
      // receives the new state.
      final int currentPosition = getAdapterPosition();
      if (currentPosition != RecyclerView.NO_POSITION) {
        mSubstitutionListener.onAllowSubstitutesClick(currentPosition, allowSubsChkBox.isChecked());
      }
    });
  }

  /**
   * Binds a cart item with its special instructions shown.
   */
  public void bind(@NonNull final CartItem cartItem) {
    bind(cartItem, false);
  }

  /**
   * Binds data to the views of this View Holder
   *
   * @param cartItem Item contained in the cart
   * @param hideInstructions boolean to hide/show special instruction view
   */
  public void bind(
          @NonNull final CartItem cartItem,
          Boolean hideInstructions) {

    super.bind(cartItem);
    setOrderInstructionOptions(cartItem.getSpecialInstructions(), cartItem.isAllowSubstitutes());
    // Runs after makeReadOnly, so hideInstructions decides the container's visibility; the divider
    // keeps makeReadOnly's setting.
    specialInstructionContainer
            .setVisibility(hideInstructions ? View.GONE : View.VISIBLE);

    removeListenersIfPresent();

    // Only WEIGHT-priced items show the hint; every other item explicitly hides it, so a recycled
    // row does not keep an earlier item's hint.
    sellByWeightInstructions.setVisibility(
            cartItem.getSoldByMethod().equals(PricingMethod.WEIGHT) ? View.VISIBLE : View.GONE);
    addListeners();
  }

  /**
   * Binds an item of a placed order, without its order's purchase type.
   */
  public void bind(@NonNull final OrderItem orderItem) {
    super.bind(orderItem);
    removeListenersIfPresent();
    setOrderInstructionOptions(orderItem.getSpecialInstructions(), orderItem.isAllowSubstitutes());
    addListeners();
  }

  /**
   * Binds data to the views of this View Holder
   */
  public void bind(
          @NonNull final OrderItem orderItem,
          final OrderDetailedSummary order,
          Boolean hideInstructions) {

    super.bind(orderItem);
    removeListenersIfPresent();
    // The order overload also applies purchase-type rules to the substitutes container.
    setOrderInstructionOptions(orderItem.getSpecialInstructions(),
            orderItem.isAllowSubstitutes(),
            PurchaseType.valueOf(order.getPurchaseType()));
    specialInstructionContainer.setVisibility(hideInstructions ? View.GONE : View.VISIBLE);
    addListeners();
  }

  /**
   * Cart-path variant: unlike the three-argument overload it never changes the substitutes
   * container's visibility.
   */
  private void setOrderInstructionOptions(String specialInstructionsText,
                                          boolean allowSubstitutes) {
    specialInstructions.setText(specialInstructionsText);
    allowSubsChkBox.setChecked(allowSubstitutes);
    makeReadOnly(mReadOnlyProducts);

  }

  /**
   * Set the special instruction options based on order
   * @param specialInstructionsText text of special instruction
   * @param allowSubstitutes if item can be replaced
   * @param purchaseType type of order either pick or ship
   */
  private void setOrderInstructionOptions(String specialInstructionsText, boolean allowSubstitutes, PurchaseType purchaseType) {

    specialInstructions.setText(specialInstructionsText);
    allowSubsChkBox.setChecked(allowSubstitutes);
    makeReadOnly(mReadOnlyProducts);
    setSubsVisibility(purchaseType);
  }

  /**
   * Example: read-only with empty instructions hides container and divider; read-only with text
   * shows them but disables editing; editable always shows them enabled. Text must be set before
   * this runs, since emptiness is checked here.
   */
  private void makeReadOnly(boolean readonly) {
    title.setEnabled(!readonly);
    allowSubsChkBox.setEnabled(!readonly);

    if (readonly && StringUtils.isEmpty(specialInstructions.getText())) {
      specialInstructionContainer.setVisibility(View.GONE);
      specialInstructionDivider.setVisibility(View.GONE);
    } else {
      specialInstructionContainer.setVisibility(View.VISIBLE);
      specialInstructionDivider.setVisibility(View.VISIBLE);
      specialInstructions.setEnabled(!readonly);
    }
  }

  private void setSubsVisibility(PurchaseType purchaseType) {
    // Only ship purchases change visibility here; for any other type the container keeps whatever
    // visibility it already had.
    if (purchaseType.isShip()) {
      allowSubsContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Helper class to build a basket review holder.
   */
  public static class Builder extends ProductViewHolder.Builder<BasketReviewViewHolder.Builder> {
    /**
     * The listener is optional and readOnly starts as false.
     */
    private ItemPreferenceListener listener;
    private boolean readOnly = false;

    public Builder(@NonNull TaltelinContext taltelinContext, @NonNull ViewGroup parent) {
      super(taltelinContext, parent);
    }

    /**
     * The row shows the item's instructions and substitution choice without letting them change.
     * @return builder
     */
    public BasketReviewViewHolder.Builder withReadOnlyPreferences() {
      this.readOnly = true;
      return this;
    }

    /**
     * Listener call the basket review view holder fires on events
     * @param listener listener
     * @return builder
     */
    public BasketReviewViewHolder.Builder withItemPreferenceListener(
            final ItemPreferenceListener listener) {
      // Passing null, or never calling this, builds rows with no interaction listeners.
      this.listener = listener;
      return this;
    }

    @Override
    @NonNull
    public BasketReviewViewHolder create() {
      return new BasketReviewViewHolder(this);
    }

    @Override
    protected int getLayoutId() {
      // Row layout from the fully qualified R class; it must contain every id bindView looks up,
      // or those fields stay null.
      return com.taltelin.mobile.R.layout.cart_review_row;
    }
  }

  /**
   * Listener for basket review preferences.
   */
  public interface ItemPreferenceListener {
    /**
     * Fired by Done, or by losing focus, when the text is non-empty; a Done followed by a blur
     * with no edit in between gives one call.
     */
    void onSpecialInstructionsFinish(int itemPosition);

    /**
     * Receives the whole current text after each change, not just the edited part.
     */
    void onSpecialInstructionsChanged(int itemPosition, String newText);

    /**
     * checked is the box's state after the click has toggled it.
     */
    void onAllowSubstitutesClick(int itemPosition, boolean checked);
  }
}
