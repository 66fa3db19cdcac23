package com.taltelin.mobile.productcatalog.domain;

/**
 * Used to determine what message should
 * be shown to user, basically those two
 * tags.
 *
 */
public enum ItemMessageCode {

    /** Indicates an item is currently unavailable. */
    UNAVAILABLE_ITEM,

    /** Indicates that the item is instore only. */
    INSTORE_ITEM;

    /** @return determines the message unavailable. */
    public final boolean isUnavailable() {
        // Enum constants are singletons, so equals here is the same as an identity check.
        return UNAVAILABLE_ITEM.equals(this);
    }

    /** @return determines the message instore only. */
    public final boolean isInstoreOnly() {
        return INSTORE_ITEM.equals(this);
    }
}
