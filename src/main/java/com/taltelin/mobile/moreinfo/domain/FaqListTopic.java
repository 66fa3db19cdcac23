/*
 * Holds one FAQ list entry as two int values, for the title and the left drawable, plus an
 * optional MenuItemVisibilityPolicy; the fields are set only in the constructors and read through
 * getters.
 */
package com.taltelin.mobile.moreinfo.domain;

import com.taltelin.fragments.common.menu.MenuItemVisibilityPolicy;

public class FaqListTopic {
    private int title;
    private int leftDrawable;
    private MenuItemVisibilityPolicy visibilityPolicy;

    public FaqListTopic(int title, int leftDrawable) {
        // The two-argument form leaves the policy null, so callers of getVisibilityPolicy must
        // handle null.
        this(title, leftDrawable, null);
    }

    public FaqListTopic(int title, int leftDrawable, MenuItemVisibilityPolicy visibilityPolicy) {
        this.title = title;
        this.leftDrawable = leftDrawable;
        this.visibilityPolicy = visibilityPolicy;
    }

    public int getTitle() {
        return title;
    }

    public int getLeftDrawable() {
        return leftDrawable;
    }

    public MenuItemVisibilityPolicy getVisibilityPolicy() {
        return visibilityPolicy;
    }
}
