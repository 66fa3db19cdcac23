/*
 * Describes a view-coupon analytics event as a parcelable, serializable data class with nested
 * Recipe and Search payloads, and checks its contents. Each validate takes the dotted path of its
 * own position and returns a list of ValidationError, empty when every check passes, so a caller
 * gets all problems at once rather than only the first. The outer validate ties optional fields to
 * ampPowered and componentName, then adds the errors from each coupon under an indexed path.
 */
package com.taltelin.analytics.scenarios

import android.os.Parcelable
import com.taltelin.analytics.ScenarioData
import com.taltelin.analytics.Validatable
import com.taltelin.analytics.ValidationError
import com.taltelin.analytics.definitions.CouponCardCoupon
import com.taltelin.analytics.definitions.ViewCouponProduct
import com.taltelin.analytics.values.AppPageName
import com.taltelin.analytics.values.Value
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ViewCoupon(
  val ampPowered: Boolean,
  val componentName: String,
  val coupons: List<CouponCardCoupon>,
  val itemIndex: Long,
  val kpm: Boolean,
  val pageName: AppPageName,
  val products: List<ViewCouponProduct>? = null,
  val recipe: Recipe? = null,
  val search: Search? = null,
  val selectedCategory: String? = null,
) : ScenarioData, Parcelable, Validatable {
  @Parcelize
  @Serializable
  data class Recipe(
    val recipeID: String,
    val recipeName: String,
  ) : ScenarioData, Parcelable, Validatable {
    /**
     * Both fields are checked on their own, so a recipe with both blank yields two errors; isBlank
     * also rejects whitespace-only values such as "  ".
     */
    override fun validate(currentPath: String): List<ValidationError> {
      val errors = mutableListOf<ValidationError>()

      if (recipeID.isBlank()) {
        errors.add(ValidationError("$currentPath.recipeID", "recipeID must not be blank"))
      }
      if (recipeName.isBlank()) {
        errors.add(ValidationError("$currentPath.recipeName", "recipeName must not be blank"))
      }

      return errors
    }
  }

  @Parcelize
  @Serializable
  data class Search(
    val searchTerm: String,
    val searchType: SearchType,
    val productSearchID: String? = null,
  ) : ScenarioData, Parcelable, Validatable {
    @Serializable
    enum class SearchType(override val value: String) : Value {
      Natural("natural"),
      Historical("historical"),
      Predictive("predictive"),
      List("list"),
      MktgAttribute("mktg attribute"),
      Redirect("redirect"),
      Scan("scan")
    }

    /**
     * Only searchTerm is checked: productSearchID may be null, and searchType cannot be null
     * because of its type.
     */
    override fun validate(currentPath: String): List<ValidationError> {
      val errors = mutableListOf<ValidationError>()

      if (searchTerm.isBlank()) {
        errors.add(
          ValidationError(
            "$currentPath.searchTerm",
            "searchTerm must not be blank"
          )
        )
      }

      return errors
    }
  }

  /**
   * These constants sit in the class body rather than the constructor, so they stay out of the
   * data class's equals, hashCode, copy and toString.
   */
  val scenarioName = "view-coupon"
  val schemaVersion = "1.0.0"
  val usageContext = "view coupon"

  override fun validate(currentPath: String): List<ValidationError> {
    val errors = mutableListOf<ValidationError>()

    // The checks are independent ifs, not else-if branches, so one object can fail several of
    // them; here ampPowered false with products null adds an error at path.products.
    if (!ampPowered && products == null) {
      errors.add(
        ValidationError(
          "$currentPath.products",
          "if ampPowered is false, products must not be null"
        )
      )
    }

    // componentName is matched by exact string equality, so a different case or a trailing space
    // skips the rule.
    if (componentName == "false" && products == null) {
      errors.add(
        ValidationError(
          "$currentPath.products",
          "if componentName is false, products must not be null"
        )
      )
    }

    if (componentName == "internal search" && search == null) {
      errors.add(
        ValidationError(
          "$currentPath.search",
          "if componentName is internal search, search must not be null"
        )
      )
    }

    if ((componentName == "shop recipe" || componentName == "shop recipe alternatives") && recipe == null) {
      errors.add(
        ValidationError(
          "$currentPath.recipe",
          "if componentName is shop recipe or shop recipe alternatives, recipe must not be null"
        )
      )
    }

    // Only null fails this check; an empty selectedCategory passes.
    if ((componentName == "browse products" || componentName == "browse coupons") && selectedCategory == null) {
      errors.add(
        ValidationError(
          "$currentPath.selectedCategory",
          "if componentName is browse products or browse coupons, selectedCategory must not be null"
        )
      )
    }

    // Each coupon is validated under its list index, for example root.coupons[2] for the third
    // one. The per-coupon lists are then flattened into errors, and an empty coupons list adds
    // nothing.
    errors.addAll(coupons.mapIndexed { i, it ->
      it.validate("$currentPath.coupons[$i]")
    }.flatten())

    return errors
  }
}
