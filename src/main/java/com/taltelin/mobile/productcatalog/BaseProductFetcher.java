/*
 * Serves catalog products to callers from a local content-provider cache, and falls back to a
 * remote service for anything missing or stale. Lookups by UPC first ask the price table which
 * UPCs have rows under one hour old for the division and store. Only the rest are fetched through
 * the product retriever and written into the cache in one batch. The cached ones are then rebuilt
 * from the location, image, fulfillment, offer and product tables. Search and substitute requests
 * go through the web service adapter and are cached the same way, while subclasses supply the
 * result and event types, the product-table query and how its rows become products.
 */
package com.taltelin.mobile.productcatalog;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.contract.ProductRetriever;
import com.taltelin.mobile.productcatalog.domain.AbstractProductResult;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.productcatalog.domain.ProductOffer;
import com.taltelin.mobile.productcatalog.domain.ProductSubstituteRequest;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;
import com.taltelin.mobile.productcatalog.service.AbstractProductWebServiceAdapter;
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper;
import com.taltelin.mobile.productcatalog.service.ProductRefreshEvent;
import com.taltelin.mobile.productcatalog.sql.ProductCatalogCacheSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductFulfillmentCursorReader;
import com.taltelin.mobile.productcatalog.sql.ProductFulfillmentSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductImageCursorReader;
import com.taltelin.mobile.productcatalog.sql.ProductImageSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductLocationCursorReader;
import com.taltelin.mobile.productcatalog.sql.ProductLocationSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductOfferCursorReader;
import com.taltelin.mobile.productcatalog.sql.ProductOfferSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductPriceSQLSchema;
import com.taltelin.mobile.provider.ApplicationContentProvider;
import com.taltelin.mobile.provider.util.CursorHelper;
import com.taltelin.mobile.provider.util.CursorIterable;
import com.taltelin.mobile.provider.util.CursorReader;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.UnauthorizedException;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * T is the product kind a subclass works with; the two collaborators set in the constructor are
 * the only instance state, so one instance can serve repeated calls.
 */
public abstract class BaseProductFetcher<T extends Product> {
   
   /**
    * Used for UPC-based and unfiltered fetches in fetchProducts, where its failures are logged and
    * turned into empty lists.
    */
   private ProductRetriever<T> productRetriever;
   
   /**
    * Used for search and substitute requests; a failed search reaches listeners as an error event
    * rather than an empty fetch.
    */
   protected AbstractProductWebServiceAdapter<T> adapter;
   
   /**
    * Creates a fetcher backed by the given web service adapter and product retriever.
    */
   protected BaseProductFetcher(AbstractProductWebServiceAdapter<T> adapter,
         ProductRetriever<T> productRetriever){
      this.adapter = adapter;
      this.productRetriever = productRetriever;
   }
      
