/*
 * Fetcher for plain Product values that uses the catalog web service for both search and UPC
 * retrieval, and reads cached products through a URI carrying division, store and UPCs. Its static
 * helpers do no fetching themselves: they build intents and start background services, passing a
 * handler or messenger that the services use for replies.
 */
package com.taltelin.mobile.productcatalog;

import android.content.Intent;
import android.database.Cursor;
import android.os.Messenger;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.AbstractProductResult;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductImage;
import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.productcatalog.domain.ProductOffer;
import com.taltelin.mobile.productcatalog.domain.ProductResults;
import com.taltelin.mobile.productcatalog.service.ProductCatalogService;
import com.taltelin.mobile.productcatalog.service.ProductJsonWrapper;
import com.taltelin.mobile.productcatalog.service.ProductSearchEvent;
import com.taltelin.mobile.productcatalog.service.SuggestProductIntentService;
import com.taltelin.mobile.productcatalog.service.ws.ProductCatalogWebServiceAdapter;
import com.taltelin.mobile.productcatalog.sql.ProductCatalogCacheSQLSchema;
import com.taltelin.mobile.productcatalog.sql.ProductCursorReader;
import com.taltelin.mobile.provider.util.CursorIterable;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceHandler;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Product fetcher for plain catalog products, backed by the product catalog web service
 */
@Reusable
public class ProductFetcher extends BaseProductFetcher<Product> {

   /**
    * Two separate adapter instances are created, one serving as the search adapter and one as the
    * product retriever.
    */
   @Inject
   public ProductFetcher() {
      super(new ProductCatalogWebServiceAdapter(), new ProductCatalogWebServiceAdapter());
   }

   /**
    * Only starts the suggestion service; the handler and sequence are packed into the intent for
    * the service's reply.
    */
   public static void suggestProduct(TaltelinContext context, ServiceHandler handler, String division, String storeNum, 
         String query, String banner, int sequence) {
      context.getApplicationContext().startService(
                  SuggestProductIntentService.buildSuggestProductsIntent(
                        context.getApplicationContext(),
                        handler, division, storeNum,
                        query, banner, sequence));
   }
   
   public static void getProducts(TaltelinContext context, String division, String storeNumber, String banner, 
         ArrayList<String> upcs, Messenger serviceMessenger) {
      // Null or empty UPCs start no service, so the messenger then receives nothing.
      if (upcs == null || upcs.isEmpty()) {
         return;
      }
      Intent intent = ProductCatalogService.buildGetProductsByUpcsIntent(
            context.getApplicationContext(), serviceMessenger, division ,
            storeNumber, banner, upcs);
      
      context.getApplicationContext().startService(intent);
   }

   @Override
   protected Cursor queryProducts(TaltelinContext context, Set<String> availableUpcs, String division,
         String storeNumber) {
      // Division, store and UPCs are encoded in the URI, so no projection, selection or arguments
      // are passed; the base class closes the returned cursor.
      return context.getApplicationContext().getContentResolver().query(
            ProductCatalogCacheSQLSchema.
            buildUriForCachedItemWithPrice(division, storeNumber, new ArrayList<String>(availableUpcs)),
            null,
            null, null, null);
   }

   @Override
   protected ServiceEvent getProductSearchEvent(String query, int sequence, ServiceEvent.ServiceResponseType responseType,
         @Nullable AbstractProductResult<Product> results) {
      return new ProductSearchEvent<>(responseType, query, sequence, results);
   }

   @Override
   protected AbstractProductResult<Product> getProductResult(int totalResults, int currentOffset, int offset, int size, String query,
         ArrayList<Product> items, ProductJsonWrapper.MetaData metaData, int sequence) {
      return new ProductResults(totalResults, currentOffset, offset, size, query, items, metaData, sequence);
   }

   @Override
   protected void populateProducts(TaltelinContext context, List<Product> webServiceQueriedProducts, 
         HashMap<String, List<ProductLocation>> locationsMap, HashMap<String, List<ProductImage>> mapImages,
         HashMap<String, List<String>> mapFulfillment, HashMap<String, List<ProductOffer>> mapOffers, Cursor cursor) {
      // Each cached row becomes a Product, receives its details from the maps and is appended
      // after the freshly fetched products.
      for(Product product: new CursorIterable<Product>(cursor, new ProductCursorReader())){
         updateProductDetails(locationsMap, mapImages, mapFulfillment, mapOffers , product);
         
         webServiceQueriedProducts.add(product);
      }
   }
}
