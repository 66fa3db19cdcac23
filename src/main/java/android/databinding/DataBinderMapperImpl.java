/*
 * Resolves data-binding objects for the app's layouts. getDataBinder switches on a layout resource
 * id, checks the root view's tag against that layout's "layout/<name>_0" string and constructs the
 * matching binding class. getLayoutId runs the reverse mapping, from that tag string back to the
 * resource id. convertBrIdToString turns a numeric binding-variable id into its name through the
 * InnerBrLookup array. Each layout appears in both switches with the same tag string, so a new
 * layout needs a case in each, and the only state is the static key array.
 */
package android.databinding;

import android.view.View;

import com.taltelin.mobile.databinding.AccountRegistrationFragmentBinding;
import com.taltelin.mobile.databinding.EditAddressFragmentBinding;
import com.taltelin.mobile.databinding.HomeDeliveryContactInfoInputBinding;
import com.taltelin.mobile.databinding.OrderMethodBinding;
import com.taltelin.mobile.databinding.OrderMethodContactInfoInputBinding;
import com.taltelin.mobile.databinding.RecipeCardBinding;
import com.taltelin.mobile.databinding.RecipesBrowseAllBinding;
import com.taltelin.mobile.databinding.RecipesFavoritesFragmentBinding;
import com.taltelin.mobile.databinding.RecipesFragmentBrowseAlternativesBinding;
import com.taltelin.mobile.databinding.RecipesFragmentDirectionsBinding;
import com.taltelin.mobile.databinding.RecipesFragmentInformationBinding;
import com.taltelin.mobile.databinding.RecipesFragmentShopIngredientsBinding;
import com.taltelin.mobile.databinding.RecipesLandingPageFragmentBinding;
import com.taltelin.mobile.databinding.RecipesNetworkStateItemBinding;
import com.taltelin.mobile.databinding.RegistrationOptInFragmentBinding;

