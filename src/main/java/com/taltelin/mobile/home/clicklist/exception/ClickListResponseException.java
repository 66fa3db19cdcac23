package com.taltelin.mobile.home.clicklist.exception;

/**
 * Exception to be thrown in case of unexpected mobile_fulfillment response
 */
public class ClickListResponseException extends Exception {

}
