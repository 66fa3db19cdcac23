/*
 * Callbacks for showing an item's details and handling its action button, each given the item and
 * its list position.
 */
package com.taltelin.mobile.weeklyitems

import com.taltelin.mobile.itemcache.domain.Item
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager

interface AdapterHost {
    fun showItemDetails(item: Item, position: Int)
    fun actionButtonClicked(
        item: Item,
        position: Int,
        itemAction: ProductManager.ItemAction
    )
}
