package com.taltelin.mobile.weeklyads.ui.presenter;

import com.flipp.flyerkit.FlyerView;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.ui.view.WeeklyAdsFlyerView;

import java.util.List;

/**
 * Presenter for the weekly ads flyer view.
 */
public interface WeeklyAdsFlyerPresenter {
    /**
     * Attaches the view.
     * @param view
     * @param navType
     * @param circularId
     * @param flyerItems
     */
    void attachView(WeeklyAdsFlyerView view, int navType, long circularId,
                    List<WeeklyAdItemWrapper> flyerItems);

    /**
     * Detach view.
     */
    void onDetach();

    /**
     * Updates mappings.
     * @param flyerWrappers
     * @param shoppingListItems
     */
    void updateMappings(final List<WeeklyAdItemWrapper> flyerWrappers,
                        final List<ShoppingListItem> shoppingListItems);

    /**
     * Updates tap annotations.
     * @param tapAnnotations
     */
    void updateTapAnnotations(List<FlyerView.TapAnnotation> tapAnnotations);

    /**
     * Handle single tap.
     * @param tapAnnotation
     */
    void handleSingleTap(FlyerView.TapAnnotation tapAnnotation);

    /**
     * Handle long press.
     * @param tapAnnotation
     */
    void handleLongPress(FlyerView.TapAnnotation tapAnnotation);
}
