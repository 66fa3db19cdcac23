package com.taltelin.mobile.weeklyads.interactor;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.weeklyads.entity.WeeklyAd;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.exception.WeeklyAdItemsNotRefreshedException;
import com.taltelin.mobile.weeklyads.interactor.sort.SortStrategy;

import java.util.List;

/**
 * An interface that defines a class that fetches Weekly Ad data. The following data can be fetched: weekly ads, WeeklyAdItems for a weekly ad and details about a WeeklyAdItem.
 */
public interface WeeklyAdsFetcher {

	/**
	 * A method to specify in the interface that allows a class to fetch a weekly ad.
	 *
	 * @param context {@link TaltelinContext} instance.
	 * @param merchantId The weekly ad merchant id.
	 * @param division The weekly ad division.
	 * @param storeId The weekly ad store id.
	 * @param weeklyAdId The weekly ad ID
	 *
	 * @return
	 * The {@link WeeklyAd} defined by further parameters or <code>null</code> if the weekly ad does not exist in the cache.
	 */
	public abstract WeeklyAd fetchWeeklyAd(final TaltelinContext context, final String merchantId, final String division, final String storeId, final long weeklyAdId);

	/**
	 * A method to specify in the interface that allows a class to fetch a weekly ad item.
	 *
	 * @param context {@link TaltelinContext} instance.
	 * @param weeklyAdItemId A database identifier for a given weekly ad item to fetch.
	 *
	 * @return	The {@link WeeklyAdItemWrapper} defined by further parameters or <code>null</code> if the weekly ad item does not exist in the cache.
	 */
	public abstract WeeklyAdItemWrapper fetchItem(final TaltelinContext context, final long weeklyAdItemId);

	/**
	 * A method to specify in the interface that allows a class to fetch the {@link Product}s for an {@link WeeklyAdItem}.
	 *
	 * @param context {@link TaltelinContext} instance.
	 * @param merchantId The weekly ad merchant id.
	 * @param division The weekly ad division.
	 * @param storeId The weekly ad store id.
	 * @param weeklyAdItem The weekly ad item for which to fetch products.
	 *
	 * @return
	 * The {@link Product}s defined by further parameters, which could be an empty list if no products can be found.
	 */
	public abstract List<Product> fetchProducts(TaltelinContext context, String merchantId, String division,
												String storeId, WeeklyAdItem weeklyAdItem);

	/**
	 * This method fetches the list of weekly ad items for a weekly ad.
	 *
	 * @param context {@link TaltelinContext} instance.
	 * @param merchantId The weekly ad merchant id.
	 * @param division The weekly ad division.
	 * @param storeId The weekly ad store id.
	 * @param weeklyAdId A database identifier of the weekly ad.
	 * @param timestamp The time of the weekly ad.
	 * @param queryString The text filter used to filter the items to retrieve. Can be empty or null.
	 * @param sortStrategy The strategy used to sort the weekly ad items.
	 *
	 * @return The {@link List} of {@link WeeklyAdItemWrapper}
	 * @throws com.taltelin.mobile.util.app.ApplicationException The server generated an error.
	 * @throws com.taltelin.mobile.util.app.UnauthorizedException The user is not logged in.
	 */
	public abstract List<WeeklyAdItemWrapper> fetchItemsForWeeklyAd(TaltelinContext context,
	                                                                String merchantId,
	                                                                String division,
	                                                                String storeId,
	                                                                long weeklyAdId,
	                                                                long timestamp,
	                                                                String queryString,
	                                                                final SortStrategy sortStrategy) throws ApplicationException, UnauthorizedException;

	/**
	 * This method fetches the list of weekly ad items for a weekly ad.
	 *
	 * @param context {@link TaltelinContext} instance.
	 * @param merchantId The weekly ad merchant id.
	 * @param division The weekly ad division.
	 * @param storeId The weekly ad store id.
	 * @param weeklyAdId A database identifier of the weekly ad.
	 * @param timestamp The time of the weekly ad.
	 * @param forceRefresh Whether the background refresh should be forced.
	 * @param queryString The text filter used to filter the items to retrieve. Can be empty or null.
	 * @param sortStrategy The strategy used to sort the weekly ad items.
	 *  @return The {@link List} of {@link WeeklyAdItemWrapper}
	 * @throws com.taltelin.mobile.util.app.ApplicationException The server generated an error.
	 * @throws com.taltelin.mobile.util.app.UnauthorizedException The user is not logged in.
	 */
	public abstract List<WeeklyAdItemWrapper> fetchItemsForWeeklyAd(TaltelinContext context,
	                                                                String merchantId,
	                                                                String division,
	                                                                String storeId,
	                                                                long weeklyAdId,
	                                                                long timestamp,
	                                                                boolean forceRefresh,
	                                                                String queryString,
	                                                                final SortStrategy sortStrategy) throws ApplicationException, UnauthorizedException;

	/**
	 * Refreshes the items from the web service and returns them.
	 *
	 * @param context {@link TaltelinContext} instance.
	 * @param merchantId The weekly ad merchant id.
	 * @param division The weekly ad division.
	 * @param storeId The weekly ad store id.
	 * @param weeklyAdId A database identifier of the weekly ad.
	 * @param timestamp The time of the weekly ad.
	 * @param queryString The text filter used to filter the items to retrieve. Can be empty or null.
	 * @param sortStrategy The strategy used to sort the weekly ad items.
	 * @param forceRefresh Force a refresh despite criteria.
	 * @return The list of refreshed items.
	 * @throws com.taltelin.mobile.weeklyads.exception.WeeklyAdItemsNotRefreshedException The items could not be refreshed from the web service.
	 * @throws com.taltelin.mobile.util.app.ApplicationException The server generated an error.
	 * @throws com.taltelin.mobile.util.app.UnauthorizedException The user is not logged in.
	 */
	public abstract List<WeeklyAdItemWrapper> fetchAndRefreshItems(TaltelinContext context,
	                                                               String merchantId,
	                                                               String division,
	                                                               String storeId,
	                                                               long weeklyAdId,
	                                                               long timestamp,
	                                                               String queryString,
	                                                               SortStrategy sortStrategy,
	                                                               boolean forceRefresh)
	throws WeeklyAdItemsNotRefreshedException, ApplicationException, UnauthorizedException;


}
