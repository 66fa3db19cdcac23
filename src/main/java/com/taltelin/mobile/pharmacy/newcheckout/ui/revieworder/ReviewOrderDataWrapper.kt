/*
 * Pairs the pharmacies shown on review order with their estimated total.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.revieworder

data class ReviewOrderDataWrapper(val pharmaciesList: List<ReviewOrderPharmacyDataWrapper>, val estimatedTotal: Double)
