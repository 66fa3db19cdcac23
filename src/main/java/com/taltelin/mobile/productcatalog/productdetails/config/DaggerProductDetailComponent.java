/*
 * Wires ProductDetailsFragment, DescriptiveAttributeService and
 * DescriptiveAttributesPickerFragment, using a CartComponent for shared app objects and a
 * ProductDetailModule for the basket-specific presenter. build checks both inputs, then initialize
 * stores them and creates one memoized CartHelper provider backed by the cart component's context
 * and cart repository. Each inject call builds its presenters, editor and ClickListManager anew
 * and reads the context and executor from the cart component each time. The CartHelper is created
 * once and shared by every presenter this component instance produces.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.cart.repository.CartHelper_Factory;
import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCacheFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.productcatalog.productdetails.service.DescriptiveAttributeService;
import com.taltelin.mobile.productcatalog.productdetails.service.DescriptiveAttributeService_MembersInjector;
import com.taltelin.mobile.productcatalog.productdetails.ui.DescriptiveAttributesPickerFragment;
import com.taltelin.mobile.productcatalog.productdetails.ui.DescriptiveAttributesPickerFragment_MembersInjector;
import com.taltelin.mobile.productcatalog.productdetails.ui.DescriptiveAttributesPickerPresenter;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailsContract;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailsFragment;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailsFragment_MembersInjector;
import com.taltelin.mobile.shoppinglist.util.ShoppingListItemEditor2;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class DaggerProductDetailComponent implements ProductDetailComponent {
  // Source of the context, executor, cart repository, configuration and fragment injector maps;
  // every read goes through a null check that throws NullPointerException.
  private CartComponent cartComponent;

  private ProductDetailModule productDetailModule;

  private CartRepoProvider cartRepoProvider;

  private TaltelinContextProvider taltelinContextProvider;

  // Memoized per component: the first get() builds the CartHelper, and later calls return that
  // same object.
  private Provider<CartHelper> cartHelperProvider;

  private DaggerProductDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static ProductDetailComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // A new dispatching injector is built for every fragment injection from the cart component's
    // two fragment maps.
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Preconditions.checkNotNull(cartComponent.fakeSupportFragmentInjectorMapProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(cartComponent.fakeSupportFragmentStringMapProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShoppingListItemEditor2 getShoppingListItemEditor2() {
    // The module creates the editor from the context with a null second argument, so each
    // presenter gets its own editor.
    return ProductDetailModule_ProvideShoppingListEditorFactory.proxyProvideShoppingListEditor(productDetailModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductDetailsContract.Presenter getPresenter() {
    // The CartHelper is passed as the provider itself rather than a resolved value; the module
    // calls get() on it, which yields the shared memoized CartHelper.
    return ProductDetailModule_ProvideProductDetailsPresenterFactory.proxyProvideProductDetailsPresenter(productDetailModule, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), getShoppingListItemEditor2(), cartHelperProvider);
  }

  private ClickListManager getClickListManager() {
    return new ClickListManager(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), new FulfillmentOptionCacheFactory());
  }

  private DescriptiveAttributesPickerPresenter getDescriptiveAttributesPickerPresenter() {
    // Calls cartHelperProvider.get(), so this presenter and the ProductDetailsPresenter from the
    // same component share one CartHelper.
    return new DescriptiveAttributesPickerPresenter(Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"), cartHelperProvider.get(), Preconditions.checkNotNull(cartComponent.configurationComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.cartComponent = builder.cartComponent;
    this.productDetailModule = builder.productDetailModule;
    // Both wrapper providers must exist before the CartHelper factory is created from them; they
    // defer the context and cart repository lookups until the first CartHelper is built.
    this.taltelinContextProvider = new TaltelinContextProvider(builder.cartComponent);
    this.cartRepoProvider = new CartRepoProvider(builder.cartComponent);
    // SingleCheck caches the factory's first result; for example, two fragments injected from this
    // component both receive the CartHelper created on the first call.
    this.cartHelperProvider = SingleCheck.provider(CartHelper_Factory.create(taltelinContextProvider, cartRepoProvider));
  }

  @Override
  public void inject(ProductDetailsFragment fragment) {
    injectProductDetailsFragment(fragment);
  }

  @Override
  public void inject(DescriptiveAttributeService service) {
    injectDescriptiveAttributeService(service);
  }

  @Override
  public void inject(DescriptiveAttributesPickerFragment fragment) {
    injectDescriptiveAttributesPickerFragment(fragment);
  }

  private ProductDetailsFragment injectProductDetailsFragment(ProductDetailsFragment instance) {
    // The child injector, executor, presenter and ClickListManager are each resolved fresh here; a
    // null executor from the cart component stops injection with a NullPointerException before the
    // presenter is built.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    ProductDetailsFragment_MembersInjector.injectExecutor(instance, Preconditions.checkNotNull(cartComponent.executor(), "Cannot return null from a non-@Nullable component method"));
    ProductDetailsFragment_MembersInjector.injectMProductDetailsPresenter(instance, getPresenter());
    ProductDetailsFragment_MembersInjector.injectClickListManager(instance, getClickListManager());
    return instance;
  }

  private DescriptiveAttributeService injectDescriptiveAttributeService(
      DescriptiveAttributeService instance) {
    // Only the context is set for the service; it takes no fragment injector or presenter.
    DescriptiveAttributeService_MembersInjector.injectTaltelinContext(instance, Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DescriptiveAttributesPickerFragment injectDescriptiveAttributesPickerFragment(
      DescriptiveAttributesPickerFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DescriptiveAttributesPickerFragment_MembersInjector.injectDescriptiveAttributesPickerPresenter(instance, getDescriptiveAttributesPickerPresenter());
    return instance;
  }

  private static final class Builder implements ProductDetailComponent.Builder {
    private CartComponent cartComponent;

    private ProductDetailModule productDetailModule;

    @Override
    public Builder productDetailModule(ProductDetailModule productDetailModule) {
      // Null arguments fail at once with a NullPointerException, so build only reports setters
      // that were never called.
      this.productDetailModule = Preconditions.checkNotNull(productDetailModule);
      return this;
    }

    @Override
    public Builder cartComponent(CartComponent cartComponent) {
      this.cartComponent = Preconditions.checkNotNull(cartComponent);
      return this;
    }

    @Override
    public ProductDetailComponent build() {
      // The module is checked first, so when both are missing the message names
      // ProductDetailModule.
      if (productDetailModule == null) {
        throw new IllegalStateException(ProductDetailModule.class.getCanonicalName() + " must be set");
      }
      if (cartComponent == null) {
        throw new IllegalStateException(CartComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProductDetailComponent(this);
    }
  }

  // Adapts the cart component's taltelinContext() to a Provider so the CartHelper factory can ask
  // for it lazily; each get() re-reads and null-checks the component's value.
  private static class TaltelinContextProvider implements Provider<TaltelinContext> {
    private final CartComponent cartComponent;

    TaltelinContextProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public TaltelinContext get() {
      return Preconditions.checkNotNull(cartComponent.taltelinContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // The same lazy adapter for cartRepo(); it is only called when the memoized CartHelper is first
  // created.
  private static class CartRepoProvider implements Provider<CartRepo> {
    private final CartComponent cartComponent;

    CartRepoProvider(CartComponent cartComponent) {
      this.cartComponent = cartComponent;
    }

    @Override
    public CartRepo get() {
      return Preconditions.checkNotNull(cartComponent.cartRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