/**
 * Holds no instance state, so one instance can serve every lookup; the public no-argument
 * constructor does nothing.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a single root view. The layout id picks the case, and the view's tag
   * must then equal that layout's tag string exactly. A null tag throws RuntimeException, any
   * other mismatch throws IllegalArgumentException naming the received tag, and an id with no case
   * returns null. For example, id account_registration_fragment with tag
   * "layout/account_registration_fragment_0" yields an AccountRegistrationFragmentBinding, while
   * the same id with tag "layout/recipe_card_0" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    switch(layoutId) {
        case com.taltelin.mobile.R.layout.account_registration_fragment:
          {
            final Object tag = view.getTag();
            // The null check comes first so an untagged view gets its own message rather than the
            // invalid-tag message reading "Received: null".
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Calling equals on the literal keeps the comparison working for a tag of any type: a
            // non-String tag simply fails the match and reaches the throw below.
            if("layout/account_registration_fragment_0".equals(tag)) {
                return new AccountRegistrationFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for account_registration_fragment is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.edit_address_fragment:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/edit_address_fragment_0".equals(tag)) {
                return new EditAddressFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_address_fragment is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.home_delivery_contact_info_input:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/home_delivery_contact_info_input_0".equals(tag)) {
                return new HomeDeliveryContactInfoInputBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_delivery_contact_info_input is invalid. Received: " + tag);
          }
        // Matching is exact, not by prefix: a view tagged
        // "layout/order_method_contact_info_input_0" and passed with the order_method id fails
        // here and throws, even though its tag starts with "layout/order_method".
        case com.taltelin.mobile.R.layout.order_method:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/order_method_0".equals(tag)) {
                return new OrderMethodBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for order_method is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.order_method_contact_info_input:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/order_method_contact_info_input_0".equals(tag)) {
                return new OrderMethodContactInfoInputBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for order_method_contact_info_input is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.recipe_card:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/recipe_card_0".equals(tag)) {
                return new RecipeCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recipe_card is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.recipes_browse_all:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/recipes_browse_all_0".equals(tag)) {
                return new RecipesBrowseAllBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recipes_browse_all is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.recipes_favorites_fragment:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/recipes_favorites_fragment_0".equals(tag)) {
                return new RecipesFavoritesFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recipes_favorites_fragment is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.recipes_fragment_browse_alternatives:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/recipes_fragment_browse_alternatives_0".equals(tag)) {
                return new RecipesFragmentBrowseAlternativesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recipes_fragment_browse_alternatives is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.recipes_fragment_directions:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/recipes_fragment_directions_0".equals(tag)) {
                return new RecipesFragmentDirectionsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recipes_fragment_directions is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.recipes_fragment_information:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/recipes_fragment_information_0".equals(tag)) {
                return new RecipesFragmentInformationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recipes_fragment_information is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.recipes_fragment_shop_ingredients:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/recipes_fragment_shop_ingredients_0".equals(tag)) {
                return new RecipesFragmentShopIngredientsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recipes_fragment_shop_ingredients is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.recipes_landing_page_fragment:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/recipes_landing_page_fragment_0".equals(tag)) {
                return new RecipesLandingPageFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recipes_landing_page_fragment is invalid. Received: " + tag);
          }
        case com.taltelin.mobile.R.layout.recipes_network_state_item:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/recipes_network_state_item_0".equals(tag)) {
                return new RecipesNetworkStateItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for recipes_network_state_item is invalid. Received: " + tag);
          }
        // Every case block in this switch ends in a return or a throw, so none falls through into
        // the next; control leaves the switch normally only for a layout id that matches no case.
        case com.taltelin.mobile.R.layout.registration_opt_in_fragment:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if("layout/registration_opt_in_fragment_0".equals(tag)) {
                return new RegistrationOptInFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for registration_opt_in_fragment is invalid. Received: " + tag);
          }
    }
    // Reached only for a layout id with no case above; the null result tells the caller this
    // mapper has no binding for that layout.
    return null;
  }

  /**
   * The multi-view overload returns null for every layout id, so only the single-view overload
   * above builds bindings and a caller passing an array of views gets nothing from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse of getDataBinder: turns a root-view tag string into its layout resource id, returning
   * 0 for a null or unrecognised tag. For example "layout/recipe_card_0" gives
   * R.layout.recipe_card, while "layout/recipe_card_1" or "recipe_card" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Switching on a null String would throw NullPointerException, so null is handled before the
    // switch and mapped to the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The string switch compares whole strings, and its case order differs from getDataBinder's
    // without affecting any result. Each tag here must stay identical to the literal checked in
    // getDataBinder for the same layout, or a view accepted there would map to 0 here.
    switch(tag) {
      case "layout/recipes_browse_all_0": {
        return com.taltelin.mobile.R.layout.recipes_browse_all;
      }
      case "layout/recipes_fragment_information_0": {
        return com.taltelin.mobile.R.layout.recipes_fragment_information;
      }
      case "layout/recipes_fragment_browse_alternatives_0": {
        return com.taltelin.mobile.R.layout.recipes_fragment_browse_alternatives;
      }
      case "layout/order_method_0": {
        return com.taltelin.mobile.R.layout.order_method;
      }
      case "layout/edit_address_fragment_0": {
        return com.taltelin.mobile.R.layout.edit_address_fragment;
      }
      case "layout/registration_opt_in_fragment_0": {
        return com.taltelin.mobile.R.layout.registration_opt_in_fragment;
      }
      case "layout/recipes_network_state_item_0": {
        return com.taltelin.mobile.R.layout.recipes_network_state_item;
      }
      case "layout/recipes_favorites_fragment_0": {
        return com.taltelin.mobile.R.layout.recipes_favorites_fragment;
      }
      case "layout/recipe_card_0": {
        return com.taltelin.mobile.R.layout.recipe_card;
      }
      case "layout/recipes_fragment_shop_ingredients_0": {
        return com.taltelin.mobile.R.layout.recipes_fragment_shop_ingredients;
      }
      case "layout/recipes_landing_page_fragment_0": {
        return com.taltelin.mobile.R.layout.recipes_landing_page_fragment;
      }
      case "layout/account_registration_fragment_0": {
        return com.taltelin.mobile.R.layout.account_registration_fragment;
      }
      case "layout/order_method_contact_info_input_0": {
        return com.taltelin.mobile.R.layout.order_method_contact_info_input;
      }
      case "layout/home_delivery_contact_info_input_0": {
        return com.taltelin.mobile.R.layout.home_delivery_contact_info_input;
      }
      case "layout/recipes_fragment_directions_0": {
        return com.taltelin.mobile.R.layout.recipes_fragment_directions;
      }
    }
    // 0 marks no layout, so callers cannot tell a null tag from an unmatched one by the result
    // alone.
    return 0;
  }

  /**
   * Maps a numeric binding-variable id to its name by indexing into InnerBrLookup.sKeys.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Out-of-range ids return null rather than throwing ArrayIndexOutOfBoundsException. With 20
    // keys, id 0 gives "_all", id 19 gives "zipError", and id 20 or -1 gives null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The key table sits in its own nested class, so under Java's class-initialisation rules the
   * array is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Position in the array is the id: entries are listed in id order, so inserting or reordering
     * a name shifts the name returned for every later id.
     */
    static String[] sKeys = new String[]{
      "_all",
      "OptInAndReview",
      "accountInfo",
      "address",
      "checked",
      "checkoutFirstNameError",
      "checkoutLastNameError",
      "checkoutPhoneError",
      "cityError",
      "contactInfo",
      "emailAddress",
      "lastName",
      "model",
      "presenter",
      "primaryButtonText",
      "selectedStatePosition",
      "streetAddressLine1Error",
      "valid",
      "validData",
      "zipError"};
  }
}
