package com.taltelin.mobile.productcatalog.productdetails.service

/**
 * Reported when descriptive attributes and their items could not be cleared.
 */
class ClearDAException : Exception("Unable to clear DA and its items")
