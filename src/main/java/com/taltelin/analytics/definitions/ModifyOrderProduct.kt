/*
 * Describes one product line in an order-modification analytics event. The class can be passed
 * between Android components as a Parcelable and encoded with kotlinx.serialization. Its validate
 * method checks the name, the UPC format and the fields that the selected modality requires,
 * collecting every problem instead of stopping at the first.
 */
package com.taltelin.analytics.definitions

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import com.taltelin.analytics.values.Value
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ModifyOrderProduct(
  val deliveryEligible: Boolean,
  val ebtEligible: Boolean,
  val megaEvent: Boolean,
  val name: String,
  val numberOfUnits: Long,
  val orderRevenue: Double,
  val pickupEligible: Boolean,
  val productModalitySelected: ProductModalitySelected,
  val salePrice: Double,
  val shipEligible: Boolean,
  val upc: String,
  val yellowTag: Boolean,
  val allowSubstitutes: Boolean? = null,
  val specialInstructions: Boolean? = null,
  val substituteMethod: String? = null
) : ScenarioData, Parcelable, Validatable {
  /**
   * Each error path is currentPath plus the field name, e.g. "items[0].upc", and an empty list
   * means the product passed.
   */
  override fun validate(currentPath: String): List<ValidationError> = mutableListOf<ValidationError>().apply {
    if (name.isBlank())
      add(ValidationError("$currentPath.name", "name must not be blank"))
    if (productModalitySelected == ProductModalitySelected.Delivery || productModalitySelected == ProductModalitySelected.Pickup) {
      // Only Delivery and Pickup require allowSubstitutes, so a null value with Ship produces no
      // error.
      allowSubstitutes ?: add(ValidationError("$currentPath.allowSubstitutes", "if productModalitySelected is Delivery or Pickup, allowSubstitutes must not be null"))
    }
    if (productModalitySelected == ProductModalitySelected.Delivery || productModalitySelected == ProductModalitySelected.Pickup) {
      specialInstructions ?: add(ValidationError("$currentPath.specialInstructions", "if productModalitySelected is Delivery or Pickup, specialInstructions must not be null"))
    }
    // The pattern is anchored, so it needs exactly 13 digits: "0123456789012" passes, while twelve
    // digits or any letter fails.
    if (!upc.matches("^[0-9]{13}\$".toRegex())) {
      add(ValidationError("$currentPath.upc", "upc must match the pattern ^[0-9]{13}\$"))
    }
  }

  /**
   * Each SerialName equals its value, so the serialized form and the Value string are the same
   * lowercase word.
   */
  @Serializable
  enum class ProductModalitySelected(override val value: String) : Value {
    @SerialName("pickup")
    Pickup("pickup"),
    @SerialName("delivery")
    Delivery("delivery"),
    @SerialName("ship")
    Ship("ship")
  }
}
