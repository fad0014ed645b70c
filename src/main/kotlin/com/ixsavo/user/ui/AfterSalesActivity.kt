/*
 * Lists the signed-in user's after-sales orders and drives each row's actions. Several things call
 * loadOrders: initData, every pull-to-refresh, every successful row action and a returned add
 * request. Its answer arrives on listCallback and replaces the adapter's list. bindRow derives a
 * row's label and visible controls from status and the first sub-status: 4 is finished, 3 is in
 * service with a sub-step, and any other value is shown as refused. The class also builds the
 * send-back and review dialogs and saves a downloaded QR code file to the phone's pictures.
 */
package com.ixsavo.user.ui

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.ixsavo.module_base.AfterSalesList
import com.ixsavo.module_base.SelectDeviceReq
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.weigt.recyclerview.ZAdapter
import com.ixsavo.router.JumpUtils
import com.ixsavo.user.R
import com.ixsavo.user.databinding.ActivityAfterSalesBinding
import com.ixsavo.user.databinding.ChildAfterSalesBinding
import com.ixsavo.user.ui.viewmodel.after.sales.AfterSalesListViewModel
import com.ixsavo.user.ui.viewmodel.state.UserViewModel
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The user's after-sales orders with their state. A row offers what its state allows: send the
 * device back (with the shipping QR code), urge an order in service, review a finished one; a
 * tap opens its detail, or a new request for a refused one.
 */
class AfterSalesActivity : BaseActivity1<UserViewModel, ActivityAfterSalesBinding>() {

    /**
     * onActivityResult checks this value as both the request code and the result code. The add
     * screen must therefore finish with 9910 as its result for the list to reload; a cancelled add
     * leaves the list as it is.
     */
    companion object {
        /** Request and result code of a new request (AfterSalesAddActivity). */
        private const val ADD_REQUEST_CODE = 9910
    }

    val afterSalesListViewModel: AfterSalesListViewModel by viewModels()

    var mAdapter: ZAdapter<AfterSalesList>? = null

    override fun initView(savedInstanceState: Bundle?) {
        // ImmersionBar offsets the header ll below the status bar and switches the status-bar
        // icons to dark.
        ImmersionBar.with(this).titleBar(mViewBind.ll).statusBarDarkFont(true).init()
        mViewBind.mActionBar.setTitleText(getString(R.string.as_list_title))
        mViewBind.mActionBar.setLeftClick { onBackPressed() }
        mAdapter = ZAdapter(R.layout.child_after_sales) { view, position, item -> bindRow(view, position, item) }
        mViewBind.mRecyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.mRecyclerView.adapter = mAdapter
        // The pull spinner is stopped in the listCallback observer, which calls finishRefresh on
        // success and on failure alike.
        mViewBind.mSmartRefreshLayout.setOnRefreshListener { loadOrders() }
        mViewBind.mGoOnlie.click {
            JumpUtils.JumpActivityForResult(this, "/User/AfterSalesAddActivity", ADD_REQUEST_CODE)
        }
    }

    override fun initData() {
        loadOrders()
    }

    private fun loadOrders() {
        afterSalesListViewModel.saleOrderList(SelectDeviceReq(userId, getUserToken()))
    }

