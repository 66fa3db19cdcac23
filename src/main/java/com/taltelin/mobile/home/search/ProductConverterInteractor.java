/*
 * Converts a list of products into cart products on a background executor, fills in their list,
 * cart and weekly-collection quantities, and hands the result to a listener on the post-execution
 * thread. execute stores its arguments in fields and then submits the instance itself as the task,
 * so run reads whatever the latest execute call left in those fields.
 */
package com.taltelin.mobile.home.search;

import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.util.ProductConverter;
import com.taltelin.mobile.service.PostExecutionThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Execute the conversion of products to expanded cart products.
 *
 */
public class ProductConverterInteractor implements Runnable {

	private final Executor executor;
	private BasketType basketType;
	private List<? extends Product> products;

	private PostExecutionThread postExecutionThread;
	private Listener listener;
	private final TaltelinContext taltelinContext;

	@Inject
	public ProductConverterInteractor(Executor executor, PostExecutionThread postExecutionThread,
							   TaltelinContext taltelinContext) {
		this.executor = executor;
		this.postExecutionThread = postExecutionThread;
		this.taltelinContext = taltelinContext;
	}

	/**
	 * The arguments live in shared fields, so a second call made before the first run starts
	 * replaces what that first run will see.
	 */
	public void execute(List<? extends Product> products, BasketType basketType, Listener listener) {
		this.basketType = basketType;
		this.listener = listener;
		this.products = products;
		executor.execute(this);
	}

	@Override
	public void run() {
		// A null or empty input still calls the listener back, with an empty list.
		if (products != null && !products.isEmpty()) {
			List<CartProduct> converted;

			// Only the first element is checked, so the list is expected to hold a single kind of
			// product throughout.
			if (products.get(0) instanceof EnrichedProduct) {
				converted = ProductConverter.INSTANCE.convertToCartItems(taltelinContext, (List<? extends EnrichedProduct>) products);
			} else {
				converted = ProductConverter.INSTANCE.convert(taltelinContext, products);
			}

			// These three calls fill quantities into the converted items before they are posted to
			// the listener.
			ProductConverter.INSTANCE.getListQuantity(taltelinContext, converted);
			ProductConverter.INSTANCE.getCartQuantity(taltelinContext, converted, basketType);
			ProductConverter.INSTANCE.getWeeklyCollectionQuantity(taltelinContext, converted);

			postExecutionThread.post(() -> listener.update(converted));
		} else {
			postExecutionThread.post(() -> listener.update(new ArrayList<>()));
		}
	}

	public interface Listener {
		void update(List<CartProduct> products);
	}
}
