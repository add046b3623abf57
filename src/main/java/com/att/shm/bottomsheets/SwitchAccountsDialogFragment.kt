/*
 * Shows a cancellable bottom sheet that lists the accounts from BackendDataUtility.getRGInfoList,
 * passes the caller's listener to the list adapter, and dismisses itself from a cancel control or
 * a tap outside.
 */
package com.att.shm.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.att.shm.R
import com.att.shm.adapters.AccountsListAdapter
import com.att.shm.adapters.AccountsListAdapter.ISelectRGListener
import com.att.shm.helpers.BackendDataUtility
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * listener defaults to null, so an instance created without it never gets an adapter.
 */
class SwitchAccountsDialogFragment(private val listener: ISelectRGListener? = null) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance is dismissed, since the listener given to the constructor is not
        // kept in saved state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
    }

    override fun getTheme(): Int {
        return R.style.Theme_NoNavigationBar
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        var alertDialogView: BottomSheetDialog? = null
        // If the dialog is not a BottomSheetDialog, the safe calls below skip all setup.
        if (dialog is BottomSheetDialog) {
            alertDialogView = dialog
        }

        alertDialogView?.setContentView(R.layout.dialog_switch_accounts)
        alertDialogView?.setCanceledOnTouchOutside(true)
        alertDialogView?.setCancelable(true)

        alertDialogView?.findViewById<View?>(R.id.tvCancel)?.setOnClickListener { dismiss() }

        val recyclerView = alertDialogView?.findViewById<RecyclerView?>(R.id.rvAccountList)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }

        val rgInfos = BackendDataUtility.getRGInfoList()
        // The adapter is attached only when both the account list and the listener exist;
        // otherwise the list shows nothing.
        if (rgInfos !=null && listener != null) {
            if (recyclerView != null) {
                recyclerView.adapter = AccountsListAdapter(rgInfos, listener)
            }
        }
    }

    companion object {

        /**
         * Method to create new instance
         *
         * @return A new instance of SwitchAccountsDialogFragment using the given listener
         */
        @JvmStatic
        fun newInstance(listener: ISelectRGListener): SwitchAccountsDialogFragment {
            // The listener is held only by this instance and is not put into arguments.
            val f = SwitchAccountsDialogFragment(listener)
            return f
        }
    }
}
