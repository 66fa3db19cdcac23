/*
 * Binds the activity's toolbar and three TextViews to their view ids when constructed and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and each
 * binding may be unbound only once.
 */
package com.taltelin.mobile.giftcard.buyandmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class BuyAndManageGiftCardsActivity_ViewBinding implements Unbinder {
  private BuyAndManageGiftCardsActivity target;

  @UiThread
  public BuyAndManageGiftCardsActivity_ViewBinding(
      BuyAndManageGiftCardsActivity target) {
    // Views are looked up under the whole window, so the activity's content view must already be
    // set before this runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyAndManageGiftCardsActivity_ViewBinding(BuyAndManageGiftCardsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardBalanceView = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.buy_manage_card_balance, "field 'cardBalanceView'", TextView.class);
    target.buyBannerCardsView = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.buy_manage_buy_banner_cards, "field 'buyBannerCardsView'", TextView.class);
    target.buyRetailerCardsView = Utils.findRequiredViewAsType(source, com.taltelin.mobile.R.id.buy_manage_buy_retailer_cards, "field 'buyRetailerCardsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyAndManageGiftCardsActivity target = this.target;
    // A second unbind call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cardBalanceView = null;
    target.buyBannerCardsView = null;
    target.buyRetailerCardsView = null;
  }
}
