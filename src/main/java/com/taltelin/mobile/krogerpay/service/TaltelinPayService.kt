package com.taltelin.mobile.krogerpay.service

/**
 * Retrofit service of TaltelinPay, created by TaltelinPayModule. The pay screens make no call
 * through it; payments go through the wallet and communications services.
 */
interface TaltelinPayService
