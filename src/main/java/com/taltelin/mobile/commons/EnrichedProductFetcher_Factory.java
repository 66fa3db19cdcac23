package com.taltelin.mobile.commons;

import com.taltelin.mobile.commons.service.EnrichedProductWebServiceAdapter;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.contract.ProductRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an EnrichedProductFetcher from its five constructor dependencies, then sets its two
 * injected fields.
 */
public final class EnrichedProductFetcher_Factory implements Factory<EnrichedProductFetcher> {
  private final Provider<DescriptiveAttributesDBHelper> descriptiveAttributesDBHelperProvider;

  private final Provider<ProductRetriever<EnrichedProduct>> productRetrieverProvider;

  private final Provider<EnrichedProductWebServiceAdapter> adapterProvider;

  private final Provider<String> featureProvider;

  private final Provider<Boolean> isMonetizationEnabledProvider;

  private final Provider<ConfigurationComponent> configurationProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public EnrichedProductFetcher_Factory(
      Provider<DescriptiveAttributesDBHelper> descriptiveAttributesDBHelperProvider,
      Provider<ProductRetriever<EnrichedProduct>> productRetrieverProvider,
      Provider<EnrichedProductWebServiceAdapter> adapterProvider,
      Provider<String> featureProvider,
      Provider<Boolean> isMonetizationEnabledProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.descriptiveAttributesDBHelperProvider = descriptiveAttributesDBHelperProvider;
    this.productRetrieverProvider = productRetrieverProvider;
    this.adapterProvider = adapterProvider;
    this.featureProvider = featureProvider;
    this.isMonetizationEnabledProvider = isMonetizationEnabledProvider;
    this.configurationProvider = configurationProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public EnrichedProductFetcher get() {
    return provideInstance(
        descriptiveAttributesDBHelperProvider,
        productRetrieverProvider,
        adapterProvider,
        featureProvider,
        isMonetizationEnabledProvider,
        configurationProvider,
        taltelinContextProvider);
  }

  public static EnrichedProductFetcher provideInstance(
      Provider<DescriptiveAttributesDBHelper> descriptiveAttributesDBHelperProvider,
      Provider<ProductRetriever<EnrichedProduct>> productRetrieverProvider,
      Provider<EnrichedProductWebServiceAdapter> adapterProvider,
      Provider<String> featureProvider,
      Provider<Boolean> isMonetizationEnabledProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    EnrichedProductFetcher instance =
        new EnrichedProductFetcher(
            descriptiveAttributesDBHelperProvider.get(),
            productRetrieverProvider.get(),
            adapterProvider.get(),
            featureProvider.get(),
            isMonetizationEnabledProvider.get());
    EnrichedProductFetcher_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    EnrichedProductFetcher_MembersInjector.injectTaltelinContext(instance, taltelinContextProvider.get());
    return instance;
  }

  public static EnrichedProductFetcher_Factory create(
      Provider<DescriptiveAttributesDBHelper> descriptiveAttributesDBHelperProvider,
      Provider<ProductRetriever<EnrichedProduct>> productRetrieverProvider,
      Provider<EnrichedProductWebServiceAdapter> adapterProvider,
      Provider<String> featureProvider,
      Provider<Boolean> isMonetizationEnabledProvider,
      Provider<ConfigurationComponent> configurationProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new EnrichedProductFetcher_Factory(
        descriptiveAttributesDBHelperProvider,
        productRetrieverProvider,
        adapterProvider,
        featureProvider,
        isMonetizationEnabledProvider,
        configurationProvider,
        taltelinContextProvider);
  }

  public static EnrichedProductFetcher newEnrichedProductFetcher(
      DescriptiveAttributesDBHelper descriptiveAttributesDBHelper,
      ProductRetriever<EnrichedProduct> productRetriever,
      EnrichedProductWebServiceAdapter adapter,
      String feature,
      boolean isMonetizationEnabled) {
    return new EnrichedProductFetcher(
        descriptiveAttributesDBHelper, productRetriever, adapter, feature, isMonetizationEnabled);
  }
}