   /**
    * Replaces the cached rows (product, locations, prices, images, fulfillment and offers)
    * of the given products for the division and store.
    */
   public void updateProductsCache(@NonNull TaltelinContext context, List<? extends T> products,
         String division, String storeNumber) {
      
      // An empty list ends here without touching the provider or posting a refresh event.
      if (products.isEmpty()) {
         return;
      }
      
      // All operations for all products go into one list so a single applyBatch call applies them
      // together; per product the order is cache row insert, deletes of the old detail rows, then
      // inserts of the new ones.
      ArrayList<android.content.ContentProviderOperation> opList =
            new ArrayList<android.content.ContentProviderOperation>();
      
      // Location rows use a storeNumber column, price and fulfillment rows use store, and offer
      // rows use poc-prefixed columns, so each selection below must match its own table's names.
      String delete = "upc=? AND division=? AND storeNumber=?";
      
      for (T product : products) {
         // The cached product row is inserted without a prior delete, so replacing an existing row
         // depends on how the provider handles the conflicting insert.
         opList.add(ContentProviderOperation.newInsert(ProductCatalogCacheSQLSchema
               .buildUriForCachedItem())
               .withValues(ProductCatalogCacheSQLSchema.convertToContentValues(product))
               .build());
         
         opList.add(ContentProviderOperation
               .newDelete(ProductLocationSQLSchema.buildUriForProductLocation())
               .withSelection(delete, new String[] {product.getUpc(), division, storeNumber})
               .build());
         
         opList.add(ContentProviderOperation
               .newDelete(ProductPriceSQLSchema.buildUriForProductPrice())
               .withSelection("upc=? AND division=? AND store=?", new String[]{product.getUpc(), division, storeNumber})
               .build());
         
         // Images are matched on UPC alone, so this removes the product's image rows for every
         // division and store, not only the one given.
         opList.add(ContentProviderOperation
               .newDelete(ProductImageSQLSchema.buildUriForProductImage())
               .withSelection("upc=?", new String[]{product.getUpc()})
               .build());
               
         opList.add(ContentProviderOperation
               .newDelete(ProductFulfillmentSQLSchema.buildUriForProductFulfillment())
               .withSelection("upc=? AND division=? AND store=?",
                     new String[]{product.getUpc(), division, storeNumber})
               .build());
		 
		 opList.add(ContentProviderOperation.newDelete(
						ProductOfferSQLSchema.buildUriForProductOffer())
				.withSelection(
						"pocProductUpc=? AND pocDivision=? AND pocStore=?",
						new String[]{product.getUpc(), division, storeNumber})
				.build());
		 
		 // Locations and offers are inserted only when their lists are non-null and non-empty; the
		 // deletes above still run, so a product with no locations ends up with none cached.
		 if (product.getLocationList() != null && !product.getLocationList().isEmpty()) {
	            for(ContentValues contentValue : buildLocationContentValues(product, division, storeNumber)){
	               opList.add(ContentProviderOperation.newInsert(
	                     ProductLocationSQLSchema
	                     .buildUriForProductLocation())
	                     .withValues(contentValue)
	                     .build());
	            }
	         }

	   
		    if (product.getOffers() != null && !product.getOffers().isEmpty()) {
				for (ContentValues contentValue : buildOfferContentValues(
						product, division, storeNumber)) {
					opList.add(ContentProviderOperation.newInsert(
							ProductOfferSQLSchema.buildUriForProductOffer())
							.withValues(contentValue).build());
				}
			}
		 
         // A price row is written for every product; the price table is what getAvailableUpcs
         // checks for recent rows, so this insert is what lets the UPC count as cached.
         opList.add(ContentProviderOperation
               .newInsert(ProductPriceSQLSchema.buildUriForProductPrice())
               .withValues(ProductPriceSQLSchema.convertToContentValues(division,
                     storeNumber, product))
               .build());
         
         // The image and fulfillment converters may return null, which means no rows are inserted
         // for that product.
         ContentValues[] tempArray =
               ProductImageSQLSchema.convertToContentValues(product);
         if(tempArray != null){
            for (ContentValues cv: tempArray)
            {
               opList.add(ContentProviderOperation
                     .newInsert(ProductImageSQLSchema.buildUriForProductImage())
                     .withValues(cv)
                     .build());
            }
         }
         
         tempArray =
               ProductFulfillmentSQLSchema.convertToContentValues(product, division,
                     storeNumber);
         if(tempArray != null){
            for (ContentValues cv: tempArray)
            {
               opList.add(ContentProviderOperation
                     .newInsert(ProductFulfillmentSQLSchema
                           .buildUriForProductFulfillment())
                     .withValues(cv)
                     .build());
            }
         }
      }
      
      // The batch runs against the application provider's authority; the refresh event is posted
      // only if applyBatch returns normally, and either provider exception is printed and not
      // rethrown.
      ContentResolver resolver = context.getApplicationContext().getContentResolver();
      try {
         resolver.applyBatch(ApplicationContentProvider.getAuthority(), opList);
         
         //notify the system that data has refreshed
         new ProductRefreshEvent(ServiceEvent.ServiceResponseType.Success).post();
         
      } catch (RemoteException e) {
         e.printStackTrace();
      } catch (OperationApplicationException e) {
         e.printStackTrace();
      }
   }
   
