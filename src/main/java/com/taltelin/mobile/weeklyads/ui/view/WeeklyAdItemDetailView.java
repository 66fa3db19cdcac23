/*
 * Display operations the dialog fragment implements and hands to the presenter in attachView:
 * rendering the item, switching between signed-out, signed-in and on-list layouts, showing errors
 * and closing.
 */
package com.taltelin.mobile.weeklyads.ui.view;

import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;

public interface WeeklyAdItemDetailView {
    void updateSpecialInstructions(String itemNotes);

    void renderView(WeeklyAdItemWrapper item);

    void setUnauthenticated();

    void setItemAddedToList(int listQuantity);

    void setAuthenticated(boolean isAuthenticated);

    void showStepper(int listQuantity);

    void closeView();

    void showListAddError();

    void navigateToCirculars();
}
