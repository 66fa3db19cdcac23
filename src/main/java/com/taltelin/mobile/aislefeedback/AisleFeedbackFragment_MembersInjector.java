/*
 * Sets the lafSelectors field of an AisleFeedbackFragment through Dagger's MembersInjector
 * contract: create wraps a provider, and each injectMembers call pulls one LAFSelectors from it
 * and passes it to the static injectLafSelectors, which writes the field directly.
 */
package com.taltelin.mobile.aislefeedback;

import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AisleFeedbackFragment_MembersInjector
    implements MembersInjector<AisleFeedbackFragment> {
  private final Provider<LAFSelectors> lafSelectorsProvider;

  public AisleFeedbackFragment_MembersInjector(Provider<LAFSelectors> lafSelectorsProvider) {
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<AisleFeedbackFragment> create(
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new AisleFeedbackFragment_MembersInjector(lafSelectorsProvider);
  }

  @Override
  public void injectMembers(AisleFeedbackFragment instance) {
    // get() runs on every injection, so whether fragments share one LAFSelectors depends on the
    // provider's binding.
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.aislefeedback.AisleFeedbackFragment.lafSelectors")
  public static void injectLafSelectors(AisleFeedbackFragment instance, LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
