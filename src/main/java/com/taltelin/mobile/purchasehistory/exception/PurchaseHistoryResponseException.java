/*
 * Checked exception with no members beyond those inherited from Exception.
 */
package com.taltelin.mobile.purchasehistory.exception;

public class PurchaseHistoryResponseException extends Exception {
}
