/*
 * Removes descriptive attributes, and their items, that no row in productDescriptiveAttribute
 * refers to. onHandleIntent builds two delete operations that share the NOT IN subquery from
 * getWhereClause and applies them in one batch through the app content provider authority. It then
 * posts DescriptiveAttributeServiceEvent, or, if the batch throws, logs a ClearDAException through
 * the injected context. The intent's contents are never read, so every run does the same cleanup.
 */
package com.taltelin.mobile.productcatalog.productdetails.service

import android.app.IntentService
import android.content.ContentProviderOperation
import android.content.Intent

import com.taltelin.mobile.CrashlyticsConfigComponent
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.config.CartComponentProvider
import com.taltelin.mobile.commons.sql.DescriptiveAttributeItemSQLSchema
import com.taltelin.mobile.commons.sql.DescriptiveAttributeSQLSchema
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.productdetails.config.ProductDetailComponentBuilderProvider
import com.taltelin.mobile.productcatalog.productdetails.config.ProductDetailModule
import com.taltelin.mobile.provider.ApplicationContentProvider

import javax.inject.Inject

/**
 *
 * This Service class deletes descriptive attributes and their items if they are not associated with any product.
 */
class DescriptiveAttributeService : IntentService("Descriptive Attribute Service") {
    /**
     * Used only on the failure path, to reach the crash-reporting component.
     */
    @Inject
    lateinit var taltelinContext: TaltelinContext

    init {
        // Injection runs in the constructor, so taltelinContext is set before onHandleIntent uses
        // it.
        ProductDetailComponentBuilderProvider.getComponentBuilder().productDetailModule(
            ProductDetailModule(BasketType.FULFILLABLE)
        ).cartComponent(CartComponentProvider.getComponent()).build().inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        val operations = ArrayList<ContentProviderOperation>()
        // Items go first, then their parent attributes, and both use the same condition on
        // descriptiveAttributeId.
        operations.add(
            ContentProviderOperation.newDelete(DescriptiveAttributeItemSQLSchema.buildUriForDescriptiveAttributeItem())
                .withSelection(getWhereClause("descriptiveAttributeId"), null).build()
        )
        operations.add(
            ContentProviderOperation.newDelete(DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute())
                .withSelection(getWhereClause("descriptiveAttributeId"), null).build()
        )
        try {
            // Any exception from either delete skips the success event below.
            contentResolver.applyBatch(ApplicationContentProvider.getAuthority(), operations)
            DescriptiveAttributeServiceEvent().post()
        } catch (e: Exception) {
            // The caught exception is not passed on; only a ClearDAException with a fixed message
            // is logged, and no DescriptiveAttributeServiceEvent is posted.
            taltelinContext.getComponent(CrashlyticsConfigComponent::class.java).logException(ClearDAException())
            return
        }
    }

    /**
     * This returns subquery for Items you need to delete
     */
    private fun getWhereClause(columnName: String): String {
        // For "descriptiveAttributeId" this yields "descriptiveAttributeId NOT IN (SELECT
        // descriptiveAttributeId from productDescriptiveAttribute)" with extra whitespace that SQL
        // ignores, so the selection has no placeholders and needs null arguments.
        return " $columnName\n" +
                "                                        NOT IN (SELECT descriptiveAttributeId\n" +
                "                                                from productDescriptiveAttribute)"
    }
}
