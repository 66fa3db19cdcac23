/*
 * Loads quantity data into a fixed list of cart products in the background and returns that same
 * list. loadInBackground can ask ProductConverter for cart quantities on the loader thread. It
 * then hands the shopping-list quantity lookup to the injected executor, so both steps act on the
 * same product objects. Subclasses build on the returned list and read the basket type and context
 * through the getters.
 */
package com.taltelin.mobile.productcatalog.util;

import android.content.Context;

import android.support.v4.content.AsyncTaskLoader;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.toggle.Toggles;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public abstract class BaseProductQuantityLoader extends AsyncTaskLoader<List<CartProduct>> {
	private TaltelinContext mTaltelinContext;
	/**
	 * This list is shared with the executor task and returned to the caller, so both work on the
	 * same CartProduct objects.
	 */
	private List<CartProduct> mProducts;
	private BasketType mBasketType;

	private ShoppingListRepo shoppingListRepo;
	private Executor executor;
	private boolean cartEnabled;
	private Toggles toggles;
	private CartHelper cartHelper;
	private String divNumber;
	private String storeNumber;

	BaseProductQuantityLoader(
			Context context,
			TaltelinContext taltelinContext,
			List<CartProduct> products,
			BasketType basketType,
			boolean cartEnabled,
			CartHelper cartHelper,
			String divNumber, String storeNumber,
			Executor executor,
			Toggles toggles,
			ShoppingListRepo shoppingListRepo
	) {
		super(context);
		mTaltelinContext = taltelinContext;
		mProducts = products;
		mBasketType = basketType;
		this.cartEnabled = cartEnabled;
		this.cartHelper = cartHelper;
		this.divNumber = divNumber;
		this.storeNumber = storeNumber;
		this.executor = executor;
		this.toggles = toggles;
		this.shoppingListRepo = shoppingListRepo;
	}

	@Override
	public List<CartProduct> loadInBackground() {
		// When cartEnabled is false the cart lookup is skipped, and products keep whatever cart
		// quantity they already carried.
		if (cartEnabled) {
			ProductConverter.INSTANCE.getCartQuantity(mProducts, mBasketType, cartHelper);
		}
		// The task is submitted and awaited, so list quantities are written before the loader
		// delivers its result.
		final CountDownLatch listQuantityDone = new CountDownLatch(1);
		executor.execute(() -> {
			try {
				ProductConverter.INSTANCE.getListQuantity(mTaltelinContext, mProducts, shoppingListRepo);
			} finally {
				listQuantityDone.countDown();
			}
		});
		try {
			listQuantityDone.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return mProducts;
	}

	public BasketType getBasketType() {
		return mBasketType;
	}

	public TaltelinContext getTaltelinContext() {
		return mTaltelinContext;
	}
}
