/*
 * Supplies DescriptiveAttributesDBHelper to the Dagger graph. The helper takes no dependencies, so
 * every path just calls its no-argument constructor, and each get() call returns a new helper.
 */
package com.taltelin.mobile.commons;

import dagger.internal.Factory;

public final class DescriptiveAttributesDBHelper_Factory implements Factory<DescriptiveAttributesDBHelper> {
  /**
   * One shared instance is enough because the factory holds no state, and create() always returns
   * it.
   */
  private static final DescriptiveAttributesDBHelper_Factory INSTANCE = new DescriptiveAttributesDBHelper_Factory();

  @Override
  public DescriptiveAttributesDBHelper get() {
    return provideInstance();
  }

  public static DescriptiveAttributesDBHelper provideInstance() {
    return new DescriptiveAttributesDBHelper();
  }

  public static DescriptiveAttributesDBHelper_Factory create() {
    return INSTANCE;
  }

  public static DescriptiveAttributesDBHelper newDescriptiveAttributesDBHelper() {
    return new DescriptiveAttributesDBHelper();
  }
}
