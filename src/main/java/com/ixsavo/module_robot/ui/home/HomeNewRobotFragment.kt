/*
 * Shows the user's bound robots as a horizontally paged, snapping card list with a dot indicator,
 * and keeps that list in step with the cloud. A refresh first reads the IoT credential identity
 * and sends it, with the stored user token and id, through synchronizeAppInfo. Only when that
 * result arrives is the robot list requested. Each list result rebuilds the shared
 * listDeviceBinded and the name lists, then asks for per-device system settings; their replies set
 * mode flags and re-select the current robot. LiveEventBus events from other screens trigger the
 * same refresh, and dialogs handle offline devices and renaming, which pushes the new name to the
 * device and fetches the list again.
 */
package com.ixsavo.module_robot.ui.home

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.ELContext
import com.ixsavo.module_base.EventRobotBean
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.NotifyBean
import com.ixsavo.module_base.RobotNickList
import com.ixsavo.module_base.StatusEventBean
import com.ixsavo.module_base.SynchronizeAppInfoReq
import com.ixsavo.module_base.SystemSettingListEntity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.loadServiceInit
import com.ixsavo.module_base.fragment.BaseFragment1
import com.ixsavo.module_base.util.Text
import com.ixsavo.module_base.util.getAppVersion
import com.ixsavo.module_base.util.isNetworkAvailable
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.util.InputUtil
import com.ixsavo.module_base.util.clearCRobotPos
import com.ixsavo.module_base.util.setCRobotPos
import com.ixsavo.module_base.util.setRobotName
import com.ixsavo.module_base.util.setRobotNickNameList
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.module_base.util.userId
import com.ixsavo.module_base.util.userInfo
import com.ixsavo.module_base.util.userToken
import com.ixsavo.module_base.util.robotNickName
import com.ixsavo.module_base.appContext
import com.ixsavo.module_base.setSystemSettinCache
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.FragmentNewRobotHomeBinding
import com.ixsavo.module_robot.ui.adapter.HomeRobotChildAdapter
import com.ixsavo.module_robot.viewmodel.request.RequestHomeViewModel
import com.ixsavo.module_robot.viewmodel.state.RobotHomeViewModel
import com.ixsavo.router.JumpUtils

import galvenix.ui.home.CheckVersionAction

import kotlinx.coroutines.launch

class HomeNewRobotFragment : BaseFragment1<RobotHomeViewModel,FragmentNewRobotHomeBinding>(), IoTTokenInvalidListener {

    /**
     * Holds the LoadService built around the refresh layout in initView.
     */
    private var loadsir: LoadService<Any>? = null

    companion object{
        //已经绑定设备list
        var listDeviceBinded: ArrayList<DeviceBinded> = arrayListOf()
    }

    var isBind = false

    //设备离线提示dialog
    private var offlineDialog: AlertDialog?=null
    //一个按钮的通用dialog
    var oneTextDialog: OneTextDialog?=null

    //设备切换位置
    private var recyclerViewSelectPos: Int = 0

    //设备列表适配器
    private val homeRobotChildAdapter:HomeRobotChildAdapter by lazy { HomeRobotChildAdapter() }

    //设备名称列表
    var mDataList = arrayListOf<String>()
    /**
     * Nicknames of the last fetched list, skipping null or empty ones, so its indices need not
     * line up with listDeviceBinded or mDataList.
     */
    private var nickNameList: ArrayList<String> = ArrayList()
    //首页数据请求
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()

