/*
 * Home-card view contract adding unauthenticated and no-sale-item states and an adapter-content
 * check.
 */
package com.taltelin.mobile.home.yellowtag.view;

public interface YellowTagHomeView extends YellowTagBaseView {
    void showUnAuthenticatedContainer();
    void showNoSaleItemFound();
    boolean doesAdapterHaveContent();
}
