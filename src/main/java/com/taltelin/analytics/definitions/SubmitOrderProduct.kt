/*
 * Describes one purchased product in a submitted order as scenario data that can be serialized,
 * parcelled and checked for consistency. Required fields are constructor parameters, and optional
 * ones default to null. validate enforces the conditional rules that the types cannot express:
 * some nullable fields become mandatory depending on a flag or on the selected modality. It
 * returns every violation found, each tagged with a path under the caller's prefix.
 */
package com.taltelin.analytics.definitions

import android.os.Parcel
import android.os.Parcelable

import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import com.taltelin.analytics.values.Value

import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Eligibility flags and the selected modality are independent fields, so nothing here requires,
 * for example, shipEligible to be true when Ship is selected. Only the null and format rules in
 * validate are checked.
 */
@Parcelize
@Serializable
data class SubmitOrderProduct(
    /**
     * @param deliveryEligible A flag to indicate if the product is eligible for delivery.
     * @param ebtEligible A flag to indicate if the product is eligible for EBT payment.
     * @param marketplaceItem A flag to indicate if the product is a marketplace item. Seller name is required when true.
     * @param megaEvent A flag to indicate if the product is associated with a mega event.
     * @param megaEventDetails The details of the mega event the product is associated with.
     * Required if [megaEvent] is true.
     * @param numberOfUnits The number of units being purchased.
     * @param orderRevenue The total order revenue.
     * @param pickupEligible A flag to indicate if the product is eligible for pickup.
     * @param productModalitySelected The type of product modality selected.
     * @param allowSubstitutes A flag to indicate if substitutes are allowed. Required if [productModalitySelected] is [ProductModalitySelected.Delivery]
     * or [ProductModalitySelected.Pickup].
     * @param salePrice The sale price of the item being purchased.
     * @param sellerName The name of the seller of the product. Required if [marketplaceItem] is true.
     * @param shipEligible A flag to indicate if the product is eligible for shipping.
     * @param shipMethod The shipping method for the product. Required if [productModalitySelected] is Ship.
     * @param yellowTag A flag to indicate if the product is a yellow tag item.
     * @param specialInstructions A flag to indicate if the product has special instructions. Required if [productModalitySelected] is [ProductModalitySelected.Delivery]
     * or [ProductModalitySelected.Pickup].
     * @param categoryCode: The list of product category codes the product is associated with.
     * Category cannot be a blank string.
     * @param categoryDescription: The list of product category descriptions the product is associated with.
     * Category Description cannot be a blank string.
     * @param name: The name of the product.
     * @param upc: The 13-digit UPC of the product.
     */
    val deliveryEligible: Boolean,
    val ebtEligible: Boolean,
    val marketplaceItem: Boolean,
    val megaEvent: Boolean,
    val numberOfUnits: Long,
    val orderRevenue: Double,
    val pickupEligible: Boolean,
    val productModalitySelected: ProductModalitySelected,
    val salePrice: Double,
    val shipEligible: Boolean,
    val yellowTag: Boolean,
    val categoryCode: List<String>,
    val categoryDescription: List<String>,
    val name: String,
    val upc: String,
    val allowSubstitutes: Boolean? = null,
    val megaEventDetails: String? = null,
    val sellerName: String? = null,
    val shipMethod: String? = null,
    val specialInstructions: Boolean? = null,
) : ScenarioData, Parcelable, Validatable {

    /**
     * Declared in the body rather than the constructor, so callers cannot set it and every
     * instance reports the same value.
     */
    val schemaVersion: String = "1.0.0"

    /**
     * Each constant's SerialName equals its value, so the serialized form and the value reported
     * through Value are the same string.
     */
    @Serializable
    enum class ProductModalitySelected(
        override val value: String,
    ) : Value {
        /**
         * Delivery and Pickup are the modalities for which validate requires allowSubstitutes and
         * specialInstructions.
         */
        @SerialName("delivery")
        Delivery("delivery"),

        @SerialName("pickup")
        Pickup("pickup"),

        @SerialName("ship")
        Ship("ship"),

        @SerialName("fresh")
        Fresh("fresh"),

        @SerialName("in-store")
        InStore("in-store"),
    }

    /**
     * Runs every check in turn and appends to one list instead of stopping at the first failure,
     * so a product with several problems yields several errors. Each error path is currentPath
     * plus the field name, for example "products[0]" gives "products[0].upc". A valid product
     * yields an empty list.
     */
    override fun validate(currentPath: String): List<ValidationError> {
        val errors: MutableList<ValidationError> = mutableListOf()
        // A non-null sellerName is accepted even when it is empty or blank. The same holds for
        // megaEventDetails and shipMethod below.
        if (marketplaceItem && sellerName == null) {
            errors.add(
                ValidationError(
                    "${currentPath}.sellerName",
                    "if marketplaceItem is true, sellerName must not be null",
                )
            )
        }
        if (megaEvent && megaEventDetails == null) {
            errors.add(
                ValidationError(
                    "${currentPath}.megaEventDetails",
                    "if megaEvent is true, megaEventDetails must not be null",
                )
            )
        }
        // Fresh, InStore and Ship leave allowSubstitutes optional. Having a value set for those
        // modalities is not an error.
        if ((productModalitySelected == ProductModalitySelected.Delivery || productModalitySelected == ProductModalitySelected.Pickup) && allowSubstitutes == null) {
            errors.add(
                ValidationError(
                    "${currentPath}.allowSubstitutes",
                    "if productModalitySelected is Delivery or Pickup, allowSubstitutes must not be null",
                )
            )
        }
        // This uses the same modality condition as the allowSubstitutes check, so a Pickup product
        // missing both fields produces two separate errors.
        if ((productModalitySelected == ProductModalitySelected.Delivery || productModalitySelected == ProductModalitySelected.Pickup) && specialInstructions == null) {
            errors.add(
                ValidationError(
                    "${currentPath}.specialInstructions",
                    "if productModalitySelected is Delivery or Pickup, specialInstructions must not be null",
                )
            )
        }
        // Only Ship makes shipMethod mandatory, and a shipMethod given with another modality
        // passes.
        if (productModalitySelected == ProductModalitySelected.Ship && shipMethod == null) {
            errors.add(
                ValidationError(
                    "${currentPath}.shipMethod",
                    "if productModalitySelected is Ship, shipMethod must not be null",
                )
            )
        }
        // An empty list passes because any returns false when there are no elements. A
        // whitespace-only entry such as "  " counts as blank and fails.
        if (categoryCode.any { it.isBlank() }) {
            errors.add(
                ValidationError(
                    "${currentPath}.categoryCode",
                    "categoryCode must not contain blank strings",
                )
            )
        }
        if (categoryDescription.any { it.isBlank() }) {
            errors.add(
                ValidationError(
                    "${currentPath}.categoryDescription",
                    "categoryDescription must not contain blank strings",
                )
            )
        }
        // A name made only of spaces also fails, because isBlank ignores whitespace.
        if (name.isBlank()) {
            errors.add(
                ValidationError(
                    "${currentPath}.name",
                    "name must not be blank",
                )
            )
        }
        // matches must cover the whole string, so exactly thirteen digits are required.
        // "0123456789012" passes, while a twelve-digit code or one containing a hyphen or spaces
        // fails.
        if (!"""^[0-9]{13}$""".toRegex().matches(upc)) {
            errors.add(
                ValidationError(
                    "${currentPath}.upc",
                    "upc must match the pattern ^[0-9]{13}$",
                )
            )
        }
        return errors
    }
}
