/*
 * Shows a robot's message pages in a view pager, above a stack of swipeable cards for pending
 * share requests, with a drop-down menu for clearing messages. refeshUi starts two requests whose
 * results reach the observers in createObserver. The robot-list result rebuilds the pages through
 * robotAccountTask. The share-list result fills mAllList, looks up avatars by alias, keeps only
 * pending received shares in mList, then fetches initiator avatars and redraws the cards. mList is
 * the one list shared by the card adapter and the swipe callback, so it is only ever changed in
 * place. Delete actions from the pop-up travel over LiveEventBus.
 */
package com.ixsavo.module_robot.ui.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManage
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.mcxtzhang.commonadapter.rv.CommonAdapter
import com.mcxtzhang.commonadapter.rv.ViewHolder
import com.mcxtzhang.layoutmanager.swipecard.CardConfig
import com.mcxtzhang.layoutmanager.swipecard.OverLayCardLayoutManager
import com.mcxtzhang.layoutmanager.swipecard.RenRenCallback
import com.ixsavo.module_base.ByAccountAndDevBean
import com.ixsavo.module_base.EventShareMsg
import com.ixsavo.module_base.ShareMsgData
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.appContext
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.init
import com.ixsavo.module_base.ext.view.bindMessageViewPager2
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.clickNoOneRepeat
import com.ixsavo.module_base.ext.view.clickTwoeRepeat
import com.ixsavo.module_base.ext.view.loadServiceInit
import com.ixsavo.module_base.ext.view.showLoading
import com.ixsavo.module_base.fragment.BaseFragment1
import com.ixsavo.module_base.util.DateUtils
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.util.circle
import com.ixsavo.module_base.weigt.recyclerview.ZAdapter
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotMessageBinding
import com.ixsavo.module_robot.viewmodel.request.RequestHomeViewModel
import com.ixsavo.module_robot.viewmodel.state.MessageViewModel
import kotlinx.coroutines.launch

