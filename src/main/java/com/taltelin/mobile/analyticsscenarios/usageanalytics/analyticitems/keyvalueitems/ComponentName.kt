/*
 * Defines a closed set of singleton analytics values that each pair the shared key "componentName"
 * with a fixed lowercase string. Every subclass is an object that passes its string to the base
 * constructor and inherits the key getter. Parcelize makes each object Parcelable, so it can be
 * carried in a Parcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Analytics value reported under the "componentName" key; each object is a fixed component.
public sealed class ComponentName(public override val `value`: String) : KeyValue, Parcelable {
  /**
   * Every subclass shares this getter, so entries differ only by the value string given to the
   * constructor.
   */
  public override val `key`: String
    get() = "componentName"

  /**
   * Parcelize on an object stores no fields, and unparceling returns the same singleton instance,
   * so equality and when-matching still hold after a round trip.
   */
  @Parcelize
  public object AccountCommunications : ComponentName(`value` = "account communications") {
    /**
     * Zero means the parcel holds no file descriptors or other special objects; every object
     * repeats this override.
     */
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AccountSummary : ComponentName(`value` = "account summary") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddAddress : ComponentName(`value` = "add address") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddAllCart : ComponentName(`value` = "add all cart") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddAllRegulars : ComponentName(`value` = "add all regulars") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddItemsToOrder : ComponentName(`value` = "add items to order") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddPlusCard : ComponentName(`value` = "add plus card") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object Address : ComponentName(`value` = "address") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddressAlert : ComponentName(`value` = "address alert") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddressBook : ComponentName(`value` = "address book") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AddToListModal : ComponentName(`value` = "add to list modal") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AdScanner : ComponentName(`value` = "ad scanner") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AllDepartmentSearch : ComponentName(`value` = "all department search") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AppLaunch : ComponentName(`value` = "app launch") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AppleSignIn : ComponentName(`value` = "apple sign in") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AppReopen : ComponentName(`value` = "app reopen") {
    public override fun describeContents(): Int = 0
  }

  @Parcelize
  public object AppShortcutLauncher : ComponentName(`value` = "app shortcut launcher") {
    public override fun describeContents(): Int = 0
  }

  /**
   * Because the hierarchy is sealed, adding a new object here makes any exhaustive when over
   * ComponentName fail to compile until that branch is handled.
   */
  @Parcelize
  public object AppVersionAlert : ComponentName(`value` = "app version alert") {
    /**
     * Same zero contents flag as above; this object uses the same shape as every other entry.
     */
    public override fun describeContents(): Int = 0
  }
}
