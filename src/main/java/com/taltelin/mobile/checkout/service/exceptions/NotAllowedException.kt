/*
 * A CheckoutException subtype that passes its DetailItem up unchanged and adds no behavior.
 */
package com.taltelin.mobile.checkout.service.exceptions

import com.taltelin.mobile.util.app.DetailItem

class NotAllowedException(detail : DetailItem) : CheckoutException(detail) {

}
