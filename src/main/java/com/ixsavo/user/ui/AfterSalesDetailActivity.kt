/*
 * Shows one after-sales work order and lets the user change its send-back address. initData
 * requests the order by the id field along with the stored user id and token. The detailCallback
 * observer then fills every section of the page from the result: progress steps, device, times,
 * handling result, send-back address, logistics and messages. The overall status and the first
 * sub-status entry pick which progress steps updateStatus marks. changeAddr opens a dialog, checks
 * its fields, sends them through updateAddress, and then rewrites the address text on the page
 * without loading the detail again.
 */
package com.ixsavo.user.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.ixsavo.module_base.AfterSalesList
import com.ixsavo.module_base.AfterSalesSubStatus
import com.ixsavo.module_base.SentBackReq
import com.ixsavo.module_base.UrgentReq
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.ValidatorUtil
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.util.userId
import com.ixsavo.module_base.util.userToken
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.ActivityAfterSalesDetailBinding
import com.ixsavo.user.ui.viewmodel.after.sales.AfterSalesDetailViewModel
import com.ixsavo.user.ui.viewmodel.state.UserViewModel

/*
 * 售后详情
 * */
class AfterSalesDetailActivity :
    BaseActivity1<UserViewModel, ActivityAfterSalesDetailBinding>() {

    /**
     * The activity-scoped view model owns both the detail request and the address update, and it
     * publishes the detail result through detailCallback.
     */
    private val afterSalesDetailViewModel: AfterSalesDetailViewModel by viewModels()

    @JvmField
    var id: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Pads the ll container below the status bar and switches the status bar icons to dark so
        // they show on a light background.
        ImmersionBar.with(this).titleBar(mViewBind.ll)
            .statusBarDarkFont(true).init()
        mViewBind.mActionBar.setLeftClick {
            onBackPressed()
        }
        mViewBind.mSendBackChangeAddr.click {
            changeAddr()
        }
    }

    override fun initData() {
        // The loading indicator is hidden first thing in the detailCallback observer, on the
        // success path and the failure path alike.
        showBlackLoading("")
        afterSalesDetailViewModel.getSaleOrderInfoById(
            UrgentReq(userId, userToken, id)
        )
    }

    override fun createObserver() {
        // The observer is bound to this activity's lifecycle, and each emission repaints every
        // section from scratch.
        afterSalesDetailViewModel.detailCallback.observe(this) { result ->
            tag("售后工单详情", "detailCallback $result")
            hideLoading()
            if (result.isSuccess && result.data != null) {
                val data: AfterSalesList? = result.data
                val status: Int? = data?.status//当前状态  保养成功或维修完成 4
                val subStatus: MutableList<AfterSalesSubStatus>? = data?.subStatus
                // Treats the first sub-status entry as the newest. For a list whose statuses are
                // [35, 34, 33], the entry with 35 is passed on. An empty or null list passes null.
                val lastSubStatus: AfterSalesSubStatus? = if (subStatus.isNullOrEmpty()) null else subStatus[0]
                updateStatus(status, lastSubStatus)

                Glide.with(this).load(data?.deviceImage).into(mViewBind.mDevice)
                mViewBind.mDeviceInfoNumber.setText(
                    String.format(
                        ELContext.context.getString(R.string.after_sales_number),
                        data?.id
                    )
                )
                mViewBind.mName.text = String.format(ELContext.context.getString(R.string.after_sales_name), data?.productName)
                mViewBind.mSubmitTime.text = String.format(
                    ELContext.context.getString(R.string.after_sales_time),
                    data?.createTime
                )
                // If more than one entry has status 31, the last one in the list sets the send
                // time.
                subStatus?.forEach {
                    if (it.status == 31) {//送出状态
                        mViewBind.mSendTime.text = String.format(
                            ELContext.context.getString(R.string.after_sales_time3),
                            it.createTime
                        )
                    }
                }
                mViewBind.mReason.text = data?.reasonForRepair

                // For example, status 2 with a newest sub-status of 34 is not finished, so the
                // result panel is hidden. Status 4 counts as finished even when no sub-status
                // entry exists.
                val finish: Boolean = status == 4 || (!subStatus.isNullOrEmpty() && subStatus[0].status == 35)
                if (finish) {
                    mViewBind.mResult.visibility = View.VISIBLE

                    // When no entry has status 35, for instance when finish came only from status
                    // 4, mResultInfo keeps whatever text it already had.
                    subStatus?.forEach {
                        if (it.status == 35) {//处理结果
                            mViewBind.mResultInfo.text = it.remark
                        }
                    }
                } else {
                    mViewBind.mResult.visibility = View.GONE
                }

                // Fills the contact, phone and address into the format string. A null
                // repairAddress shows the empty-address text instead.
                mViewBind.mSendBackInfo.text = data?.repairAddress?.let {
                    String.format(
                        ELContext.context.getString(R.string.after_sales_detail_send_back_addr_info),
                        it.contact,
                        it.phone,
                        it.address
                    )
                } ?: ELContext.context.getString(R.string.after_sales_detail_addr_empty)
                val companyInfo: String? = data?.logisticsMerchant
                mViewBind.mSendBackCompanyInfo.text = if (companyInfo.isNullOrBlank())
                    ELContext.context.getString(R.string.after_sales_detail_send_back_empty)
                else
                    companyInfo
                // The tracking number depends on the company field: a blank company shows the
                // placeholder even if returnTrackingSn is set. A present company with a null
                // returnTrackingSn passes null to setText.
                mViewBind.mSendBackNumber.setText(
                    if (companyInfo.isNullOrBlank())
                        ELContext.context.getString(R.string.after_sales_detail_send_back_empty)
                    else
                        data?.returnTrackingSn
                )
                // Each message adds "time\nmessage\n". Two messages give "t1\nm1\nt2\nm2\n", and
                // dropLast(1) cuts the last newline.
                var messageInfo = ""
                data?.repairLeaveMessages?.forEach {
                    messageInfo = "$messageInfo${it.createTime}\n${it.message}\n"
                }
                // A null or empty message list leaves messageInfo as "", which selects the
                // empty-message text.
                mViewBind.mMessageInfo.text = if (messageInfo.isNullOrBlank())
                    ELContext.context.getString(R.string.after_sales_detail_message_empty)
                else
                    messageInfo.dropLast(1)
            } else {

                // Runs when the request failed or returned null data. None of the fields are
                // touched, so the layout defaults stay.
                toast(result.errorMsg)
            }

        }
    }

    /**
     * The steps run in order: send out, received, first check, maintenance, last check, send back.
     * A finished step gets the end icon and turns its connector line and text blue. The current
     * step gets the current icon, blue text and a bold typeface. The branches of when are checked
     * in order, so status 4 wins over any sub-status. If status is not 4 and the sub-status is
     * null or not one of 31 to 35, nothing changes.
     */
    private fun updateStatus(status: Int?, subStatus: AfterSalesSubStatus?) {
        when {
            // Marks all six steps finished. Send back is the last step, so it has no connector
            // line to color.
            status == 4 -> {//维修完成
                mViewBind.mSendOut.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mSendOutLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.mSendOutTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mReceived.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mReceivedLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.mReceivedTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mFirstCheck.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mFirstCheckLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.FirstCheckTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mMaintenance.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mMaintenanceLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.MaintenanceTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mLastCheck.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mLastCheckLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.LastCheckTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mSendBack.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.SendBackTxt.setTextColor(color(R.color.color_598CF9))
            }

            // The send-out step is finished and the received step is current.
            subStatus?.status == 32 -> {
                mViewBind.mSendOut.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mSendOutLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.mSendOutTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mReceived.setImageResource(R.mipmap.icon_sales_status_current)
                mViewBind.mReceivedTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mReceivedTxt.typeface = Typeface.DEFAULT_BOLD
            }

            // Send out and received are finished, and first check is current.
            subStatus?.status == 33 -> {
                mViewBind.mSendOut.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mSendOutLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.mSendOutTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mReceived.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mReceivedLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.mReceivedTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mFirstCheck.setImageResource(R.mipmap.icon_sales_status_current)
                mViewBind.FirstCheckTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.FirstCheckTxt.typeface = Typeface.DEFAULT_BOLD
            }

            // The first three steps are finished, and maintenance is current.
            subStatus?.status == 34 -> {
                mViewBind.mSendOut.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mSendOutLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.mSendOutTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mReceived.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mReceivedLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.mReceivedTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mFirstCheck.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mFirstCheckLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.FirstCheckTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mMaintenance.setImageResource(R.mipmap.icon_sales_status_current)
                mViewBind.MaintenanceTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.MaintenanceTxt.typeface = Typeface.DEFAULT_BOLD
            }

            // Send out is the current step here, so only its text is made bold and no icon or
            // color changes.
            subStatus?.status == 31 -> {
                mViewBind.mSendOutTxt.typeface = Typeface.DEFAULT_BOLD
            }

            // The steps up to maintenance are finished and last check is current. The same 35 also
            // makes the observer show the result panel.
            subStatus?.status == 35 -> {
                mViewBind.mSendOut.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mSendOutLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.mSendOutTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mReceived.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mReceivedLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.mReceivedTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mFirstCheck.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mFirstCheckLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.FirstCheckTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mMaintenance.setImageResource(R.mipmap.icon_sales_status_end)
                mViewBind.mMaintenanceLine.setBackgroundColor(color(R.color.color_598CF9))
                mViewBind.MaintenanceTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.mLastCheck.setImageResource(R.mipmap.icon_sales_status_current)
                mViewBind.LastCheckTxt.setTextColor(color(R.color.color_598CF9))
                mViewBind.LastCheckTxt.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    /**
     * Checks the fields in order: name, phone present, phone format, then address. The first check
     * that fails shows a toast and returns, so the dialog stays open for corrections.
     */
    private fun changeAddr() {
        showCustomAlertDialog(R.layout.dialog_address, {
            val name = it.findViewById<AppCompatEditText>(R.id.mSendBackNameEdit)
            val phone = it.findViewById<AppCompatEditText>(R.id.mSendBackPhoneEdit)
            val addr = it.findViewById<AppCompatEditText>(R.id.mSendBacAddrEdit)
            val cancel = it.findViewById<Button>(R.id.no)
            val confirm = it.findViewById<Button>(R.id.yes)
            cancel.click {
                it.dismiss()
            }
            confirm.click {
                if (name.text.isNullOrBlank()) {
                    toast(ELContext.context.getString(R.string.after_sales_send_back_name_tip))
                    return@click
                }
                if (phone.text.isNullOrBlank()) {
                    toast(ELContext.context.getString(R.string.resource_e2a07f62a40d7e3e6edd9993088f6b13))
                    return@click
                }
                // The phone text is trimmed before validation, and the same trimmed value is what
                // gets sent.
                if (!ValidatorUtil.isMobile(phone.text.toString().trim())) {
                    toast(ELContext.context.getString(R.string.resource_cceae877a7927614b555f5e7c1ae9028))
                    return@click
                }
                if (addr.text.isNullOrBlank()) {
                    toast(ELContext.context.getString(R.string.after_sales_send_back_addr_tip))
                    return@click
                }
                // The dialog is dismissed before the request goes out, so it closes whatever the
                // request's outcome.
                it.dismiss()
                // The trailing lambda is handed to updateAddress. It builds the page text from the
                // dialog's field values, not from anything the server returns.
                afterSalesDetailViewModel.updateAddress(
                    SentBackReq(
                        userId,
                        userToken,
                        id,
                        addr.text.toString().trim(),
                        name.text.toString().trim(),
                        0,
                        phone.text.toString().trim()
                    )
                ) {
                    // show the newly entered send-back address
                    mViewBind.mSendBackInfo.text = String.format(
                        ELContext.context.getString(R.string.after_sales_detail_send_back_addr_info),
                        name.text.toString().trim(),
                        phone.text.toString().trim(),
                        addr.text.toString().trim()
                    )
                }
            }
        })
    }
}
