/*
 * Shows one finished cleaning record: summary figures from the record and a map rebuilt from a
 * record file fetched from OSS. initData reads the device's thing info, builds a signed request
 * and asks for temporary OSS credentials; the observer set in createObserver initializes OssUtil
 * with them and downloads the object named by the record's content. The downloaded JSON is parsed
 * three ways: into robotMap for the map and path, into mAutoAreas for named areas, and into
 * slipperyInfoDataList for exception points. Exception points are clustered per category and drawn
 * as tappable overlay flags that open tip dialogs.
 */
package com.ixsavo.module_robot.ui.clean

import android.app.AlertDialog
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.utils.CoordinateConversionUtil
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ldrobot.base_library.widget.map.OnSweepMapSurfaceViewWrap
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils
import com.ixsavo.module_base.CleanRcordDto
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.DeviceStsByUserReq
import com.ixsavo.module_base.EditMap
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.SlipperyInfo
import com.ixsavo.module_base.StsOss
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.module_base.util.DateJavaUtil
import com.ixsavo.module_base.util.DensityUtil
import com.ixsavo.module_base.util.getSecondTimestampTwo
import com.ixsavo.module_base.util.md5
import com.ixsavo.module_base.util.OssUtil
import com.ixsavo.module_base.util.dbscansd.DBScan
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.view.banner.CircleIndicator1
import com.ixsavo.module_base.view.banner.DataBean
import com.ixsavo.module_base.view.banner.ImageAdapter
import com.ixsavo.module_base.weigt.map.MyLDMapUtils
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityCelanDetailsBinding
import com.ixsavo.module_robot.viewmodel.request.RequestCleanViewModel
import com.ixsavo.module_robot.viewmodel.state.CleanViewModel

import landeno.view.banner.DataBeanAction

import java.net.URLDecoder
import java.util.Date

import org.json.JSONArray

class CleanDetailsActivity : BaseActivity<CleanViewModel, ActivityCelanDetailsBinding>() {

    /**
     * Sends the credentials request built in initData; its result arrives through
     * deviceStsByUserReqCallback in createObserver.
     */
    private val requestCleanViewModel: RequestCleanViewModel by viewModels()

    /**
     * Stays null until the OSS download is parsed, and refMap does nothing while it is null.
     */
    var robotMap: RobotMap?=null