class RobotMessageFragment : BaseFragment1<MessageViewModel, ActivityRobotMessageBinding>() {
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()
    /**
     * Assigned in initView. Its retry lambda refers to it, which works because the lambda only
     * runs after the assignment.
     */
    private lateinit var loadsir: LoadService<Any>
    /**
     * Snapshot of shares posted to the home bottom sheet. It stays null until the first share-list
     * response, and null is what gets posted before then.
     */
    var eventShareMsg: EventShareMsg? = null
    /**
     * The pager and indicator are bound to this list and mDataList by reference in initViewPager,
     * so both are cleared and refilled in place.
     */
    var fragments: ArrayList<Fragment> = arrayListOf()
    var mAdapter1: CommonAdapter<ShareMsgData>? = null
    var mDataList = arrayListOf<String>()
    /**
     * The card adapter and RenRenCallback both hold this same instance, so it is changed with
     * clear/addAll rather than reassigned.
     */
    var mList: MutableList<ShareMsgData> = arrayListOf()
    val otherList: MutableList<ShareMsgData> = arrayListOf()
    /**
     * Every share from the last share-list response, both sent and received.
     */
    val mAllList: ArrayList<ShareMsgData> = arrayListOf()
    var popupWindow: PopupWindow? = null
    val mPopList: ArrayList<String> = arrayListOf()
    var mPopAdapter: ZAdapter<String>? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Tapping retry on the load placeholder shows loading again and re-requests the robot
        // list.
        loadsir = loadServiceInit(mViewBind.viewPager) {
            loadsir.showLoading()
            requestHomeViewModel.getRobotByAccount(true)
        }
        val manager: IoTCredentialManage = IoTCredentialManageImpl.getInstance(appContext)
        initViewPager()
        // Pull to refresh: renew the IoT credential, then reload the data
        mViewBind.mSmartRefreshLayout.init {
            // Success and failure both reload, so a failed credential renewal still refreshes the
            // data.
            manager.asyncRefreshIoTCredential(object : IoTCredentialListener {
                override fun onRefreshIoTCredentialSuccess(ioTCredentialData: IoTCredentialData?) {
                    // The listener result is moved onto the UI thread before reloading.
                    mActivity.runOnUiThread { refeshUi() }
                }

                override fun onRefreshIoTCredentialFailed(ioTCredentialManageError: IoTCredentialManageError?) {
                    mActivity.runOnUiThread { refeshUi() }
                }
            })
        }
        initCardData()
        initEvent()
    }

   /**
    * Both requests answer through the observers in createObserver. This runs from onResume,
    * pull-to-refresh, the BIND_SUCCESS and RED_DOT events, and after a successful clear-all.
    */
   fun refeshUi() {
        requestHomeViewModel.getRobotByAccount(true)
        getShareListData()
    }

    override fun onResume() {
        super.onResume()
        refeshUi()
    }

    private fun initEvent() {
        mViewBind.mShowMoreData.click {
            // Posts the current snapshot, which is null until the share list has loaded once.
            LiveEventBus.get("HOME_SHOWBOTTOMSHEET", EventShareMsg::class.java).post(eventShareMsg)
        }
        mViewBind.mMessageDelete.click {
            mPopAdapter?.notifyDataSetChanged()
            // The popup only exists after showPopWindow has run; before that, the menu does not
            // appear. The -90dp x offset moves it left of the delete button.
            popupWindow?.showAsDropDown(mViewBind.mMessageDelete, ConvertUtils.dp2px(-90F), 0)
        }
    }

    private fun initViewPager() {
        mViewBind.viewPager.init(this, fragments)
        mViewBind.magicIndicator.bindMessageViewPager2(mViewBind.viewPager, mDataList)
    }

    fun getShareListData() {
        requestHomeViewModel.getRobotShareList_2()
    }

    private fun initCardData() {
        // The overlay layout manager stacks the cards on top of each other instead of listing
        // them.
        mViewBind.mShareRecyclerView.layoutManager = OverLayCardLayoutManager()
        initSharedAdapter()
    }

    private fun initSharedAdapter() {
        // The adapter reads mList directly, so later in-place changes plus notifyDataSetChanged
        // redraw the stack.
        mAdapter1 = object :
            CommonAdapter<ShareMsgData>(activity, mList, R.layout.fragmetn_share_item) {
            @SuppressLint("SetTextI18n")
            override fun convert(
                viewHolder: ViewHolder,
                swipeCardBean: ShareMsgData
            ) {
                // gmtCreate must be non-null and parse as a Long, because the !! and toLong throw
                // otherwise.
                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.mTime).text =
                    DateUtils.convertTimeToString(
                        swipeCardBean.gmtCreate!!.toLong(),
                        DateUtils.FORMAT_LONG_NEW
                    )
                // Each card shows the total size of mList, not its own position; with 3 pending
                // shares, every card reads 3.
                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.mMessageNumber).text =
                    String.format(
                        ELContext.getContext().getString(R.string.resource_c7c46705f7d272801c554c08c1549024),
                        mList.size
                    )
                if (swipeCardBean.userImage.isNullOrEmpty()) {
                    viewHolder.itemView.findViewById<AppCompatImageView>(R.id.mMessageBodyHead)
                        .setImageResource(R.mipmap.my_default_head)
                } else {
                    (viewHolder.itemView.findViewById<AppCompatImageView>(R.id.mMessageBodyHead))
                        .circle(swipeCardBean.userImage)
                }
                // Posts the same snapshot as the mShowMoreData button.
                viewHolder.itemView.findViewById<LinearLayout>(R.id.mMore).clickNoOneRepeat {
                    LiveEventBus.get<EventShareMsg>("HOME_SHOWBOTTOMSHEET").post(eventShareMsg)
                }
                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.mMessageBodyAgree)
                    .clickTwoeRepeat {
                        if (!(swipeCardBean.todoActionsDesc == ELContext.getContext().getString(R.string.resource_ee6fc2397321daa4d2fae51a90510581))) {
                            return@clickTwoeRepeat
                        }
                        val requestHashMap = HashMap<String, Any>()
                        // id must be non-null. isAgree is sent as the string "true", not a
                        // Boolean.
                        requestHashMap["requestId"] = swipeCardBean.id!!
                        requestHashMap["isAgree"] = "true"
                        requestHomeViewModel.postConfirm(requestHashMap)
                        // This loading is closed by hideLoading in the getConfirmShare observer.
                        showLoading()
                    }
                // The tag records which bean this row shows now. The async callback below compares
                // against it, so a recycled row is not given another card's name.
                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.mMessageBody).tag = swipeCardBean
                // Every bind starts one lookup of nicknames for the target device.
                IPCManager.getInstance().getDevice(swipeCardBean.targetId)
                    .getByAccountAndDev(AliDefaultCallback { _, response ->
                        var mName: String? = ""
                        mActivity.runOnUiThread {
                            if (response != null && response.code == 200) {
                                val gson = Gson()
                                val mByAccountAndDevBean =
                                    gson.fromJson(response.data.toString(), ByAccountAndDevBean::class.java)
                                if (mByAccountAndDevBean != null) {
                                    // The last non-empty nickname wins; for nicknames [A, "", B],
                                    // the name becomes B.
                                    mByAccountAndDevBean.data?.forEach { bean ->
                                        if (!bean.nickName.isNullOrEmpty()) {
                                            mName = bean.nickName
                                        }
                                    }
                                }

                            }
                            // Any exception while updating the row is swallowed, and the text is
                            // left as it was.
                            try {
                                // Identity (===) rather than equality, so only the very bean bound
                                // to this row passes.
                                if (viewHolder.itemView?.findViewById<AppCompatTextView>(R.id.mMessageBody)?.tag === swipeCardBean) {
                                    // Uses the description, or the userName plus a suffix string
                                    // when the description is blank, followed by ":" and the
                                    // nickname; userName "Tom" and nickname "R1" give
                                    // "Tom<suffix>:R1".
                                    viewHolder.itemView?.findViewById<AppCompatTextView>(R.id.mMessageBody)
                                        ?.text =
                                        (if (swipeCardBean.description.isNullOrBlank()) (swipeCardBean.userName + ELContext.getContext().getString(
                                            R.string.resource_7b9e1e917a1b2502a58448766916c268
                                        )) else swipeCardBean.description) + ":" + mName
                                }
                            } catch (e: Exception) {
                            }
                        }
                    })
            }
        }
        mViewBind.mShareRecyclerView.adapter = mAdapter1
        CardConfig.initConfig(mActivity)
        val mRenRenCallback =
            RenRenCallback(mViewBind.mShareRecyclerView, mAdapter1, mList)
        // Attaches swipe handling to the card stack.
        ItemTouchHelper(mRenRenCallback).attachToRecyclerView(mViewBind.mShareRecyclerView)


    }

    override fun createObserver() {
        super.createObserver()
        requestHomeViewModel.getHomeDataState().observe(viewLifecycleOwner)
        {
            // Ends the pull-to-refresh spinner, whether the request succeeded or failed.
            mViewBind.mSmartRefreshLayout.finishRefresh()
            LiveEventBus.get("ROBOT_ACCOUNT_REFERSH_SUCCESS", Boolean::class.java).post(true)
            // The titles, pages and popup items are emptied on every response, success or not.
            mDataList.clear()
            fragments.clear()
            mPopList.clear()
            if (it.isSuccess) {
                lifecycleScope.launch {
                    robotAccountTask(it, this@RobotMessageFragment)
                }
            } else {
                // On failure, the empty view replaces the whole pager area.
                showEmpty(true)
            }
            // Called in both branches, so the load placeholder is always removed once a result
            // arrives.
            loadsir.showSuccess()
        }
        requestHomeViewModel.getRobotShareList().observe(viewLifecycleOwner)
        {
            // A failed share-list request leaves the cards and snapshot as they were.
            if (it.isSuccess) {
                if (it.isEmpty) {
                    eventShareMsg = EventShareMsg(emptyList())
                    showShareEmpty(true)
                } else {
                    // Collects the other party's alias for each share: the initiator when
                    // isReceiver is 1, the receiver otherwise. Blank aliases are skipped and
                    // duplicates kept.
                    arrayListOf<String?>().apply {
                        mAllList.clear()
                        it.listData?.let { it1 -> mAllList.addAll(it1) }
                        mAllList.forEach { share ->
                            val mName =
                                if (share.isReceiver == 1) share.initiatorAlias else share.receiverAlias
                            if (!mName.isNullOrBlank()) add(mName)
                        }
                       getBatchUserAvatarByUserName(this)
                        // Published now with the raw data, then replaced in the avatar callback
                        // once names and images are filled in.
                        eventShareMsg = EventShareMsg(mAllList)
                    }
                }
            }
        }
        // For each card, copies avatar and nickname from every returned user whose userName equals
        // the card's initiatorAlias.
        requestHomeViewModel.getByotherName().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                otherList.clear()
                // listData must be non-null here, or the !! throws.
                if (it.listData?.size!! > 0) {
                    mList.forEach { shareMsgData ->
                        it.listData?.forEach { otherNameToUserBean ->
                            if (shareMsgData.initiatorAlias == otherNameToUserBean?.userName) {
                                shareMsgData.userImage = otherNameToUserBean?.avatar
                                shareMsgData.userName = otherNameToUserBean?.nickName
                            }
                        }
                    }
                }
                // Redraws even when nothing matched, so the cards stay in step with mList.
                mAdapter1?.notifyDataSetChanged()
            }
        }
        // Result of the agree request started from a card.
        requestHomeViewModel.getConfirmShare().observe(viewLifecycleOwner) { success ->
            hideLoading()
            if (success) {
                //返回刷新主页机器人列表
                LiveEventBus.get<Boolean>("BIND_SUCCESS").post(true)
            } else {
                ToastUtil.showTextToas(
                    mActivity,
                    ELContext.getContext().getString(R.string.resource_b469bbe66b465ab74278ae2385695e9e)
                )
            }
        }
        // Observed with the fragment itself as owner, so these three subscriptions follow the
        // fragment's lifecycle rather than its view's.
        LiveEventBus.get("BIND_SUCCESS", Boolean::class.java).observe(this) {
            refeshUi()

        }
        LiveEventBus.get("RED_DOT", Boolean::class.java).observe(this) {
            refeshUi()
        }
        // The delete menu's robot entry: that robot's page clears its messages (the shown page
        // first, else the one listed).
        LiveEventBus.get("ROBOT_DELETE_MESSAGE", String::class.java).observe(this) { name ->
            (childFragmentManager.fragments + fragments).filterIsInstance<RobotMessagePageFragment>()
                .firstOrNull { it.arguments?.getString("name") == name }?.clear()
        }
    }

    /**
     * Second step of the share flow, run from the share-list observer with the collected aliases.
     */
    private fun getBatchUserAvatarByUserName(userListName: ArrayList<String?>) {
        try {

            requestHomeViewModel.getBatchUserAvatarByUserName(userListName)
            { res ->
                if (res.isSuccess) {
                    // listData must be non-null here. Entries whose alias matches a returned
                    // userName get that user's avatar and nickname.
                    if (res.listData?.size!! > 0) {
                        mAllList.forEachIndexed { index, shareMsgData ->
                            val mName =
                                if (shareMsgData.isReceiver == 1) shareMsgData.initiatorAlias else shareMsgData.receiverAlias
                            res.listData?.forEach { otherNameToUserBean ->
                                if (mName == otherNameToUserBean?.userName) {
                                    // mList is refilled below from these same objects, so the
                                    // cards see these updates.
                                    mAllList[index].userImage =
                                        otherNameToUserBean?.avatar
                                    mAllList[index].userName =
                                        otherNameToUserBean?.nickName
                                }
                            }
                        }
                        eventShareMsg = EventShareMsg(mAllList)
                    }
                }
                // Keeps received shares with status -1, newest-last order reversed. Received
                // [a(-1), b(0), c(-1)] gives mList [c, a]. If there are no received shares at all,
                // mList keeps its previous contents.
                mAllList.filter { it.isReceiver == 1 }.apply {
                    if (isNotEmpty()) {
                        mList.clear()
                        mList.addAll(filter { it.status == -1 }.reversed())
                    }
                }
                // Requests avatars for each card's initiator alias. Null aliases are passed along,
                // and the result arrives in the getByotherName observer.
                arrayListOf<String?>().apply {
                    mList.forEach {
                        add(it.initiatorAlias)
                    }
                    requestHomeViewModel.getBatchUserAvatarByOtherName(this)
                }
                // Runs even when the avatar request failed, so card visibility always follows
                // mList.
                showShareEmpty(mList.isEmpty())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Switches between the empty view and the pager container.
     */
    fun showEmpty(isEmpty: Boolean) {
        mViewBind.mBaseEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mViewBind.mViewPagerll.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Switches between the card stack and its empty view.
     */
    private fun showShareEmpty(isEmpty: Boolean) {
        mViewBind.mShareRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mViewBind.mEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Builds a new popup on each call, replacing any earlier one.
     */
    fun showPopWindow(list: List<String>) {
        val inflate = layoutInflater.inflate(R.layout.pop_drop_down, null)
        // The last argument, true, makes the popup focusable, so a touch outside closes it.
        popupWindow = PopupWindow(
            inflate,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isTouchable = true
        val mRecyclerView = inflate.findViewById<RecyclerView>(R.id.RecyclerView)
        mPopAdapter = providerAdapter1()
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView.adapter = mPopAdapter
        // The first entry of the menu is the "all" option, followed by the given items
        arrayListOf<String>().apply {
            this.add(ELContext.getContext().getString(R.string.resource_9b38b00b7db1cc2ad5e8709fbeee184f))
            addAll(list)
        }.apply {
            // Index 0 is always the "all" entry, followed by the given names in order.
            mPopAdapter?.submitList(this)
        }
    }

    private fun providerAdapter1(): ZAdapter<String> {
        return ZAdapter<String>(R.layout.item_select_pop) { itemView: View, _: Int, item: String ->
            if (item == ELContext.getContext().getString(R.string.resource_9b38b00b7db1cc2ad5e8709fbeee184f)) {
                itemView.findViewById<AppCompatTextView>(R.id.mName).text = item
            } else {
                // Every other name is shown between a prefix string and a suffix string.
                itemView.findViewById<AppCompatTextView>(R.id.mName).text =
                    ELContext.getContext().getString(R.string.resource_ce9775a231e29105fcaffb0d6dd5532b)+ item + ELContext.getContext().getString(R.string.resource_a98a40bbf491a410bcacf93be0acb58a)
            }
            itemView.clickNoOneRepeat {
                // The menu closes before the chosen action starts.
                popupWindow?.dismiss()
                if (item == ELContext.getContext().getString(R.string.resource_9b38b00b7db1cc2ad5e8709fbeee184f)) {
                    // Clears the share notices and reloads only when the response code is 200.
                    IPCManager.getInstance().getDevice("")
                        .clearShareNoticeList(AliDefaultCallback { _, response ->
                            if (response?.code == 200) {
                                mActivity.runOnUiThread { refeshUi() }
                            }
                        })
                } else {
                    // Handled by the ROBOT_DELETE_MESSAGE observer in createObserver, which clears
                    // the matching page.
                    LiveEventBus.get("ROBOT_DELETE_MESSAGE", String::class.java).post(item)
                }
            }
        }
    }
}
