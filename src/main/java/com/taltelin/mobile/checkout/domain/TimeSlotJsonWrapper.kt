/*
 * Gson target for a time-slot payload whose "days" array becomes the fulfillment option list.
 */
package com.taltelin.mobile.checkout.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TimeSlotJsonWrapper @JvmOverloads constructor(
  @SerializedName("days")
  @Expose
  val fulfillmentOptions: ArrayList<FulfillmentOption>? = null
)
