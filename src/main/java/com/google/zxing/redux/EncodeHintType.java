package com.google.zxing.redux;

/**
 * These are a set of hints that you may pass to Writers to specify their behavior.
 */
public enum EncodeHintType {
  /**
   * Its value type is set by the writer that reads it.
   */
  MARGIN
}
