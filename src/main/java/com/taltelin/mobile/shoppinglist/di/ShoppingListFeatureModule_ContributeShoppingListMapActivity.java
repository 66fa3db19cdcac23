/*
 * Tells Dagger Android how to inject ShoppingListMapActivity: a map entry keyed by the activity
 * class points to the subcomponent factory declared below. That activity-scoped subcomponent adds
 * the shopping-list view model bindings and the in-store map container fragment bindings.
 */
package com.taltelin.mobile.shoppinglist.di;

import com.taltelin.mobile.instore.map.dagger.InStoreMapContainerFragmentModule;
import com.taltelin.mobile.shoppinglist.ui.ShoppingListMapActivity;
import com.taltelin.mobile.ui.dagger.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        ShoppingListFeatureModule_ContributeShoppingListMapActivity.ShoppingListMapActivitySubcomponent.class,
})
public abstract class ShoppingListFeatureModule_ContributeShoppingListMapActivity {
    private ShoppingListFeatureModule_ContributeShoppingListMapActivity() {}

    // Binding into the class-keyed map lets a dispatching injector find this factory from the
    // activity's runtime class.
    @Binds
    @ClassKey(ShoppingListMapActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ShoppingListMapActivitySubcomponent.Factory factory);

    /**
     * Subcomponent for {@link ShoppingListMapActivity}
     */
    @Subcomponent(modules = {
            ShoppingListViewModelModule.class,
            InStoreMapContainerFragmentModule.class
    })
    @ActivityScope
    public interface ShoppingListMapActivitySubcomponent extends
            AndroidInjector<ShoppingListMapActivity> {

        // Needs no members of its own, because create(instance) comes from
        // AndroidInjector.Factory.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ShoppingListMapActivity> {
        }
    }
}
