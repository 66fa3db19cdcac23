/*
 * Declares the yellow-tag component. It installs YellowTagModule, depends on CartComponent, and
 * can inject two fragment types and the download service. Its Builder takes only the cart
 * component, so callers cannot pass in a module of their own.
 */
package com.taltelin.mobile.yellowtag;

import com.taltelin.mobile.cart.config.CartComponent;
import com.taltelin.mobile.home.yellowtag.view.YellowTagHomeCardFragment;
import com.taltelin.mobile.yellowtag.service.YellowTagDownloadIntentService;
import com.taltelin.mobile.yellowtag.ui.YellowTagItemsFragment;

import dagger.Component;

@YellowTagScope
@Component(
    modules = YellowTagModule.class,
    dependencies = {CartComponent.class}
)
public interface YellowTagComponent {
    void inject(YellowTagItemsFragment yellowTagItemsFragment);

    void inject(YellowTagHomeCardFragment yellowTagHomeCardFragment);

    void inject(YellowTagDownloadIntentService yellowTagDownloadIntentService);

    @Component.Builder
    interface Builder {
        YellowTagComponent build();

        Builder cartComponent(CartComponent component);
    }
}
