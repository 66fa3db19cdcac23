/*
 * Dagger component that builds the cart object graph from CartModule and
 * EnrichedProductCatalogModule, layered on a NetworkComponent supplied through its Builder. Its
 * inject methods fill the @Inject members of cart services, screens and loaders. Its provision
 * methods expose shared objects such as CartRepo, Retrofit and Executor to code that holds the
 * component. Every type provided or injected must resolve from the two modules or from what
 * NetworkComponent exposes, or Dagger fails at compile time.
 */
package com.taltelin.mobile.cart.config

import android.content.ContentResolver
import android.content.Context
import com.taltelin.mobile.cart.repository.CartRepo
import com.taltelin.mobile.cart.repository.CartRepoImpl
import com.taltelin.mobile.cart.service.CartActionIntentService
import com.taltelin.mobile.cart.service.GetCartIntentService
import com.taltelin.mobile.cart.sort.CartSortActivity
import com.taltelin.mobile.cart.ui.cart.CartFragment
import com.taltelin.mobile.checkout.ui.pickupstoreselection.ClickListStoreSelectorFragment
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.dagger.AndroidInjectorShim
import com.taltelin.mobile.http.NetworkComponent
import com.taltelin.mobile.modifyorder.review.ModifySyncLoader
import com.taltelin.mobile.productcatalog.ProductFetcher
import com.taltelin.mobile.service.CancelModifyOrderService
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.service.PostExecutionThread
import commons.dagger.EnrichedProductCatalogModule
import dagger.Component
import java.util.concurrent.Executor
import retrofit2.Retrofit

@CartScope
@Component(
    dependencies = [
        (NetworkComponent::class)
    ],
    modules = [
        (CartModule::class),
        (EnrichedProductCatalogModule::class)
    ]
)
interface CartComponent : AndroidInjectorShim {

    fun inject(cartActionIntentService: CartActionIntentService)
    fun inject(getCartIntentService: GetCartIntentService)
    fun inject(cartSortActivity: CartSortActivity)
    fun inject(cartFragment: CartFragment)
    fun inject(clickListStoreSelectorFragment: ClickListStoreSelectorFragment)
    fun inject(modifySyncLoader: ModifySyncLoader)
    fun inject(productFetcher: ProductFetcher)
    fun inject(cancelModifyOrderService: CancelModifyOrderService)
    fun inject(cartRepoImpl: CartRepoImpl)
    fun configurationComponent(): ConfigurationComponent
    fun taltelinContext(): TaltelinContext
    fun context(): Context
    fun contentResolver(): ContentResolver
    fun executor(): Executor
    fun retrofit(): Retrofit
    fun cartRepo(): CartRepo
    fun postExecutionThread(): PostExecutionThread
    fun detachableResultsReceiver(): DetachableResultsReceiver

    /**
     * build() in the generated builder throws if networkComponent was not set first, because
     * NetworkComponent is a required dependency.
     */
    @Component.Builder
    interface Builder {

        fun networkComponent(networkComponent: NetworkComponent): Builder
        fun build(): CartComponent
    }
}