    var ldMapUtils: LDMapUtils? = null
    /**
     * Supplies the summary fields read in loadMap and the OSS object key; when null, the summary
     * texts are blank and the key is an empty string.
     */
    @JvmField
    var cleanRecord: CleanRcordDto?=null;
    /**
     * Its iotId selects the device for getThingInfo and its deviceName goes into the credentials
     * request.
     */
    @JvmField
    var deviceBinded: DeviceBinded?=null
    /**
     * Filled by refreshAutoArea and handed to the map in onSetMapComplete.
     */
    val mAutoAreas = ArrayList<SweepArea>()
    /**
     * Replaced wholesale by parseSlipperyInfo; flags are drawn from it both by the MyLDMapUtils
     * callback and by onSetMapComplete.
     */
    var slipperyInfoDataList: MutableList<SlipperyInfo> = mutableListOf()


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mDatabind!!.mActionBar).statusBarDarkFont(true)
            .init()
        loadMap()

        mDatabind.mActionBar.setLeftClick {
            finish()
        }
    }

    private fun loadMap() {

        // The callback redraws the exception flags from whatever the list holds at the moment
        // MyLDMapUtils invokes it.
        ldMapUtils = MyLDMapUtils(_mActivity) {
            addCleanExceptionFlagPoint(slipperyInfoDataList)
        }
        ldMapUtils?.setPathSwitch(arrayListOf("1", "3", "4"))
        ldMapUtils?.setPathColor("#FFFFFF")

        //地图色彩
        val mapColor = "#F7F8F9"
        val channelColor = "#222222"
        val closedDoorAreaColor = "#C2CEE6"
        //设置地图色彩
        ldMapUtils?.setMapColors(mapColor, channelColor, closedDoorAreaColor)
        //地图是否是自动区域
        ldMapUtils?.setAuto(true);
        //设置类型
        ldMapUtils?.setType(0)
        // addView later reads this surface view's map, scale and origin to place flags, so it must
        // exist before any flag is drawn.
        mDatabind.mMap?.addView(ldMapUtils?.mAutoSweepMapSurfaceView)

        mDatabind!!.mTotalArea?.text = cleanRecord?.cleanArea
        // Start and end are Unix seconds (the start is multiplied by 1000 below for a millisecond
        // stamp); a missing value counts as 0.
        val endCleanTimeLong = cleanRecord?.endCleanTime?.toLong() ?: 0L
        val startCleanTimeLong = cleanRecord?.startCleanTime?.toLong() ?: 0L
        // Integer division truncates to whole minutes, e.g. start 1000 and end 1150 give 150 / 60
        // = 1.
        val finalTime = (endCleanTimeLong - startCleanTimeLong) / 60
        mDatabind!!.mTotalTime?.text =  finalTime.toString()
        val startTime: Long? = cleanRecord?.startCleanTime?.toLong()
        mDatabind!!.mEndTime?.text = startTime?.let { DateJavaUtil.stampToDateSort((it * 1000).toString()) }
        // Only the exact string "0" picks the red icon and first text; any other value, including
        // null, picks the other branch.
        if(cleanRecord?.cleanOver == "0"){
            mDatabind!!.mCleanTypeIv?.setImageResource(R.mipmap.checked_clean_red)
            mDatabind!!.mCleanType?.text = ELContext.getContext()
                .getString(R.string.resource_98a42802771118a94bd62209fff3beeb)
        } else{
            mDatabind!!.mCleanTypeIv?.setImageResource(R.mipmap.checked_clean)
            mDatabind!!.mCleanType?.text = ELContext.getContext()
                .getString(R.string.resource_dc877a529668e6c97d91c98f0b2b1121)
        }

        // Only onSetMapComplete does work here; the other overrides just forward to the base
        // class.
        ldMapUtils?.setOnSurfaceCreatedListener(object : OnSweepMapSurfaceViewWrap() {

            override fun onDeleteSweepArea() {
                super.onDeleteSweepArea()

            }
            override fun autoClickSweepArea(autoId: Int, state: Boolean) {
                super.autoClickSweepArea(autoId, state)
            }
            override fun onError(errorCode: Int) {
                super.onError(errorCode)

            }
            override fun onSetMapComplete() {
                super.onSetMapComplete()
                // The observer calls refreshAutoArea before refMap, so the areas are normally
                // filled by the time the map it sets reports completion.
                ldMapUtils?.setAutoAreaInfo(mAutoAreas,true)
                // If exception points have not been parsed yet, nothing is drawn here and the
                // flags come only from the MyLDMapUtils callback.
                if(slipperyInfoDataList.size>0){
                    addCleanExceptionFlagPoint(slipperyInfoDataList)
                }
            }

            override fun changeSelectAreaState() {

            }
            override fun clickSweepArea(sweepArea: SweepArea?, isFirst: Boolean) {
                super.clickSweepArea(sweepArea, isFirst)
            }

        })
    }

    fun refMap() {
        if (robotMap != null) {
            // Posted to the UI thread because refMap is called from the OSS download callback.
            _mActivity?.runOnUiThread {
                ldMapUtils?.setSweepMap(robotMap?.data)
                // -1 is passed when the record has no pathId.
                val pathId = robotMap?.data?.pathId ?: -1
                ldMapUtils?.setPathId(pathId)

                // Each entry is read as [x, y], e.g. [[10,20],[11,20]] becomes Point(10,20),
                // Point(11,20); an entry shorter than two elements throws.
                val lists: Array<IntArray> = robotMap?.data?.posArray ?: arrayOf()
                val posListCor = ArrayList<Point>()
                lists.forEach {
                    posListCor.add(Point(it.get(0), it.get(1)))
                }
                ldMapUtils?.setSweepPath(posListCor)
            }
        }
    }

    override fun initData() {
         // Only a response with code 200 and a non-null parsed ThingInfo leads to the credentials
         // request; otherwise nothing further loads.
         IPCManager.getInstance().getDevice(deviceBinded?.iotId).getThingInfo(AliDefaultCallback(callback = { request, response ->
            if(response?.code==200){
                var thingInfo =
                    Gson().fromJson(
                        response?.data.toString(),
                        ThingInfo::class.java,
                    )
                if(thingInfo!=null){
                    val userToken = getUserToken()
                    val accountId = com.ixsavo.module_base.util.getUserId()
                    // An absent device name is sent as an empty string.
                    val deviceName = deviceBinded?.deviceName?:""
                    val date = Date()
                    // Both timestamp calls use the same Date, so the hashed part and the appended
                    // suffix carry the same second value: sign = md5(secret + ts) + ts.
                    val decodeContent=thingInfo.deviceSecret+getSecondTimestampTwo(date)
                    val sign=md5(decodeContent)+getSecondTimestampTwo(date)
                    val  req = DeviceStsByUserReq(deviceName, sign, accountId, userToken)
                    requestCleanViewModel.getDeviceStsByUser(req)
                }
            }
        }))
    }

    override fun createObserver() {
        super.createObserver()
        //获取OSS临时凭证回调数据
        requestCleanViewModel.deviceStsByUserReqCallback.observe(
            this,
            Observer { resultState ->
                if (resultState.isSuccess() == true) {
                    // Credentials must be set before OssUtil.get below; a missing field becomes
                    // the text "null" through toString.
                    OssUtil.init(
                        _mActivity,
                        (resultState.data as StsOss?)?.accessKeyId.toString(),
                        (resultState.data as StsOss?)?.accessKeySecret.toString(),
                        (resultState.data as StsOss?)?.securityToken.toString(),
                        (resultState.data as StsOss?)?.endpoint.toString()
                    )
                    // The callback order matters: refreshAutoArea fills mAutoAreas before refMap
                    // triggers the map's completion callback that applies them.
                    OssUtil.get(
                        (resultState.data as StsOss?)?.bucketName ?: "",
                        cleanRecord?.content ?: ""
                    ) {
                        robotMap = Gson().fromJson(it, RobotMap::class.java)
                        refreshAutoArea(it)
                        refMap()
                        parseSlipperyInfo(it)
                    }
                }
            })
    }

    //显示自动区域
    fun refreshAutoArea(robotInfo: String) {
        // Any parse failure is swallowed; if it happens before clear, mAutoAreas keeps its
        // previous contents.
        try {
            //将jsonstring转换为jsonObject，再获取data的json
            val jsonObject = JSONObject.parse(robotInfo) as JSONObject
            val dataJsonString = jsonObject.getString("data")
            val editMap = Gson().fromJson(dataJsonString, EditMap::class.java)
            //区域名称需要decode解析
            editMap?.autoAreaValue?.forEach {
                // Names arrive URL-encoded, so "Kitchen+1" decodes to "Kitchen 1".
                it.name = URLDecoder.decode(it.name, "UTF-8")
            }
            mAutoAreas.clear()
            mAutoAreas.addAll(editMap?.autoAreaValue ?: listOf())
        } catch (s: Exception) {

        }
    }

    /**
     * Unlike refreshAutoArea this is not wrapped in try, so "data" must be a JSON object and each
     * entry must have State, X and Y or an exception propagates.
     */
    fun parseSlipperyInfo(robotInfo: String) {
        //将jsonstring转换为jsonObject，再获取data的json
        val jsonObject = JSONObject.parse(robotInfo) as JSONObject
        val dataJsonString = jsonObject.get("data") as JSONObject
        var more_clean_info  =  dataJsonString.getString("more_clean_info")
        // A missing more_clean_info parses as an empty array and leaves the list empty; the string
        // is re-read with org.json.
        val jsonArray = JSONArray(more_clean_info ?: "[]")
        slipperyInfoDataList.clear()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val state = jsonObject.getString("State")
            val x = jsonObject.getInt("X")
            val y = jsonObject.getInt("Y")
            var slipperyInfoBean =  SlipperyInfo(state=state,x = x,y = y)
            slipperyInfoDataList.add(slipperyInfoBean)
        }
    }

    /**
     * Sorts points into two categories by state, drops unrecognized states, and runs each
     * non-empty category through DBScan so each SlipperyInfo it returns gets one flag.
     */
    private fun addCleanExceptionFlagPoint(slipperyInfoDataList: MutableList<SlipperyInfo>) {
        // Removal is posted to the UI thread first, and each addView posts after it, so old flags
        // are cleared before new ones appear.
        runOnUiThread { // 在这里进行UI更新操作
            if (mDatabind!!.mMapOverLay!!.childCount > 0) {
                mDatabind!!.mMapOverLay!!.removeAllViews()
            }
        }
        //阻塞移动数据
        val blockedData = mutableListOf<SlipperyInfo>()
        //预警打滑
        val slipperyData = mutableListOf<SlipperyInfo>()
        for(data in slipperyInfoDataList){
            when (data.state) {
                "BASE_ESCAPE","PFS_ESCAPING","BASE_VIRTUAL_ESCAPE"  -> {
                    blockedData.add(data)
                }
                "PFS_AESCAPING","BASE_NO_TIME_NO_MOVE","WFS_DEAL_SKIDING"  -> {
                    slipperyData.add(data)
                }
                else -> {
                }
            }
        }


        if(blockedData.size>0){
            // Each returned item is drawn as a blocked-movement flag.
            var dBScan =  DBScan(1000.00,1).DBScanFun(blockedData)
            for(info in dBScan){
                addView(info,SLIPPERYINFO.BLOCKED_MOVEMENT)
            }
        }

        if(slipperyData.size>0){
            // Same clustering for the slippery category, drawn with the slippery text and icon.
            var dBScan =  DBScan(1000.00,1).DBScanFun(slipperyData)
            for(info in dBScan){
                addView(info,SLIPPERYINFO.SLIPPERY)
            }
        }
    }

    /**
     * Builds one flag view for a point and places it on the overlay; x and y must be non-null, and
     * the map scale must be set or the !! throws.
     */
    private fun addView(procedureInfo: SlipperyInfo,info: SLIPPERYINFO) {
        runOnUiThread { // 在这里进行UI更新操作
            var localPoint = Point(procedureInfo.x!!, procedureInfo.y!!)
            // Converts map coordinates to pixels using the surface view's current map, scale and
            // origin.
            val point = CoordinateConversionUtil.pointToPixel(
                localPoint,
                ldMapUtils?.mAutoSweepMapSurfaceView?.mSweepMap,
                ldMapUtils?.mAutoSweepMapSurfaceView?.mMapScale!!,
                ldMapUtils?.mAutoSweepMapSurfaceView?.mMapOriginPoint
            )
            val originPointF = ldMapUtils?.mAutoSweepMapSurfaceView?.mMapOriginPoint
            val mMapScale = ldMapUtils?.mAutoSweepMapSurfaceView?.mMapScale
            val flagView = LayoutInflater.from(this)
                .inflate(R.layout.view_slippery_info, null, false)
            val textView = flagView.findViewById<View>(R.id.slipperyText) as AppCompatTextView
            val drawable = textView.background
            // The text background must be a GradientDrawable or this cast throws.
            val gradientDrawable = drawable as GradientDrawable
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.color_FF3787F6_2))
            when (info) {
                SLIPPERYINFO.BLOCKED_MOVEMENT -> {
                    (flagView.findViewById<View>(R.id.slipperyText) as AppCompatTextView).text =
                        getString(R.string.resource_blocked_movement)
                    var slipperyIcon = flagView.findViewById<View>(R.id.slipperyIcon) as ImageView
                    slipperyIcon.setImageResource(R.mipmap.icon_dh)
                }
                SLIPPERYINFO.SLIPPERY -> {
                    (flagView.findViewById<View>(R.id.slipperyText) as AppCompatTextView).text =
                        getString(R.string.resource_slippery)
                    var slipperyIcon = flagView.findViewById<View>(R.id.slipperyIcon) as ImageView
                    slipperyIcon.setImageResource(R.mipmap.icon_ydsz)
                }
            }
            // Shifts left by half the app screen width, e.g. point.x 700 on a 1080px screen gives
            // x 160.
            flagView.x = point.x.toFloat() - ScreenUtils.getAppScreenWidth() / 2
            // Net upward shift of 56dp (up 68, down 12); at density 3 that is 168px.
            flagView.y = point.y.toFloat() - DensityUtil.dip2px(
                this,
                68f
            ) + DensityUtil.dip2px(this, 12f)
            // Both the item and its icon open the same dialog for the flag's category.
            flagView.findViewById<View>(R.id.slipperyItem).setOnClickListener {
                showTipDialog(info)
            }
            flagView.findViewById<View>(R.id.slipperyIcon).setOnClickListener {
                showTipDialog(info)
            }
            mDatabind!!.mMapOverLay!!.addView(flagView)
            mDatabind!!.mMapOverLay?.requestLayout()
        }
    }

    /**
     * Held so showTipDialog can refuse to open a second dialog while one is showing.
     */
    private var dialog: AlertDialog? = null

    private fun showTipDialog(slipperyInfo: SLIPPERYINFO) {
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        if (slipperyInfo == SLIPPERYINFO.BLOCKED_MOVEMENT) {
            dialog = showCustomAlertDialog(R.layout.dialog_movement_abort, {
                // Pages come from DataBeanAction and are shown in a banner tied to the activity
                // lifecycle.
                val list = DataBeanAction.getMovementAbortData()
                val adapter = ImageAdapter(list as MutableList<DataBean>?)
                val banner =
                    it.findViewById<Banner<DataBean, ImageAdapter>>(R.id.banner)
                banner.setAdapter(adapter)
                banner.addBannerLifecycleObserver(this)
                banner.setIndicator(CircleIndicator1(_mActivity))
                banner.setIndicatorSpace(BannerUtils.dp2px(16f))
                banner.setIndicatorSelectedColor(
                    ContextCompat.getColor(this, R.color.color_33222222))
                banner.setIndicatorNormalColor(
                    ContextCompat.getColor(this, R.color.color_33222222))
                banner.setIndicatorNormalWidth(
                    BannerUtils.dp2px(6f))
                banner.setIndicatorSelectedWidth(
                    BannerUtils.dp2px(6f))
                it.findViewById<View>(R.id.mNext).click {
                    movementNextAction(it)
                }
            })
        } else if (slipperyInfo == SLIPPERYINFO.SLIPPERY) {
            val list =
                DataBeanAction.getSlipperyAbortData()
            // The page count picks the layout: one page uses dialog_slippery, more use
            // dialog_slippery2, and an empty list shows nothing and leaves dialog unchanged.
            if ((list.size == 1)) {
                dialog = showCustomAlertDialog(R.layout.dialog_slippery, {
                    it.slipperyDialogAction(list)
                })
            } else if (list.size > 1) {
                dialog = showCustomAlertDialog(R.layout.dialog_slippery2, {
                    it.slippery2DialogAction(list,this)
                })
            }
        }
    }

    /**
     * Chooses the flag's text, icon and which tip dialog opens.
     */
    enum class SLIPPERYINFO {
        BLOCKED_MOVEMENT,
        SLIPPERY
    }
}