   /**
    * This fetches the 
    * {@link AbstractProductResult} for the given
    * search term and updates the product cache.
    * 
    * @param context the context
    * @param division the division
    * @param storeNumber the store number
    * @param banner the banner
    * @param page the page
    * @param pageSize the page size
    * @param searchTerm the search term
    * @param sortBy Type of Ranking criteria to be applied to the query
    * @param order Direction of rank order to be applied to the query
    * @param requestId the request id
    * @return the search result
    */
   public AbstractProductResult<T> searchProducts(
         @NonNull  TaltelinContext context,
         @NonNull String division,
         @NonNull String storeNumber,
         @NonNull String banner,
         @NonNull String searchTerm,
         int page,
         int pageSize,
         int requestId,
         String sortBy,
         String order,
         SearchFilter searchFilter) {
         
      // Empty result with zero totals, an empty item list and no metadata, returned unchanged if
      // the adapter throws.
      AbstractProductResult<T> results =
                  getProductResult(0, 0, page, pageSize, searchTerm, new ArrayList<T>()
                     , null, requestId);
      
      try {                                
         
         // The adapter's result replaces the placeholder; if it returns null, a success event is
         // still posted with null results and null is returned.
         results = adapter.searchProducts(context, division, storeNumber, searchTerm, page,
               pageSize, sortBy, order, searchFilter, requestId, getNonDefaultInclusions(context));
                  
         ServiceEvent searchEvent = getProductSearchEvent(searchTerm, requestId,
               ServiceEvent.ServiceResponseType.Success, results);
         searchEvent.post();
         
         // Only the items of a non-null result are cached, and the search event is posted before
         // that cache write runs.
         if(results != null) {
            updateProductsCache(context, results.getArrayListOfItems(), division, storeNumber);
         }
         
      } catch (ApplicationException e) {

         // On an ApplicationException the error event carries no results and the empty placeholder
         // built above is returned.
         ServiceEvent searchEvent = getProductSearchEvent(searchTerm, requestId,
               ServiceEvent.ServiceResponseType.Error, null);
         searchEvent.post();
         
      }
      
      return results;
   }

   /**
    * Override this method if there are secondary inclusions needed for the consumer
    * to function. This assumes all other inclusions are being delivered as a part
    * of the default inclusions.
    * @return a list of non default inclusions.
    */
   protected List<String> getNonDefaultInclusions(@NonNull TaltelinContext context){
      // The default adds nothing; the same list is passed to both search and UPC fetches.
      return Collections.emptyList();
   }

   /**
    * Each location's list position i goes to the converter along with it, so for locations [A, B]
    * the values passed are 0 then 1.
    */
   private List<ContentValues> buildLocationContentValues(Product product,
         @NonNull String division, @NonNull String storeNumber) {
      List<ContentValues> contvals = new ArrayList<ContentValues>();
      List<ProductLocation> locations = product.getLocationList();
      for(int i = 0; i < locations.size(); i++){
         contvals.add(ProductLocationSQLSchema.convertToContentValues(division,
               storeNumber, product.getUpc(), locations.get(i), i));
      }
      return contvals;
   }
   
   /**
    * Unlike locations, offers are converted without their list position.
    */
   private List<ContentValues> buildOfferContentValues(Product product,
		   @NonNull String division, @NonNull String storeNumber){
	   List<ContentValues> offerContentValues = new ArrayList<ContentValues>();
	   List<ProductOffer> offers = product.getOffers();
	   for(int i = 0; i < offers.size(); i++){
		   offerContentValues.add(ProductOfferSQLSchema.convertToContentValues(division, storeNumber,
				   product.getUpc(), offers.get(i)));
	   }
	   return offerContentValues;
   }
   
   public List<T> getProductSubstitutes(@NonNull TaltelinContext context,
         @NonNull String division,
         @NonNull String storeNumber, @NonNull String upcToAlternate,
         @NonNull String banner, String filterFields)
                  throws com.taltelin.mobile.util.app.ApplicationException {

      // The @NonNull annotations are not enforced at runtime, so missing required values are
      // checked here and reported as an ApplicationException before any request is sent.
      if (storeNumber == null || division == null
            || banner == null || upcToAlternate == null) {
         throw new ApplicationException("Required data is missing.");
      }
      
      //request substitutes for the given UPC from the service
      ProductSubstituteRequest productSubstituteRequest =
            new ProductSubstituteRequest(banner, storeNumber, division,
                  Collections.singletonList(upcToAlternate), filterFields);
      
      // The request is sent as JSON and carries a single UPC in its list.
      String json = JsonHelper.encode(productSubstituteRequest);
      List<T> substituteProducts = adapter.getSubstitutionProducts(context, json);
      
      // A null reply becomes an empty list, which updateProductsCache then skips, so this method
      // never returns null.
      if (substituteProducts == null) {
         substituteProducts = new ArrayList<T>();
      }
      
      //got the fresh cache off the wire, save to SQL
      updateProductsCache(context, substituteProducts, division, storeNumber);
      
      return substituteProducts;
   }

