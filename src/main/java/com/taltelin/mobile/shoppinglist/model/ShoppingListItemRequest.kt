package com.taltelin.mobile.shoppinglist.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @param id id of the shopping list item
 * @param upc UPC of the shopping list item
 * @param listItemId item id of the shopping list item
 * @param name name of the shopping list item
 * @param quantity quantity of the shopping list item
 * @param isChecked selected status of the shopping list item
 * @param specialInstructions description of the shopping list item
 * @param imageUrl imageUrl of the shopping list item
 * @param thumbnailImageUrl thumbnailImageUrl of the shopping list item
 * @param source source of the shopping list item
 * @param categoryId categoryId of the item to create
 */
data class ShoppingListItemRequest(
    @SerializedName("CorrelationId")
    @Expose
    val id: Int = 0,
    @SerializedName("CategoryId")
    @Expose
    val categoryId: Long = 0,
    @SerializedName("Upc")
    @Expose
    val upc: String? = null,
    @SerializedName("Id")
    @Expose
    val listItemId: String? = null,
    @SerializedName("Name")
    @Expose
    val name: String? = null,
    @SerializedName("Quantity")
    @Expose
    val quantity: Int = 0,
    @SerializedName("CheckedStatus")
    @Expose
    val isChecked: Boolean = false,
    @SerializedName("Comments")
    @Expose
    val specialInstructions: String? = null,
    @SerializedName("ImageFileURI")
    @Expose
    val imageUrl: String? = null,
    @SerializedName("SmallImageFileURI")
    @Expose
    val thumbnailImageUrl: String? = null,
    @SerializedName("Source")
    @Expose
    val source: String? = null
)
