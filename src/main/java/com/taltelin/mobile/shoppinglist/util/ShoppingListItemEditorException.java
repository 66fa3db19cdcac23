package com.taltelin.mobile.shoppinglist.util;

import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListErrorEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Exception object for Shopping List Item Editor
 */
public class ShoppingListItemEditorException extends Exception {

    private int errorStringId;

    /**
     * Instantiates ShoppingListItemEditorException for shopping list
     * editor errors.
     *
     * @param taltelinContext The application context
     * @param errorStringId The String Resource Id of the error
     * @param widgetType The feature name reported with the error event
     */
    public ShoppingListItemEditorException(TaltelinContext taltelinContext, int errorStringId, String widgetType) {
        // Building this exception has a side effect: it posts an error analytics event, even if
        // the exception is never thrown.
        super();
        this.errorStringId = errorStringId;
        String errorMessage = "";
        // If the resource cannot be loaded, the event is still posted, with an empty message.
        try {
            errorMessage = taltelinContext.getApplicationContext().getString(errorStringId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ShoppingListErrorEvent event = new ShoppingListErrorEvent(taltelinContext, errorMessage, widgetType);
        event.post();
    }

    /**
     * Returns the String Resource Id of the error
     *
     * @return errorStringId
     */
    public int getErrorStringId() {
        return errorStringId;
    }
}
