/*
 * The scan code tab: the shopper's code to scan at the register and the scans of it so far, newest
 * first, as the shared view model loads them.
 */
package com.taltelin.mobile.bestCustomerConnect.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.taltelin.mobile.R
import com.taltelin.mobile.bestCustomerConnect.viewmodel.BestCustomerConnectViewModel

class ScanCodeFragment : Fragment(R.layout.best_customer_connect_scan_code) {

    private val viewModel by activityViewModels<BestCustomerConnectViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = view.findViewById<TextView>(R.id.best_customer_scan_code)
        val history = view.findViewById<TextView>(R.id.best_customer_scan_history)
        viewModel.scanHistory.observe(viewLifecycleOwner) { response ->
            code.text = response?.scanCode
            history.text = when {
                response == null -> null
                response.scans.isEmpty() -> getString(R.string.best_customer_connect_no_scans)
                else -> response.scans.joinToString("\n") {
                    getString(R.string.best_customer_connect_scan_line, it.scanDate, it.storeName)
                }
            }
        }
        viewModel.scanHistoryFailed.observe(viewLifecycleOwner) { failed ->
            if (failed) {
                history.setText(R.string.best_customer_connect_scan_history_error)
            }
        }
    }

    companion object {
        @JvmField
        val PAGE_TITLE: Int = R.string.best_customer_connect_scan_code_title

        fun newInstance(): ScanCodeFragment = ScanCodeFragment()
    }
}
