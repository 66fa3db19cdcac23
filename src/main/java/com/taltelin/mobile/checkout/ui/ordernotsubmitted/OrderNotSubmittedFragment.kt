/*
 * Shows the checkout screen that tells the user their order was not submitted, while the presenter
 * supplies the title and message. The presenter is injected in onCreate and attached in
 * onViewCreated. Attaching makes it call showOrderNotSubmittedMessageAndTitle back at once, and it
 * is detached only in onDestroy.
 */
package com.taltelin.mobile.checkout.ui.ordernotsubmitted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider
import com.taltelin.mobile.checkout.controller.CheckoutFragmentHost

import javax.inject.Inject

public class OrderNotSubmittedFragment : AbstractFragment(), OrderNotSubmittedContract.View {
    @Inject
    public lateinit var presenter: OrderNotSubmittedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter is set before any later lifecycle
        // callback uses it.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_failure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The details group is made visible before the presenter is attached, because attaching
        // immediately fills in the title and message.
        requireView().findViewById<LinearLayout>(R.id.order_not_submitted_details_group).apply {
            visibility = View.VISIBLE
        }

        // requireView() is safe in the callback this triggers, because the view already exists at
        // this point.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is detached here rather than in onDestroyView, after the superclass
        // teardown.
        presenter.detachView()
    }

    override fun showOrderNotSubmittedMessageAndTitle(
        userFacingTitle: String,
        userFacingMessage: String
    ) {
        requireView().findViewById<TextView>(R.id.order_not_submitted_title).apply {
            text = userFacingTitle
        }
        requireView().findViewById<TextView>(R.id.order_not_submitted_message).apply {
            text = userFacingMessage
        }
        (requireContext() as CheckoutFragmentHost).showBottomBar()
    }

    public companion object {
        @JvmStatic
        public fun buildFragment(): OrderNotSubmittedFragment {
            val fragment = OrderNotSubmittedFragment()
            val args = Bundle()
            // The arguments Bundle is set but holds no values.
            fragment.arguments = args

            return fragment
        }
    }
}
