/*
 * Models one checkout tip choice: a fixed amount, a percentage preset, an editable "Other Amount"
 * entry or "None". It is read from JSON through Gson names and passed between Android components
 * as a Parcelable. The shorter constructors set displayText to an empty string, which toString
 * later replaces with generated text and stores back.
 */
package com.taltelin.mobile.checkout.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TipAmountItem(
    var amount: Float,
    @SerializedName("percentage")
    var percent: Int,
    @SerializedName("default")
    var selected: Boolean,
    @SerializedName("displayText")
    var displayText: String?,
    val editable: Boolean,
    val none: Boolean
) : Parcelable {

  /**
   * Reads the fields in the exact order writeToParcel writes them; each boolean comes back from a
   * byte, and any nonzero byte means true.
   */
  constructor(parcel: Parcel) : this(
      parcel.readFloat(),
      parcel.readInt(),
      parcel.readByte() != 0.toByte(),
      parcel.readString(),
      parcel.readByte() != 0.toByte(),
      parcel.readByte() != 0.toByte()) {
  }

  constructor(amount: Float, percent: Int, selected: Boolean) : this(amount, percent, selected, "",
      false, false)

  constructor(amount: Float, percent: Int, selected: Boolean,
    editable: Boolean, none: Boolean) : this(amount, percent, selected, "",
      editable, none)

  constructor(amount: Float, percent: Int, selected: Boolean, displayText: String) : this(amount,
      percent, selected, displayText, false, false)

  /**
   * Fills a null or empty displayText once and keeps it, so later equals and hashCode calls see
   * the generated text; none takes priority over editable.
   */
  override fun toString(): String {
    if (displayText == null || displayText!!.isEmpty()) {
      if (none) {
        displayText = "None"
      } else if (editable) {
        displayText = "Other Amount"
      } else {
        // For amount 5.0 and percent 13 this gives "$5.00 (13%)".
        displayText = String.format("$%.2f (%1d%%)", amount, percent)
      }
    }

    return displayText!!
  }

  fun dispAmount(): String {
    return String.format("$%.2f", amount)
  }

  fun dispPercent(): String {
    return String.format("(%1d%%)", percent)
  }

  fun calculatePercent(total: BigDecimal?) {
    // can't calculate percentage if subtotal is 0
    if (total == null || total.compareTo(BigDecimal(0)) <= 0 || !(amount > 0)) {
      return
    }
    // Parses the float's string form and scales it to 2 places half-up, then divides while keeping
    // that scale of 2: amount 5.0 over total 40 gives 0.13, and times 100 that is 13.
    percent = BigDecimal(amount.toString()).setScale(2, 4)
        .divide(total, 4).multiply(BigDecimal(100)).toInt()
  }

  override fun writeToParcel(dest: Parcel?, flags: Int) {
    dest?.writeFloat(amount)
    dest?.writeInt(percent)
    dest?.writeByte(if (selected) 1 else 0)
    dest?.writeString(displayText)
    dest?.writeByte(if (editable) 1 else 0)
    dest?.writeByte(if (none) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TipAmountItem) return false

    // Compares amount with Float.compareTo, which matches hashCode's use of the float hash.
    if (amount.compareTo(other.amount) != 0) {
      return false
    }
    if (percent != other.percent) {
      return false
    }
    if (selected != other.selected) {
      return false
    }
    if (displayText != other.displayText) {
      return false
    }
    if (editable != other.editable) {
      return false
    }
    return none == other.none
  }

  override fun hashCode(): Int {
    var result = amount.hashCode()
    result = 31 * result + percent
    result = 31 * result + if (selected) 1 else 0
    result = 31 * result + (displayText?.hashCode() ?: 0)
    result = 31 * result + if (editable) 1 else 0
    result = 31 * result + if (none) 1 else 0
    return result
  }

  companion object CREATOR : Parcelable.Creator<TipAmountItem> {
    override fun createFromParcel(parcel: Parcel): TipAmountItem {
      return TipAmountItem(parcel)
    }

    override fun newArray(size: Int): Array<TipAmountItem?> {
      return arrayOfNulls(size)
    }
  }
}
