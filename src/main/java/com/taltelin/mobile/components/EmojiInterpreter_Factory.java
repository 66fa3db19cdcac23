/*
 * Dagger factory for EmojiInterpreter, fed by a TaltelinContext provider. Both get and
 * provideInstance take a context from the provider and run the public constructor, which loads the
 * raw emoji map, so each call builds a new interpreter. newEmojiInterpreter does the same with a
 * context passed in directly.
 */
package com.taltelin.mobile.components;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiInterpreter_Factory implements Factory<EmojiInterpreter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public EmojiInterpreter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final EmojiInterpreter get() {
    return provideInstance(taltelinContextProvider);
  }

  public static EmojiInterpreter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new EmojiInterpreter(taltelinContextProvider.get());
  }

  public static EmojiInterpreter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new EmojiInterpreter_Factory(taltelinContextProvider);
  }

  public static EmojiInterpreter newEmojiInterpreter(TaltelinContext taltelinContext) {
    return new EmojiInterpreter(taltelinContext);
  }
}
