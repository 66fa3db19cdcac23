package com.taltelin.mobile.productcatalog.contract

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.util.app.ApplicationException
import com.taltelin.mobile.util.app.UnauthorizedException

/**
 * An interface for retrieving products of type [T].
 */
interface ProductRetriever<out T : Product> {
    /**
     * Retrieve a list of products for the given inclusion criteria.
     *
     * @param taltelinContext context used to retrieve the products
     * @param division   division
     * @param store      store
     * @param banner     banner
     * @param upcs       upc list for performing batch
     * @param inclusions inclusion criteria
     * @return List of products based on inclusions
     * @throws ApplicationException Any errors retrieving products
     * @throws UnauthorizedException Any authorization based error
     */
    @Throws(ApplicationException::class, UnauthorizedException::class)
    fun getProducts(
        taltelinContext: TaltelinContext, division: String,
        store: String,
        banner: String,
        upcs: List<String>,
        inclusions: List<String>
    ): List<T>
}