    override fun createObserver() {
        afterSalesListViewModel.listCallback.observe(this) {
            mViewBind.mSmartRefreshLayout.finishRefresh()
            if (it.isSuccess) {
                // A success with null data counts as an empty list, so the empty-state view shows
                // instead of the list.
                val orders = it.data ?: emptyList()
                mAdapter?.submitList(orders)
                mViewBind.mEmpty.root.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
            } else {
                toast(it.errorMsg)
            }
        }
        // Send-back and urge: the backend's answer is shown and the list reloaded.
        afterSalesListViewModel.actionCallback.observe(this) {
            if (it.isSuccess) {
                (it.data as? String)?.let { text -> toast(text) }
                loadOrders()
            } else {
                toast(it.errorMsg)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_REQUEST_CODE && resultCode == ADD_REQUEST_CODE) loadOrders()
    }

    private fun bindRow(view: View, position: Int, item: AfterSalesList) {
        // Rows are recycled, so visibility and texts are written on every bind in both branches;
        // the send-back controls get listeners only while they are shown.
        val row = ChildAfterSalesBinding.bind(view)
        // Only the first sub-status counts. A null or empty subStatus gives null, which labels the
        // row as state 30 but hides the send-back part, since that part needs step 30 exactly.
        val step = item.subStatus?.firstOrNull()?.status
        row.mName.text = item.productName
        row.mNumber.setText(item.shopOrderId)
        row.mTime.text = item.createTime
        row.mInfo.text = item.reasonForRepair
        // Order matters: status 4 comes first, every status other than 3 reads as refused, and
        // only status 3 looks at the step. For example, status 3 with step 33 shows as_state_33,
        // while step 36 falls back to as_state_30.
        row.mCurrentState.text = getString(
            when {
                item.status == 4 -> R.string.as_state_4
                item.status != 3 -> R.string.as_state_refused
                step == 31 -> R.string.as_state_31
                step == 32 -> R.string.as_state_32
                step == 33 -> R.string.as_state_33
                step == 34 -> R.string.as_state_34
                step == 35 -> R.string.as_state_35
                else -> R.string.as_state_30
            }
        )
        row.mCopy.click {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("shopOrderId", item.shopOrderId))
            toast(getString(R.string.as_copied))
        }
        // The reply marker shows when the order has at least one leave message.
        row.mReplyNew.visibility = if (item.repairLeaveMessages.isNullOrEmpty()) View.GONE else View.VISIBLE
        row.mReply.click(OpenAfterSalesDetail(item, this))

        // Waiting for the device: the send-back part with the courier choice and the shipping QR code.
        val waiting = item.status == 3 && step == 30
        row.mStatus2.visibility = if (waiting) View.VISIBLE else View.GONE
        if (waiting) {
            // Each bind restarts with the express switch off, so a recycled row never keeps
            // another order's choice.
            showExpress(row, false)
            // tag != true treats an unset or false tag as off, so each tap flips the state and the
            // first tap turns express on.
            row.mExpressSwitch.click { showExpress(row, row.mExpressSwitch.tag != true) }
            Glide.with(this).load(item.logisticsQrcode).into(row.mQRCode)
            row.mQRCode.click(DownloadLogisticsQrcode(this, item))
            row.mQRCodeInfo.click(DownloadLogisticsQrcode(this, item))
            row.mExpress.click(SentBackClick(this, item, view))
        }

        // One button: urge while in service, review once finished.
        row.mUrgent.visibility = if (item.status == 3 || item.status == 4) View.VISIBLE else View.GONE
        // Status 3 gives the urge label. Status 4 gives the reviewed label when reception is 1 and
        // the review label otherwise. For other statuses the label is set but the button stays
        // hidden.
        row.mUrgent.text = getString(
            when {
                item.status == 3 -> R.string.after_sales_urgent
                item.reception == 1 -> R.string.as_reviewed
                else -> R.string.after_sales_score
            }
        )
        row.mUrgent.click(UrgentOrScoreClick(view, this, item, position))

        view.click {
            if (item.status == 3 || item.status == 4) OpenAfterSalesDetail(item, this).invoke()
            else OpenAddAfterSales(this, item).invoke()
        }
    }

    private fun showExpress(row: ChildAfterSalesBinding, on: Boolean) {
        row.mExpressSwitch.tag = on
        row.mExpressSwitch.setImageResource(if (on) R.mipmap.switch_open else R.mipmap.switch_close)
        row.mExpressSwitchYes.visibility = if (on) View.VISIBLE else View.GONE
        row.mExpressSwitchNo.visibility = if (on) View.GONE else View.VISIBLE
    }