   /**
    * Retrieves the cached list for product cache for all requested UPCs.
    * If any are not available, those will be requested fresh from the API
    * synchronously. UPCs that are not 13 or 14 characters long are ignored.
    *
    * @param context the context
    * @param division the division
    * @param storeNumber the store number
    * @param banner the banner
    * @param upcs the requested UPCs
    * @return the fetched and cached products
    */
   public List<T> getProducts(@NonNull TaltelinContext context, String division,
         String storeNumber, String banner, Collection<String> upcs) {
      // Null or empty input returns an immutable empty list; otherwise populateCachedProducts
      // appends cached products to the list the fetch returned.
      if(upcs == null || upcs.isEmpty()) {
         return Collections.emptyList();
      }

      //pull out any invalid UPCs from the search list
      upcs = pullOutInvalidUpcs(upcs);

      // After filtering, input ["0001234567890", "12345", null] leaves only the 13-character UPC;
      // one copy stays whole for the cache query and a second is trimmed to what must be fetched.
      HashSet<String> cacheSearchUpcsSet = new HashSet<String>(upcs);

      HashSet<String> webServiceSearchUpSetString = new HashSet<String>(cacheSearchUpcsSet);
      // Available UPCs have a price row for this division and store written within the last hour;
      // those are read from the cache and the rest go to the service.
      Set<String> availableUpcs = getAvailableUpcs(context, cacheSearchUpcsSet,
            division, storeNumber);

      webServiceSearchUpSetString.removeAll(availableUpcs);

      // Fetched products are cached before the cached ones are read back; availableUpcs was
      // computed earlier, so the rows just written are not read a second time.
      List<T> resultProducts = fetchProductsFromService(context, division, storeNumber, banner,
            new LinkedList<String>(webServiceSearchUpSetString));

      updateProductsCache(context, resultProducts, division, storeNumber);

      // Cached products are appended after the fetched ones, so the result lists fetched products
      // first, each group in service-reply and cursor order respectively.
      if(!availableUpcs.isEmpty()) {
         populateCachedProducts(context, availableUpcs, resultProducts, division, storeNumber);
      }

      return resultProducts;
   }

   /**
    * Retrieves products without a UPC filter and updates the cache with the given store and division.
    * @param context the context
    * @param division the division
    * @param storeNumber the store number
    * @param banner the banner
    * @return list of products
    */
   public List<T> getProducts(@NonNull TaltelinContext context, String division, String storeNumber, String banner) {

      // An empty UPC list is how the retriever is asked for products with no UPC filter; it
      // bypasses fetchProductsFromService, which would return nothing for an empty list.
      final List<T> products = fetchProducts(context, division, storeNumber, banner, Collections.<String>emptyList());

      updateProductsCache(context, products, division, storeNumber);

      return products;
   }


   /**
    * Refreshes the cached UPCs
    */
   public void refreshProductsCache(@NonNull TaltelinContext context, String division, String banner,
		      String storeNumber, Collection<String> upcs) {
      // Parameter order here is division, banner, storeNumber, unlike the other methods; every
      // valid UPC is fetched whatever the cache holds, the results overwrite the cache, and
      // nothing is returned.
      if(upcs == null || upcs.isEmpty()) {
         return;
      }

      upcs = pullOutInvalidUpcs(upcs);
      HashSet<String> cacheSearchUpcSet = new HashSet<String>(upcs);
      List<T> resultProducts = fetchProductsFromService(context, division, storeNumber, banner, new ArrayList<String>(cacheSearchUpcSet));
      updateProductsCache(context, resultProducts, division, storeNumber);

   }