    //IoT身份
    private var IoTIdentity: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        //加载LoadingView
        loadsir = mViewBind.mSmartRefreshLayout.loadServiceInit {
        }
        // Click handlers, the adapter and the scroll listener are wired before the event
        // subscriptions, so a bus event that triggers a refresh finds the list already attached.
        initClick()
        initEvent()



    }



    /**
     * 初始化点击事件
     */
    private fun initClick() {
        // The entry button, the add button and the bind button all open the same device selection
        // screen.
        mViewBind.mRobotInto.click {
            JumpUtils.JumpActivity(mActivity!!,"/robot/SelectDeviceActivity")
        }
        mViewBind.mRobotAdd.click {
            JumpUtils.JumpActivity(mActivity!!,"/robot/SelectDeviceActivity")
        }
        mViewBind.mBindRobot.click {
            JumpUtils.JumpActivity(mActivity!!,"/robot/SelectDeviceActivity")
        }

        homeRobotChildAdapter
            .setDeviceNameClick { deviceBinded, position ->
                showModifyName(deviceBinded, position)
            }
        // Opening details needs both a network connection and a device status of 1; otherwise the
        // user sees either the offline dialog or the same toast string used for failed requests.
        homeRobotChildAdapter.setGoDetails(  {deviceBinded,position->
            if (isNetworkAvailable(mActivity!!)) {

                if (deviceBinded.status ==1) {
                    // The whole DeviceBinded object is handed to the details screen as a
                    // Parcelable extra.
                    JumpUtils.JumpActivityWithParceble(mActivity!!,"/robot/RobotDetailsActivity",deviceBinded)
                } else {
                    showNotOnlineDialog(deviceBinded.nickName)
                }
            } else {
                ToastUtil.showTextToas(mActivity,ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
            }
        })


        // Pull-to-refresh runs the full identity, sync and list chain without the blocking loading
        // view, since the refresh header already shows progress.
        mViewBind.mSmartRefreshLayout.setOnMultiPurposeListener(object :
            SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                //下拉刷新
                getRobotByAccount(false)
            }
        })

        val linearLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.mSwipeRecyclerView.layoutManager = linearLayoutManager
        // PagerSnapHelper makes each fling stop on exactly one card, which lets the scroll
        // listener treat the snapped view as the selected robot.
        val snapHelper: PagerSnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mViewBind.mSwipeRecyclerView)
        mViewBind.mSwipeRecyclerView.adapter =homeRobotChildAdapter
        mViewBind. mSwipeRecyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The selection is read only once scrolling is idle, after the snap has finished,
                // so intermediate positions during a fling never become the current robot.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //找到当前显示的item view
                    val view: View? = snapHelper.findSnapView(recyclerView.layoutManager)
                    if (view != null) {
                        //获取position
                        val position: Int = recyclerView.layoutManager?.getPosition(view) ?: 0
                        recyclerViewSelectPos =position
                        // The bounds check covers a list that was cleared or shortened by a
                        // refresh while the user was scrolling.
                        if (listDeviceBinded.size>recyclerViewSelectPos){
                            setCRobotPos(listDeviceBinded[recyclerViewSelectPos])
                        }
                        // The indicator is redrawn from mDataList, which has one entry per device,
                        // so its dot count matches the card count.
                        setIndicators(position,mDataList)
                    }
                }
            }
        })
    }

    private fun initEvent() {

        // Unbinding Wi-Fi and any status event refresh quietly through the local chain, while bind
        // success shows the loading view.
        LiveEventBus.get("WIFIUNBIND", NotifyBean::class.java)
            .observe(this) { //这里是事件回调
                getRobotByAccount(false)
            }

        LiveEventBus.get("NOTONLINE", String::class.java)
            .observe(this) {
                //这里拉新数据
                requestHomeViewModel.getRobotByAccount(true, true)


            }
        //绑定回调
        LiveEventBus.get("BIND_SUCCESS", Boolean::class.java)
            .observe(this) { //这里是事件回调
                //重新拉取机器人列表
                getRobotByAccount(true)

            }

        //删除设备回调
        LiveEventBus.get("DELETE_DEVICE", DeviceBinded::class.java)
            .observe(this) { //这里是事件回调
                //重新拉取机器人列表
                requestHomeViewModel.getRobotByAccount(true, true)

            }



        //登录回调
        LiveEventBus.get("LOGIN_SUCCESS", LoginInfo::class.java)
            .observe(this) {
                // After login only the list is requested; the account sync runs on the next local
                // getRobotByAccount call.
                requestHomeViewModel.getRobotByAccount(true)
            }

        //列表机器人状态刷新
        LiveEventBus.get("HOME_REFRESH_EVENT", EventRobotBean::class.java)
            .observe(this) { eventBus ->
                 val str = Gson().toJson(eventBus)
                // The event is serialised to JSON and refreshes only when the text contains
                // "BatteryState" anywhere, whether as a field name or a value, so other home
                // events are ignored here.
                if (str.contains("BatteryState")){
                    getRobotByAccount(false)
                }
            }
        LiveEventBus.get("HOME_REFRESH_STATUS_EVENT", StatusEventBean::class.java)
            .observe(this) { eventBus ->
                getRobotByAccount(false)
            }

    }

    //设备不在线提示
    private fun showNotOnlineDialog(nickname: String?) {
        // The guard stops a second offline dialog from stacking on top of one that is already
        // showing.
        if (offlineDialog!=null&&offlineDialog?.isShowing==true) {
            return
        }
        requireActivity().showCustomAlertDialog(R.layout.dialog_offline,
            { dialog1: AlertDialog ->
                offlineDialog = dialog1
                //设置离线提示信息
                val mTpis: TextView = dialog1.findViewById(R.id.info)
                // The string resource is used as a format pattern, and the nickname, or a fallback
                // string when it is null, is substituted into it.
                val oldUser = ELContext.getContext().getString(R.string.resource_b68946d50fdf192b762f0679e5fe18e4)
                var robotNickName = nickname
                if (robotNickName == null){
                    robotNickName=ELContext.getContext().getString(R.string.resource_871aaa2a6965f4766fc5d7656b989795)
                }
                val setHtml = String.format(oldUser, robotNickName)
                mTpis.text = setHtml
                //重新连接
                val reConnect: TextView? = dialog1.findViewById(R.id.reConnect)
                reConnect?.click {
                    dialog1.dismiss()
                    // Reconnecting closes the dialog before it opens the device selection screen,
                    // so the dialog is not left behind it.
                    JumpUtils.JumpActivity(mActivity!!,"/robot/SelectDeviceActivity")
                }
                //知道了
                val getIt: TextView? = dialog1.findViewById(R.id.getIt)
                getIt?.click {
                    dialog1.dismiss()
                }
            }
        )
    }




    override fun lazyLoadData() {
        super.lazyLoadData()
        //初始化获取数据
        getRobotByAccount(true)

        // The version check result arrives through checkVersionCallBack and is passed to
        // CheckVersionAction.
        requestHomeViewModel.checkVersion()

    }

    /**
     * Flow: credential identity, then synchronizeAppInfo, then the sync observer requests the
     * list, then homeDataState; the loading view and refresh header are closed by whichever step
     * ends the chain.
     */
    private fun getRobotByAccount(showLeadingDialog :Boolean ) {
        if(showLeadingDialog) showBlackLoading() // 加载动画
        // 获取IOT 身份
        var instance = IoTCredentialManageImpl.getInstance(appContext)
        if (instance != null) {
            // With no credential instance or an empty identity, no request is sent, so the loading
            // view and refresh header must be closed here or they would stay open.
            if (!instance.ioTCredential.identity.isNullOrEmpty()){
                IoTIdentity = instance.ioTCredential.identity
                synchronizeAppInfo(instance.ioTCredential.identity)
                return
            }
        }
        hideLoading()
        mViewBind?.mSmartRefreshLayout?.finishRefresh()
    }
       //同步账号数据
    private fun synchronizeAppInfo(identity:String){
        val appToken =userToken
        val uId =userId
        // All three values must be non-empty; an empty token or user id ends the chain here and
        // closes the progress UI, just as a missing identity does.
        if (identity.isNotEmpty()&&appToken.isNotEmpty()&&uId.isNotEmpty()) {
            val req = SynchronizeAppInfoReq(identity, uId,appToken )
            requestHomeViewModel.synchronizeAppInfo(req)
        } else {
            hideLoading()
            mViewBind?.mSmartRefreshLayout?.finishRefresh()
        }
    }

    //根据列表是否为空设置背景
    fun setBg(list: ArrayList<DeviceBinded>){
        if (list.isEmpty()){
            // An empty list and a populated list each get their own background image on the root
            // container.
            mViewBind.ll.setBackgroundResource(R.mipmap.bjsy)
        }else{
            mViewBind.ll.setBackgroundResource(R.mipmap.bjsy2)
        }
    }

    /**
     * 网络请求回调
     */
    override fun createObserver() {
        super.createObserver()

        //获取用户绑定机器人列表
        requestHomeViewModel.homeDataState.observe(viewLifecycleOwner) {resultState->

            lifecycleScope.launch {
                hideLoading()
                mViewBind?.mSmartRefreshLayout?.finishRefresh() // 关闭刷新框

                if (resultState.isSuccess) {
                    // Other screens are told the account list was refreshed before this fragment
                    // rebuilds its own lists.
                    LiveEventBus.get("ROBOT_ACCOUNT_REFERSH_SUCCESS", Boolean::class.java).post(true)
                    // All three lists are cleared before refilling, so repeated refreshes never
                    // duplicate devices, names or indicator dots.
                    nickNameList.clear()//每次刷新需要清0
                    listDeviceBinded.clear()//每次刷新需要清0
                    mDataList.clear()
                    tag("物模型数据","获取机器人数据${Gson().toJson(listDeviceBinded)}")
                    // An empty or null result clears the current robot, resets the stored nickname
                    // list to RobotNickList(null) and shows the empty layout.
                    if (resultState.listData.isNullOrEmpty()) {
                        //获取机器人为空
                        clearCRobotPos()
                        mViewBind.mSmartRefreshLayout.setBackgroundResource(R.mipmap.home_bg)
                        setRobotNickNameList(RobotNickList(null))
                    } else {
                        mViewBind.mSmartRefreshLayout.setBackgroundResource(R.mipmap.bjsy)
                        for (binded in resultState.listData) {
                            // One settings request is sent per device, tagged with the app
                            // version, so systemSettingCallback fires once for each robot in the
                            // list.
                            requestHomeViewModel.getSystemSettingData(binded.iotId,getAppVersion(mActivity!!))
                            if (!binded.nickName.isNullOrEmpty()){
                                nickNameList.add(binded.nickName)
                            }
                            mDataList.add(binded.deviceName)

                        }
                        setRobotNickNameList(RobotNickList(nickNameList))
                        // The shared list is filled only after the loop, and the adapter then
                        // receives that same list object.
                        listDeviceBinded.addAll(resultState.listData)

                        homeRobotChildAdapter.setList(listDeviceBinded)
                        // The indicator is redrawn with the first dot highlighted.
                        setIndicators(0,mDataList)
                    }
                    setBg(listDeviceBinded)
                    showEmpty(resultState.listData.isNullOrEmpty())

                } else {
                    // A 401 code is forwarded as a LOGINFAILURE event carrying the error message;
                    // every other failure shows a toast.
                    if (resultState.code==401){
                        LiveEventBus.get("LOGINFAILURE", String::class.java).post(resultState.errMessage)
                    }else{
                        ToastUtil.showTextToas(mActivity,ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
                    }
                }

            }
        }

        // 获取用户绑定机器人列表 动态系统配置列表
        requestHomeViewModel.systemSettingCallback.observe(viewLifecycleOwner) {
            tag("物模型数据",  "动态配置数据返回结果="+Gson().toJson(it))
            if (it.isSuccess) {

                    if (it.data !=null){
                        // For each returned setting, every bound device whose iotId matches the
                        // reply is updated. For example, settings VacuumOrSweep=1 and
                        // VacuumBeforeMop=0 set cleanMode to true and leave
                        // vacuumBeforeMopCleanMode unchanged.
                        if ((it.data as SystemSettingListEntity).systemSettings.isNullOrEmpty().not()){
                            for (fun_key in (it.data as SystemSettingListEntity).systemSettings!!){
                                val binded = listDeviceBinded
                                for (bd in binded ){
                                    if (it.iotId == bd.iotId) {
                                        //缓存动态配置
                                        setSystemSettinCache(it.iotId,it.data as SystemSettingListEntity)
                                        // The flags are only ever set to true here; a value other
                                        // than 1 leaves the device's earlier flag as it was.
                                        if (fun_key.systemFunKey=="VacuumOrSweep"&&fun_key.systemFunValue==1){
                                            bd.cleanMode =  true
                                        }
                                        //处理拖把顺序
                                        if (fun_key.systemFunKey=="VacuumBeforeMop"&&fun_key.systemFunValue==1){
                                            bd.vacuumBeforeMopCleanMode =  true
                                        }

                                    }
                                }

                            }
                        }
                    }
                    // Each settings reply re-applies the current robot from recyclerViewSelectPos,
                    // so the stored choice follows the card the user last settled on.
                    if (listDeviceBinded.isEmpty()) {
                        //获取机器人为空
                        clearCRobotPos()
                    } else {
                        if (listDeviceBinded.size>recyclerViewSelectPos) {
                            setCRobotPos(listDeviceBinded[recyclerViewSelectPos])
                        }
                    }
                    // The same list is set on the adapter again, so the cards redraw with the new
                    // mode flags.
                    homeRobotChildAdapter.setList(listDeviceBinded)
                setBg(listDeviceBinded)

            }
        }

        // 同步账户信息
        requestHomeViewModel.synchronizeAppInfoDataState.observe(viewLifecycleOwner) {resultState->
            // 从新拉取机器人列表
            requestHomeViewModel.getRobotByAccount(true)
            // 保存身份信息
            var allUserInfo: LoginInfo? = userInfo
            // The identity captured in getRobotByAccount is saved into the stored user info, and
            // nothing changes when no user info is stored.
            allUserInfo?.userInfo?.aliIdentityId=IoTIdentity
            setUserInfo(allUserInfo)
        }

        //版本检查回调
        requestHomeViewModel.checkVersionCallBack.observe(this) {
            CheckVersionAction.action(mActivity,it)
        }

    }

    override fun initData() {
        super.initData()
    }


    override fun onResume() {
        super.onResume()
        //刷新列表的适配器
        homeRobotChildAdapter.notifyDataSetChanged()

    }

    override fun onDestroy() {
        super.onDestroy()

        // Both dialogs are dismissed when the fragment is destroyed, so no dialog window outlives
        // the screen that showed it.
        if (oneTextDialog!=null&&oneTextDialog!!.isShowing()){
            oneTextDialog!!.dismiss()
        }
        if (offlineDialog?.isShowing == true) {
            offlineDialog?.dismiss()
        }
    }



    override fun onIoTTokenInvalid() {
    }



 // 修改设备名字
    private fun showModifyName(deviceBinded: DeviceBinded, position: Int) {
        mActivity!!.showCustomAlertDialog(R.layout.dialog_robot_rename_device,
            { dialog: AlertDialog ->
                // 获取设置名字的输入框
                val mTpis: TextView? = dialog.findViewById(R.id.mTpis)
                val mName: EditText? = dialog.findViewById(R.id.mName)
                val defaultTextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // 重新输入时隐藏提示
                        mTpis?.visibility = View.GONE
                    }
                }
                mName?.addTextChangedListener(defaultTextWatcher)
                // Emoji are filtered out of the name field.
                InputUtil.filterEmoji(mName)//过滤表情
                var oldName = deviceBinded.nickName
                // The field starts with the current nickname, and oldName tracks the last
                // submitted value so an unchanged name sends no request.
                mName.Text(deviceBinded.nickName) //设置机器名字

                // 设置取消按钮
                val mNo: TextView? = dialog.findViewById(R.id.mNo)
                mNo?.click {
                    dialog.dismiss()
                }

                // 设置确认按钮
                val mOk: TextView? = dialog.findViewById(R.id.mOk)
                mOk?.click {
                    val nameText = mName?.text?.toString()?.trim() ?: ""
                    // A blank or whitespace-only name shows the hint and keeps the dialog open;
                    // the text watcher hides the hint again on the next edit.
                    if (nameText.isEmpty()) {
                        // 名称为空时显示提示
                        mTpis?.visibility = View.VISIBLE
                    } else {
                        if (nameText != oldName) {
                            oldName = nameText
                            setDeviceName(deviceBinded, nameText, position)
                        }
                        dialog.dismiss()
                    }
                }

                // Removing the watcher on dismiss detaches it from the EditText once the dialog is
                // gone.
                dialog.setOnDismissListener {
                    mName?.removeTextChangedListener(defaultTextWatcher)
                }

            }, isHide = false
        )
    }

    //修改设备名称
    private fun setDeviceName(deviceBinded: DeviceBinded,nameText:String,position: Int) {
        // The cloud rename runs first, and local caches change only in onResponse, so a failed
        // request leaves every local name untouched.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).setDeviceName(
            nameText,
            object : IoTCallback {
                // On failure nothing changes locally and the generic error toast is shown.
                override fun onFailure(ioTRequest: IoTRequest?, e: Exception?) {
                    mActivity?.runOnUiThread {
                        ToastUtil.showTextToas(mActivity,ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
                    }
                }

                override fun onResponse(ioTRequest: IoTRequest?, ioTResponse: IoTResponse?) {
                    // The callback can arrive off the main thread, so the list refresh and cache
                    // updates are posted to the UI thread.
                    mActivity!!.runOnUiThread(object : Runnable {
                        override fun run() {
                            requestHomeViewModel.getRobotByAccount(true)
                            val nickNameBean= robotNickName

                            // The new name is appended to the stored nickname list only when one
                            // already exists.
                            if(nickNameBean?.list !=null){
                                nickNameBean.list?.add(nameText)
                                setRobotNickNameList(nickNameBean)

                            }
                            // The DeviceBinded object is updated in place, so the adapter shows
                            // the new name before the list refetch returns.
                            deviceBinded.nickName = nameText
                            // 更新机器人名字缓存
                            setRobotName(deviceBinded.iotId, nameText)
                            // 同步设备扩展数据
                            setExtendedData(deviceBinded, nameText)

                        }
                    })
                }
            })
    }
    private fun setExtendedData(deviceBinded: DeviceBinded?, nameText: String) {
        // The name is also written to the device's extended data with a callback that does
        // nothing, so its outcome is not reported.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).setExtendedData(
            nameText,
            AliDefaultCallback(null, { _, _ -> })
        )
    }

    private fun showEmpty(isShow: Boolean) {
        // Exactly one of the two containers is visible: the empty layout when isShow is true, the
        // device layout otherwise.
        mViewBind.mHaveDataCon.visibility = if (isShow)  View.GONE else  View.VISIBLE
        mViewBind.mNotHaveCon.visibility = if (isShow)  View.VISIBLE else  View.GONE
    }


    /**
     * Rebuilds the dots from scratch on every call. For three names with position 1, dot 1 is a
     * 14dp orange dot and dots 0 and 2 are 6dp grey dots.
     */
    private fun setIndicators(position: Int, bannerList: ArrayList<String>?) {

        // 如果只有一个 也不需要指示
        if ((bannerList?.size ?: 0) <= 1) {
            // With zero or one device the indicator is hidden, so a single card shows no dot.
            mViewBind.mIndicator.visibility = View.GONE
            return
        } else {
            mViewBind.mIndicator.visibility = View.VISIBLE
        }

        // Old dots are removed first; without this, each scroll would append another full row of
        // dots.
        mViewBind.mIndicator.removeAllViews()
        for (i in bannerList!!.indices) {
            val view = View(context)
            view.background =
                if (position == i)
                     ContextCompat.getDrawable(
                         mActivity!!,
                         R.drawable.shape_indicator_orange
                     )
                else
                     ContextCompat.getDrawable(
                         mActivity!!,
                         R.drawable.shape_indicator_gray
                     )
            val layoutParams: LinearLayout.LayoutParams = if (position == i) {
                LinearLayout.LayoutParams(
                    ConvertUtils.dp2px(14f),
                    ConvertUtils.dp2px(14f)
                )
            } else {
                LinearLayout.LayoutParams(
                    ConvertUtils.dp2px(6f),
                    ConvertUtils.dp2px(6f)
                )
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            // Only dots after the first get the 18dp left margin, so the row starts flush with the
            // container.
            if (i != 0) {
                layoutParams.leftMargin = ConvertUtils.dp2px(18f)
            }


            view.layoutParams = layoutParams
            mViewBind.mIndicator.addView(view)
        }
    }
}
