/*
 * Builds the injector for EnrichedProductFetcher on top of a NetworkComponent, which the Builder
 * must be given before build. Each inject call fills a fetcher with the configuration component
 * and context that it reads from the network component. The builder accepts an
 * EnrichedProductCatalogModule but only checks it for null and does not keep it.
 */
package commons.dagger;

import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.EnrichedProductFetcher_MembersInjector;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.internal.Preconditions;

public final class DaggerEnrichedProductCatalogComponent implements EnrichedProductCatalogComponent {
  /**
   * Set once during construction and read again on every injection.
   */
  private NetworkComponent networkComponent;

  /**
   * Private, so the only way to get an instance is through Builder.build, which has already
   * checked that the network component is set.
   */
  private DaggerEnrichedProductCatalogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.networkComponent = builder.networkComponent;
  }

  @Override
  public void inject(EnrichedProductFetcher enrichedProductFetcher) {
    // The fetcher is filled in place, and the instance returned by the helper is not used.
    injectEnrichedProductFetcher(enrichedProductFetcher);
  }

  private EnrichedProductFetcher injectEnrichedProductFetcher(
      EnrichedProductFetcher instance) {
    // Each call reads configurationComponent and taltelinContext afresh from the network component;
    // a null from either throws NullPointerException.
    EnrichedProductFetcher_MembersInjector.injectConfiguration(instance, Preconditions.checkNotNull(networkComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
    // Configuration is injected first, so if the context is null the fetcher keeps its new
    // configuration when the exception is thrown.
    EnrichedProductFetcher_MembersInjector.injectTaltelinContext(instance, Preconditions.checkNotNull(networkComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private NetworkComponent networkComponent;

    private Builder() {
    }

    public EnrichedProductCatalogComponent build() {
      // Fails fast with IllegalStateException, naming NetworkComponent, when networkComponent was
      // never called.
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEnrichedProductCatalogComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder enrichedProductCatalogModule(@SuppressWarnings("unused") EnrichedProductCatalogModule enrichedProductCatalogModule) {
      // A null module is rejected even though the component never uses it.
      Preconditions.checkNotNull(enrichedProductCatalogModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      // A null is rejected here, when it is set, instead of at build.
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }
  }
}