   private Set<String> getAvailableUpcs(@NonNull TaltelinContext context, Set<String> cacheSearchUpcSet,
         String division, String storeNumber) {

      // An empty set returns early because an IN clause with no placeholders is not valid SQL.
      if (cacheSearchUpcSet.size() == 0) {
         return Collections.emptySet();
      }

      // For two UPCs this builds productPriceCache.upc IN (?,?) AND productPriceCache.division =?
      // AND productPriceCache.store =? AND productPriceCache.cacheTimestamp > cutoff.
      StringBuilder querySb = new StringBuilder();

      //where clause querySb builder
      querySb.append(" ");
      querySb.append("productPriceCache");
      querySb.append(".");
      querySb.append("upc");
      querySb.append(" IN (");
      querySb.append(buildPlaceholders(cacheSearchUpcSet.size()));
      querySb.append(") ");
      querySb.append("AND ");
      querySb.append("productPriceCache");
      querySb.append(".");
      querySb.append("division");
      querySb.append(" ");
      querySb.append("=? AND ");
      querySb.append("productPriceCache");
      querySb.append(".");
      querySb.append("store");
      querySb.append(" ");
      querySb.append("=? ");

      querySb.append("AND ");
      querySb.append("productPriceCache");
      querySb.append(".");
      querySb.append("cacheTimestamp");
      querySb.append(" ");
      querySb.append(">");
      querySb.append(" ");
      // cached prices are valid for one hour
      long cache_timestamp =  System.currentTimeMillis() - 3600000L;
      // The cutoff is appended as a literal number rather than a bound argument, so the selection
      // args stay the UPCs plus division and store; with the clock at 10,000,000 ms the cutoff is
      // 6,400,000 and only rows stamped later count.
      querySb.append(cache_timestamp);
      querySb.append(" ");

      Cursor upcAvailableCursor =  context.getApplicationContext().getContentResolver().query(
            ProductPriceSQLSchema.buildUriForProductPrice(), new String[]{"upc"},
            querySb.toString(), buildSelectionArgs(cacheSearchUpcSet, division, storeNumber), null);
      // A null cursor yields an empty set, so every UPC is then fetched from the service.
      if (upcAvailableCursor != null) {
         // Column 0 is upc, the only column requested; the helper closes the cursor after reading
         // all rows.
         return new HashSet<String>(CursorHelper.readAllFromCursorAndCloseCursor(upcAvailableCursor, new CursorReader<String>() {
            @Override
            public String readFromCursor(Cursor cursor) {
               return cursor.getString(0);
            }
         }));
      }
      return new HashSet<String>(0);
   }

   private List<T> fetchProductsFromService(@NonNull TaltelinContext context, String division, String storeNumber, String banner, List<String> upcs){
      // An empty list is how the unfiltered getProducts calls the retriever, so it is not
      // forwarded here.
      if(upcs.isEmpty()){
         return new ArrayList<T>();
      }
      return fetchProducts(context, division, storeNumber, banner, upcs);
   }

   @NonNull
   private List<T> fetchProducts(@NonNull TaltelinContext context, String division, String storeNumber, String banner, List<String> upcs) {
      // Retriever failures are logged and replaced by an empty list, so callers see a failed fetch
      // the same way as no products.
      try {
         return productRetriever.getProducts(context, division, storeNumber, banner, upcs, getNonDefaultInclusions(context));
         }catch(ApplicationException | UnauthorizedException e){
            Log.e(getClass().getName(), "Error while fetching products from service", e);
         }
      return new ArrayList<>();
   }

