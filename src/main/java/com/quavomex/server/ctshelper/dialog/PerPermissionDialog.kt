/*
 * Shows a dialog listing the permissions the app still needs, each with an icon, a title and a
 * reason. On setup it logs a show event, marks the dialog as shown in the "fre_splash"
 * preferences, attaches the list adapter and hands header clicks to PermissionConfirmListener. The
 * list is rebuilt on every resume, so permissions granted while the user was away drop out. All
 * show variants force one fixed tag.
 */
package com.quavomex.server.ctshelper.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import events.EventTracker
import app.ui.base.BaseDialogFragment
import app.databinding2.PermissionItemBinding
import app.databinding2.RecyclerTitleBinding
import app.home.main.HomeViewModel
import app.permission.PermissionConfirmListener
import com.zenralix.policy.impl.DeviceProperties
import com.quavomex.server.ctshelper.App
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseAdapter
import app.util3.PermissionUtils

class PerPermissionDialog : BaseDialogFragment<HomeViewModel, RecyclerTitleBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.per_dialog_permission
    }

    override fun getViewModelClass() = HomeViewModel::class.java

    /**
     * Scoped to the hosting activity, so it is the same HomeViewModel instance the activity and
     * its other fragments see.
     */
    val viewModel2 by activityViewModels<HomeViewModel>()

    /**
     * Created with the fragment but stays empty until onResume supplies the first list.
     */
    val permissionAdapter = PermissionAdapter()

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        EventTracker.onEvent("authority_dialog_show")
        // Returns before anything is bound if the fragment is not attached to a context.
        val context = context ?: return
        val preferences = context.getSharedPreferences("fre_splash", Context.MODE_PRIVATE)
        // commit writes synchronously, so the shown flag is on disk before the views are wired up.
        preferences.edit().putBoolean(PERMISSION_DIALOG_KEY, true).commit()
        binding.recyclerView.adapter = permissionAdapter
        binding.headerText.setOnClickListener(PermissionConfirmListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Returns without touching the list when detached.
        val context = context ?: return
        // Strict devices only list the storage permission
        if (DeviceProperties.strictDevice(App.getInstance())) {
            // This branch adds storage even when it is already granted, so the list always has
            // exactly one entry here.
            permissionAdapter.setNewData(mutableListOf<PermissionBean>().apply {
                add(PermissionBean(R.drawable.icon_storage_dialog, "手机存储", "用于扫描您手机中的垃圾文件等", Manifest.permission.WRITE_EXTERNAL_STORAGE))
            })
        } else {
            permissionAdapter.setNewData(mutableListOf<PermissionBean>().apply {
                // Phone state is checked through PermissionUtils, while storage and location use
                // checkSelfPermission directly.
                if (PermissionUtils.isPermissionDenied(context, Manifest.permission.READ_PHONE_STATE)) {
                    add(PermissionBean(R.drawable.icon_phone_dialog, "手机信息", "用于查看网络安全情况", Manifest.permission.READ_PHONE_STATE))
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    add(PermissionBean(R.drawable.icon_storage_dialog, "手机存储", "用于保存最新的防护策略", Manifest.permission.WRITE_EXTERNAL_STORAGE))
                }
                // For example, with phone state and storage granted and location denied, the list
                // holds only the location entry; with all three granted it is empty.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    add(PermissionBean(R.drawable.icon_location_dialog, "地理位置", "用于连接Wi-Fi，获取列表等", Manifest.permission.ACCESS_FINE_LOCATION))
                }
            })
        }
    }

    /**
     * The caller's tag is ignored in this and the next two overrides, so the dialog can always be
     * found by DIALOG_TAG.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, DIALOG_TAG)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, DIALOG_TAG)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, DIALOG_TAG)
    }

    override fun isBackKeyEnabled(): Boolean {
        return true
    }

    /**
     * Empty and without a super call, so the base class's own dialog setup does not run.
     */
    override fun setupDialog(dialog: Dialog) {

    }

    /**
     * Binds icon, title and description per row; the permission string is not shown.
     */
    class PermissionAdapter : PerBaseAdapter<PermissionBean, PermissionItemBinding>(R.layout.per_adapter_permission_dialog) {

        override fun convertBinding(binding: PermissionItemBinding, item: PermissionBean) {
            binding.ivIcon.setImageResource(item.iconResId)
            binding.tvTitle.text = item.title
            binding.tvDes.text = item.des
        }
    }

    /**
     * permission holds the manifest permission name the row stands for.
     */
    data class PermissionBean(
        val iconResId: Int,
        val title: String,
        val des: String,
        val permission: String
    )


    companion object {
        private const val DIALOG_TAG = "permission_dialog"
        private const val PERMISSION_DIALOG_KEY = "permission_des_dialog"
        const val initialFlag = 0
    }

}
