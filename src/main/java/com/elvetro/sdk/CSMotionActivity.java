/*
 * Lists motion activity kinds, each paired with a lowercase string held in mode.
 */
package com.elvetro.sdk;

public enum CSMotionActivity {
  IN_VEHICLE ("in_vehicle"),
  ON_BICYCLE("on_bicycle"),
  ON_FOOT("on_foot"),
  STILL("still"),
  UNKNOWN("unknown"),
  ;


  public final String mode;

  CSMotionActivity(String mode) {
    this.mode= mode;
  }
}
