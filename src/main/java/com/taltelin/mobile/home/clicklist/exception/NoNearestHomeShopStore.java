package com.taltelin.mobile.home.clicklist.exception;

/**
 * This exception will be thrown if no nearest home shop store is found.
 */
public class NoNearestHomeShopStore extends Exception {
}