    /** Shows the loading overlay for work that ends elsewhere (the QR code download). */
    fun showBlackLoading(msg: String) {
        // Pairs with saveToAlbum, which calls hideLoading before anything else.
        showBlackLoading(msg, true, 15)
    }

    /** Saves the downloaded shipping QR code into the pictures of the phone's album. */
    fun saveToAlbum(file: File?) {
        hideLoading()
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "after_sales_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Android 10 (API 29); on older versions the image goes
            // to the default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        // saved is true only when file is non-null, insert returns a uri and an output stream
        // opens. A null from insert or openOutputStream, or an exception while copying, gives
        // false.
        val saved = file != null && try {
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
            } != null
        } catch (e: Exception) {
            tag("售后工单列表", "saveToAlbum $e")
            false
        }
        // One toast reports either outcome; a null file shows the same error text as a failed
        // copy.
        toast(getString(if (saved) R.string.as_saved else R.string.after_sales_qrcode_err_tip))
    }

    /** The return-address form for sending order id's device back (express: courier pick-up). */
    fun sentBack(id: String?, express: Boolean) {
        showCustomAlertDialog(R.layout.dialog_address, { dialog ->
            dialog.findViewById<AppCompatTextView>(R.id.title).text =
                getString(if (express) R.string.as_express else R.string.as_return_address)
            dialog.findViewById<AppCompatTextView>(R.id.mNumberInfo).text = id
            dialog.findViewById<View>(R.id.no).click { dialog.dismiss() }
            dialog.findViewById<View>(R.id.yes).click(
                SentBackConfirm(
                    dialog.findViewById(R.id.mSendBackNameEdit), this, dialog.findViewById(R.id.mSendBackPhoneEdit),
                    dialog.findViewById(R.id.mSendBacAddrEdit), dialog, id ?: ""
                )
            )
        })
    }

    /** The review form of order id (row position): three star ratings and a comment. */
    fun score(id: String?, position: Int) {
        // Each of the three ratings below is an Int holder shared by its star listeners and the
        // submit click; it stays 0 until a star in that group is tapped.
        showCustomAlertDialog(R.layout.dialog_score, { dialog ->
            val process = Ref.IntRef()
            val time = Ref.IntRef()
            val quality = Ref.IntRef()
            stars(dialog, process, R.id.mScoreProcessStar1, R.id.mScoreProcessStar2, R.id.mScoreProcessStar3, R.id.mScoreProcessStar4, R.id.mScoreProcessStar5)
            stars(dialog, time, R.id.mScoreTime1, R.id.mScoreTime2, R.id.mScoreTime3, R.id.mScoreTime4, R.id.mScoreTime5)
            stars(dialog, quality, R.id.mScoreQuality1, R.id.mScoreQuality2, R.id.mScoreQuality3, R.id.mScoreQuality4, R.id.mScoreQuality5)
            dialog.findViewById<View>(R.id.mSubmit).click(
                SubmitReviewClick(process, this, time, quality, id ?: "",
                    dialog.findViewById<AppCompatEditText>(R.id.mScoreOtherEdit), position, dialog)
            )
        })
    }

    /** Tapping the n-th star sets the rating to n and lights the stars up to it. */
    private fun stars(dialog: AlertDialog, rating: Ref.IntRef, vararg ids: Int) {
        // The views are looked up once, and every star's listener captures the same list so it can
        // repaint the whole row.
        val stars = ids.map { dialog.findViewById<AppCompatImageView>(it) }
        stars.forEachIndexed { index, star ->
            star.click {
                // index is 0-based, so the third star (index 2) sets the rating to 3.
                rating.element = index + 1
                // For example, tapping the second of five stars lights stars one and two and dims
                // three to five to 0.3 alpha.
                stars.forEachIndexed { i, s -> s.alpha = if (i <= index) 1f else 0.3f }
            }
        }
    }
}