   /**
    * Called only with a non-empty set, so none of the IN clauses built below is empty.
    */
   private void populateCachedProducts(@NonNull TaltelinContext context, Set<String> availableUpcs,
         List<T> webServiceQueriedProducts, String division, String storeNumber) {

      HashMap<String, List<ProductLocation>> locationsMap =
            getAvailableLocations(context, availableUpcs, division, storeNumber);

      HashMap<String, List<ProductImage>> mapImages =
            getAvailableImages(context, availableUpcs);

      HashMap<String, List<String>> mapFulfillment =
            getAvailableFulfillment(context, availableUpcs, division, storeNumber);

	  HashMap<String, List<ProductOffer>> mapOffers = 
	  		getAvailableOffers(context, availableUpcs, division, storeNumber);

      // The subclass's cursor is closed here once populateProducts has consumed it, so
      // populateProducts must not keep a reference to it.
      Cursor cursor = null;
      try {
         cursor = queryProducts(context, availableUpcs, division, storeNumber);
         populateProducts(context, webServiceQueriedProducts, locationsMap, mapImages, mapFulfillment, mapOffers, cursor);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   /**
    * Fills in the images, locations, fulfillment options and offers of the product
    * from the given maps keyed by UPC.
    */
   public void updateProductDetails(HashMap<String, List<ProductLocation>> locationsMap,
			HashMap<String, List<ProductImage>> mapImages,
			HashMap<String, List<String>> mapFulfillment,
			HashMap<String, List<ProductOffer>> mapOffers,
			Product product) {
		// Each setter replaces the product's list, filling in a default when the map has no entry
		// for its UPC.
		setProductImageList(mapImages, product);
		setLocationList(locationsMap, product);
		setFulfillmentOptions(mapFulfillment, product);
		setOfferList(mapOffers, product);
	}

	private void setOfferList(
			HashMap<String, List<ProductOffer>> mapOffers, Product product) {
		// A UPC missing from the map gets a new empty list rather than null.
		if (mapOffers.get(product.getUpc()) == null) {
			product.setOffers(new ArrayList<ProductOffer>());
		} else {
			product.setOffers(mapOffers.get(product.getUpc()));
		}
	}

	private void setFulfillmentOptions(
			HashMap<String, List<String>> mapFulfillment, Product product) {
		if (mapFulfillment.get(product.getUpc()) == null) {
			product.setFulfillmentOptions(new ArrayList<String>());
		} else {
			product.setFulfillmentOptions(mapFulfillment.get(product.getUpc()));
		}
	}

	private void setLocationList(
			HashMap<String, List<ProductLocation>> locationsMap, Product product) {
		// Without cached locations the product gets one placeholder location with empty fields and
		// its UPC, so this path always leaves at least one entry.
		if (locationsMap.get(product.getUpc()) == null) {
			product.setLocationList(new ArrayList<ProductLocation>(Collections
					.singletonList(new ProductLocation("", "", "", product.getUpc()))));
		} else {
			// this list represents some number of ProductLocations
			// retrieved from the Product DB which is equivalent to a
			// volatile cache.
			product.setLocationList(locationsMap.get(product.getUpc()));
		}
	}

	private void setProductImageList(
			HashMap<String, List<ProductImage>> mapImages, Product product) {
		if (mapImages.get(product.getUpc()) == null) {
			// If there aren't any images for this UPC,
			// we construct a list that contains an empty
			// image as a placeholder.
			product.setImageList(new ArrayList<>(
					Arrays.asList(new ProductImage("", "", product.getUpc(), 0))));
		} else {
			product.setImageList(mapImages.get(product.getUpc()));
		}
	}

   private HashMap<String, List<ProductImage>> getAvailableImages(@NonNull TaltelinContext context,
         Set<String> availableUpcs) {
      // UPCs travel as repeated upcs query parameters on the URI instead of a selection, with no
      // division or store filter, in line with images being deleted by UPC alone.
      Uri uri = ProductImageSQLSchema.buildUriForProductImageByUpc();
      Uri.Builder builder = uri.buildUpon();
      for (String upc: availableUpcs) {
         builder.appendQueryParameter("upcs", upc);
      }

      HashMap<String,List<ProductImage>> mapImages = new HashMap<String, List<ProductImage>>(availableUpcs.size());

      Cursor cursor = null;
      try {
         cursor = context.getApplicationContext().getContentResolver().query(
               builder.build(), new String[]{"upc", "imageRank", "imageUrl", "thumbnailUrl"}, null, null, null);
         CursorIterable<ProductImage> productImages =
               new CursorIterable<ProductImage>
                     (cursor, new ProductImageCursorReader());
         // Rows are grouped by UPC in cursor order; UPCs without rows get no map entry, which
         // triggers the placeholder image later.
         for (ProductImage image: productImages) {
            List<ProductImage> images =  mapImages.get(image.getUpc());

            if (images == null) {
               images = new LinkedList<ProductImage>();
               mapImages.put(image.getUpc(),images);
            }
            images.add(image);
         }
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return mapImages;
   }

   private HashMap<String, List<String>> getAvailableFulfillment(@NonNull TaltelinContext context, Set<String> availableUpcs,
         String division, String storeNumber) {
      HashMap<String, List<String>> mapFulfillment =
            new HashMap<String, List<String>>(availableUpcs.size());

      StringBuilder querySb = new StringBuilder();
      querySb.append("upc");
      querySb.append(" ");
      querySb.append("IN");
      querySb.append(" ");
      querySb.append("(");
      querySb.append(buildPlaceholders(availableUpcs.size()));
      querySb.append(")");
      querySb.append(" ");
      querySb.append("AND ");
      querySb.append("division");
      querySb.append("=?");
      querySb.append(" ");
      querySb.append("AND ");
      querySb.append("store");
      querySb.append("=? ");

      Cursor cursor = null;
      try {
         // Selection args are the UPCs followed by division and store, the same order as the
         // placeholders built above.
         cursor = context.getApplicationContext().getContentResolver().query(
               ProductFulfillmentSQLSchema.buildUriForProductFulfillment(),
               new String[]{"upc", "fulfillment"},
               querySb.toString(),
               buildSelectionArgs(availableUpcs, division, storeNumber), null);

         CursorIterable<String[]> fulfillmentCursor = new CursorIterable<String[]>
               (cursor, new ProductFulfillmentCursorReader());
         // The reader yields pairs in which index 0 is the UPC and index 1 the fulfillment value.
         for (String[] strings: fulfillmentCursor) {
            List<String> fulfillment =  mapFulfillment.get(strings[0]);
            if (fulfillment == null) {
               fulfillment = new LinkedList<String>();
               mapFulfillment.put(strings[0], fulfillment);
            }
            fulfillment.add(strings[1]);
         }

      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return mapFulfillment;
   }

   private HashMap<String, List<ProductLocation>> getAvailableLocations(@NonNull TaltelinContext context,
         Set<String> availableUpcs,
         String division, String storeNumber) {
      HashMap<String, List<ProductLocation>> locationsMap = new HashMap<String, List<ProductLocation>>(availableUpcs.size());

      StringBuilder querySb = new StringBuilder();
      querySb.append("upc");
      querySb.append(" ");
      querySb.append("IN");
      querySb.append(" ");
      querySb.append("(");
      querySb.append(buildPlaceholders(availableUpcs.size()));
      querySb.append(")");
      querySb.append(" ");
      querySb.append("AND");
      querySb.append(" ");
      querySb.append("division");
      querySb.append("=?");
      querySb.append(" ");
      querySb.append("AND");
      querySb.append(" ");
      // Locations use storeNumber where the price and fulfillment tables use store.
      querySb.append("storeNumber");
      querySb.append("=?");

      Cursor cursor = null;

      try {
         // A null projection requests every column, which the location reader then reads.
         cursor = context.getApplicationContext().getContentResolver().query(
               ProductLocationSQLSchema.buildUriForProductLocation(), null,
               querySb.toString(), buildSelectionArgs(availableUpcs, division, storeNumber), null);

         CursorIterable<ProductLocation> productLocations = new CursorIterable<ProductLocation>
               (cursor, new ProductLocationCursorReader());
         for (ProductLocation location: productLocations) {
            List<ProductLocation> pl = locationsMap.get(location.getUpc());
            if (pl == null) {
               pl = new LinkedList<ProductLocation>();
               locationsMap.put(location.getUpc(),pl);
            }
            pl.add(location);
         }

      }finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return locationsMap;
   }
   
   private HashMap<String, List<ProductOffer>> getAvailableOffers(@NonNull TaltelinContext context,
           Set<String> availableUpcs,
           String division, String storeNumber) {
       HashMap<String, List<ProductOffer>> offerMap = new HashMap<String, List<ProductOffer>>(availableUpcs.size());

       StringBuilder querySb = new StringBuilder();
       // Offer columns carry the poc prefix, matching the delete selection in updateProductsCache.
       querySb.append("pocProductUpc");
       querySb.append(" ");
       querySb.append("IN");
       querySb.append(" ");
       querySb.append("(");
       querySb.append(buildPlaceholders(availableUpcs.size()));
       querySb.append(")");
       querySb.append(" ");
       querySb.append("AND");
       querySb.append(" ");
       querySb.append("pocDivision");
       querySb.append("=?");
       querySb.append(" ");
       querySb.append("AND");
       querySb.append(" ");
       querySb.append("pocStore");
       querySb.append("=?");

       Cursor cursor = null;
       
       
       try {
           cursor = context.getApplicationContext().getContentResolver().query(
                   ProductOfferSQLSchema.buildUriForProductOffer(), null,
                   querySb.toString(), buildSelectionArgs(availableUpcs, division, storeNumber), null);

           CursorIterable<ProductOffer> productOffers = new CursorIterable<ProductOffer>
                   (cursor, new ProductOfferCursorReader());
           for (ProductOffer offer : productOffers) {
        	   // Offers are grouped by getProductUpc, the value stored in pocProductUpc.
        	   List<ProductOffer> offers = offerMap.get(offer.getProductUpc());
        	   if (offers == null) {
        		   offers = new LinkedList<ProductOffer>();
        		   offerMap.put(offer.getProductUpc(), offers);
        	   }
        	   offers.add(offer);
           }
       }finally {
           if (cursor != null) {
               cursor.close();
            }
         }
         return offerMap;
   }
   
   private static String buildPlaceholders(int count) {
      // Joins count question marks with commas: 3 gives "?,?,?" and 0 gives an empty string.
      return StringUtils.repeat("?", ",", count);
   }

   private static String[] buildSelectionArgs(Collection<String> upcs, String division, String storeNumber) {
      // UPCs come first so they bind to the IN placeholders; for {a, b} with division d and store
      // s the array is [a, b, d, s], and set iteration order does not matter inside IN.
      List<String> args = new ArrayList<String>(upcs);
      args.add(division);
      args.add(storeNumber);
      return args.toArray(new String[args.size()]);
   }

   private static ArrayList<String> pullOutInvalidUpcs(Collection<String> upcSearchList) {

      // Duplicates and null are dropped before the length check, since a null would fail on
      // length().
      Set<String> tempSet = new HashSet<String>(upcSearchList);
      tempSet.remove(null);

      ArrayList<String> correctUpcs = new ArrayList<String>();

      for (String upc: tempSet) {
         int upcLength = upc.length();
         // Only 13- or 14-character strings pass and their characters are not checked, so
         // "abcdefghijklm" is kept.
         if (upcLength == 14 || upcLength == 13)
         {
            correctUpcs.add(upc);
         }
      }
      return correctUpcs;
   }

   /**
    * Builds the subclass's result type; searchProducts uses it for the empty fallback.
    */
   protected abstract AbstractProductResult<T> getProductResult(int totalResults, int currentOffset, int offset, int size, String query,
                         ArrayList<T> items, ProductJsonWrapper.MetaData metaData, int sequence);

   protected abstract ServiceEvent getProductSearchEvent(String query, int sequence, ServiceEvent.ServiceResponseType responseType,
         @Nullable AbstractProductResult<T> results);

   /**
    * Must return a cursor over cached product rows for these UPCs, division and store;
    * populateCachedProducts closes it.
    */
   protected abstract Cursor queryProducts(TaltelinContext context, Set<String> availableUpcs,
         String division, String storeNumber);

   /**
    * Expected to add products built from the cursor rows to webServiceQueriedProducts, filling
    * their details from the four maps.
    */
   protected abstract void populateProducts(TaltelinContext context,
         List<T> webServiceQueriedProducts,
         HashMap<String, List<ProductLocation>> locationsMap,
         HashMap<String, List<ProductImage>> mapImages,
         HashMap<String, List<String>> mapFulfillment,
		 HashMap<String, List<ProductOffer>> mapOffers,
         Cursor cursor);

}
