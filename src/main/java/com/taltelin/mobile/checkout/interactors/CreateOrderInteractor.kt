/*
 * Places a draft order away from the calling thread and reports the outcome on the main thread.
 * execute stores the request and callback, then hands this Runnable to the executor. run then
 * calls the service and posts success for a body, an error response for a non-successful status,
 * or failure for an empty body or an IOException.
 */
package com.taltelin.mobile.checkout.interactors

import com.taltelin.mobile.checkout.CheckoutService
import com.taltelin.mobile.checkout.create_order.CreateDraftOrderResponse
import com.taltelin.mobile.checkout.create_order.CreateOrderErrorResponseV5
import com.taltelin.mobile.checkout.create_order.CreateOrderRequest
import com.taltelin.mobile.service.PostExecutionThread
import java.io.IOException
import java.util.concurrent.Executor
import javax.inject.Inject

class CreateOrderInteractor @Inject constructor(
  private val executor: Executor,
  private val mainThread: PostExecutionThread,
  private val checkoutService: CheckoutService
) : Runnable {
  /**
   * Set by execute before the task is scheduled and read by run, so execute must be called first.
   */
  private lateinit var orderRequest: CreateOrderRequest
  private lateinit var createOrderCallBack: CreateOrderCallBack

  fun execute(
    createOrderCallBack: CreateOrderCallBack,
    orderRequest: CreateOrderRequest
  ) {
    this.orderRequest = orderRequest
    this.createOrderCallBack = createOrderCallBack
    executor.execute(this)
  }

  override fun run() {
    try {
      // A blocking call, made on the executor thread rather than the caller's.
      val response = checkoutService.createDraftOrder(orderRequest).execute()
      if (response.isSuccessful) {
        // A successful response with an empty body is reported through onFailure.
        val createOrderResponse = response.body() as CreateDraftOrderResponse?
        mainThread.post {
          if (createOrderResponse != null) {
            createOrderCallBack?.onSuccessResponse(createOrderResponse)
          } else {
            createOrderCallBack?.onFailure()
          }
        }
      } else {
        // Posts the parsed error body, which may be null, to onErrorResponse.
        mainThread.post { createOrderCallBack?.onErrorResponse(response.error() as CreateOrderErrorResponseV5?) }
      }
    } catch (ioException: IOException) {
      mainThread.post { createOrderCallBack?.onFailure() }
    }
  }

  interface CreateOrderCallBack {
    fun onSuccessResponse(createOrderResponse: CreateDraftOrderResponse)
    fun onErrorResponse(createOrderErrorResponse: CreateOrderErrorResponseV5?)
    fun onFailure()
  }
}
