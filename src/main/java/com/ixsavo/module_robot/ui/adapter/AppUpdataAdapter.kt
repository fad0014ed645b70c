/*
 * Shows one row per robot firmware update and lets the row start and follow that update. Binding a
 * row fills in the robot name, both versions and the release notes, may start the upgrade on its
 * own, and reads the robot's OTA state once; the button starts it by hand. Each path asks
 * IPCManager's device object: setOtaUpdata requests the upgrade, and getOtaUpdata returns JSON
 * that is parsed into OtaStep, whose status and upgradeProcess choose what the row shows. Progress
 * is followed by once-a-second polls kept per iotId in the shared disposables map, and a finished
 * upgrade is announced on the ROBOT_UPDATA event channel.
 */
package com.ixsavo.module_robot.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.Ota
import com.ixsavo.module_base.OtaStep
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.setAdapterAnimation
import com.ixsavo.module_base.util.applySchedulers
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.runOnUiThread
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Items are Ota records. The item type depends only on whether size is empty, both types use the
 * same layout, and convert fills in only type 1 rows.
 */
class AppUpdataAdapter(data: MutableList<Ota>) : BaseDelegateMultiAdapter<Ota, BaseViewHolder>(data) {
    /**
     * Type for items with a non-empty size; it is the only type that convert binds.
     */
    private val itemTypeWithSize = 1  // 类型1
    /**
     * Type for items with an empty size. It shares the layout of type 1 and has no branch in
     * convert, so such rows show the layout as inflated.
     */
    private val itemTypeWithoutSize = 2  // 类型2
    /**
     * Holds one polling subscription per robot (iotId). The status-check and click paths dispose
     * the robot's previous poll before they assign a new one.
     */
    val disposables = HashMap<String?, Disposable>()

    /**
     * Row callback that takes an Ota and an Int. It starts as a lambda that does nothing, so it is
     * never null, and setJumpClick replaces it.
     */
    private var jumpAction: (Ota, Int) -> Unit = { _, _ -> }

    constructor(data: MutableList<Ota>, showTag: Boolean) : this(data)

    /**
     * Runs once per adapter. The delegate must be set before getMultiTypeDelegate is read, because
     * the ?.let block registers the layouts only when a delegate is already stored.
     */
    init {
        //设置动画效果
        this.setAdapterAnimation(2)
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Ota>() {
            // The type comes from the item alone, not from its position. For example, an Ota with
            // a non-empty size gets type 1 and one with an empty size gets type 2, wherever it
            // sits in the list.
            override fun getItemType(data: List<Ota>, position: Int): Int {
                //根据数据绑定item类型，从而绑定布局ID
                return if (data[position].size.isNotEmpty()) {
                    itemTypeWithSize
                } else {
                    itemTypeWithoutSize
                }
            }
        })
        //绑定item类型对应的布局ID
        getMultiTypeDelegate()?.let {
            // Both types inflate updata_app_item, so the type only decides which branch of convert
            // runs.
            it.addItemType(itemTypeWithSize, R.layout.updata_app_item)
            it.addItemType(itemTypeWithoutSize, R.layout.updata_app_item)
        }
    }

    /**
     * Binds one row and starts any network work for it. The adapter calls this each time a holder
     * is bound, so the status read, the auto-start check and the click listener are all set up
     * again on every bind.
     */
    override fun convert(holder: BaseViewHolder, item: Ota) {
        //类型绑定
        when (holder.itemViewType) {
            // Only type 1 rows get here, and everything below, including the network calls, runs
            // on each such bind.
            itemTypeWithSize -> {
                // Marks which item this row currently shows, for polls that outlive the bind.
                holder.itemView.setTag(R.id.mUpdataTv, item)
                holder.setText(R.id.mRobotName, item.nickName)
                // Each version line is a string resource followed directly by the version, with
                // nothing added between them here.
                holder.setText(R.id.mCurrenVersion, ELContext.getContext().getString(R.string.resource_b9098433bf179a24ac464d3e4f9fb6bf) + (item.currentVersion))
                holder.setText(R.id.mUpdataversion, ELContext.getContext().getString(R.string.resource_38d0aef0cdf03e211ce7a7f4c07e75d6) + (item.firmwareVersion))
                // Reads the language stored under LANGUAGE in Hawk on every bind. When nothing is
                // stored, Hawk returns null, which falls into the else branch.
                val language = Hawk.get<Locale>("LANGUAGE")
                // The match uses equals. Only Locale.US gets the fixed English note. Locale.CHINA,
                // any other locale and null all show item.details, so Locale.UK, for example,
                // shows the details too.
                when (language) {
                    Locale.CHINA -> {
                        holder.setText(R.id.mBody, item.details)
                    }
                    Locale.US -> {
                        holder.setText(R.id.mBody, "Fixed issues and improved stability")
                    }
                    else -> {
                        holder.setText(R.id.mBody, item.details)
                    }
                }
                val mUpdataTv = holder.getView<AppCompatTextView>(R.id.mUpdataTv)
                // Reset on every bind because the holder may be a recycled one whose button an
                // earlier item left disabled. The branches below disable it again when needed.
                mUpdataTv.isEnabled = true
                //自动升级
                if (item.isAllUpdata) {
                    // Auto-start needs a battery value above 30, with a missing battery state
                    // counted as 0, and a work mode of 3 or 14. For example, battery 50 with mode
                    // 14 passes. Battery 30 with mode 3 fails because the test is strictly
                    // greater. A null workMode fails both equality tests.
                    if ((item.batteryState?.value ?: 0) > 30 && (item.workMode?.value == 3 || item.workMode?.value == 14)) {
                        // Disabled before the request is sent, so the button takes no press while
                        // the auto-started upgrade runs. It stays disabled until a later bind
                        // resets it.
                        mUpdataTv.isEnabled = false
                        // Started once: a later bind of this row does not send it again.
                        item.isAllUpdata = false
                        // setOtaUpdata takes a list of iotIds; here the list holds just this
                        // robot's id as a String.
                        var dataLists = ArrayList<String>()
                        dataLists.add(item.iotId.toString())
                        // The poll starts only on a non-null reply with code 200. Any other reply
                        // leaves the button disabled and starts nothing.
                        IPCManager.getInstance().getDevice(item.iotId).setOtaUpdata(dataLists, AliDefaultCallback { s, response ->
                            if (response != null && response.code == 200) {
                                // Polls immediately (initial delay 0) and then every 1000 ms until
                                // disposed; an earlier poll is stopped first.
                                disposables[item.iotId]?.dispose()
                                disposables[item.iotId] = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                                        .compose(applySchedulers())
                                        .subscribe {
                                            // Each tick sends a fresh status request for this
                                            // robot's deviceName, without waiting for the one
                                            // before.
                                            IPCManager.getInstance().getDevice(item.iotId).getOtaUpdata(item.deviceName, AliDefaultCallback { s, response ->
                                                if (response != null && response.code == 200) {
                                                    // A 200 reply with null data, or with data that
                                                    // parses to null, changes nothing for that tick, and
                                                    // the poll keeps going.
                                                    if (response.data != null) {
                                                        val otaStep = GsonWrapper.fromJson(response.data!!.toString(), OtaStep::class.java)
                                                        if (otaStep != null) {
                                                            // View changes go through context.runOnUiThread, so
                                                            // they happen on the main thread whichever thread
                                                            // the reply arrives on.
                                                            context.runOnUiThread {
                                                                val mUpdataTv = holder.getView<AppCompatTextView>(R.id.mUpdataTv)
                                                                // TO_BE_UPGRADED changes nothing, so polling
                                                                // continues. This poll writes progress onto the
                                                                // button itself rather than onto the three stage
                                                                // views that the other paths use.
                                                                when (otaStep.status) {
                                                                    "TO_BE_UPGRADED" -> {
                                                                    }
                                                                    "UPGRADING" -> {
                                                                        mUpdataTv.isEnabled = false
                                                                        // The button shows a stage label followed by the
                                                                        // percent. For example, progress 42 in
                                                                        // DEVICE_DOWNLOAD gives the download label then 42%.
                                                                        // Any stage other than the three named ones uses a
                                                                        // general label.
                                                                        when (otaStep.upgradeProcess) {
                                                                            "DEVICE_DOWNLOAD" -> {
                                                                                mUpdataTv.text = ELContext.getContext().getString(R.string.resource_7499ef586b057fe00dfee9bda85f278a) + otaStep.progress + "%"
                                                                            }
                                                                            "DEVICE_UPGRADE" -> {
                                                                                mUpdataTv.text = ELContext.getContext().getString(R.string.resource_5d4235bedd7c098af77bdbf29acc2d31) + otaStep.progress + "%"
                                                                            }
                                                                            "DEVICE_WRITE" -> {
                                                                                mUpdataTv.text = ELContext.getContext().getString(R.string.resource_3cee6222f54023a0ccde04f958701602) + otaStep.progress + "%"
                                                                            }
                                                                            else -> {
                                                                                mUpdataTv.text = ELContext.getContext().getString(R.string.resource_b2393cb75a6fed08d19c288790bd640a) + otaStep.progress + "%"
                                                                            }
                                                                        }

                                                                    }
                                                                    "FAILED" -> {
                                                                        // FAILED stops the poll and leaves the button
                                                                        // disabled, showing the failure text.
                                                                        disposables[item.iotId]?.dispose()
                                                                        mUpdataTv.isEnabled = false
                                                                        mUpdataTv.text = ELContext.getContext().getString(R.string.resource_469b4bc1396045f9d5676831b87cd161)
                                                                    }
                                                                    "SUCCEEDED" -> {
                                                                        // SUCCEEDED stops the poll and posts true on
                                                                        // ROBOT_UPDATA. This branch does not touch the row's
                                                                        // views.
                                                                        disposables[item.iotId]?.dispose()
                                                                        LiveEventBus.get<Boolean>("ROBOT_UPDATA").post(true)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            })
                                        }
                            }
                        })
                    } else {
                        // Auto-start was requested, but the battery or work-mode check failed. The
                        // dialog event is posted and isAllUpdata stays true, so every later bind
                        // of this row posts it again until the check passes.
                        LiveEventBus.get("ROBOT_POST_SHOW_DIALOG", Boolean::class.java).post(true)
                    }
                }
                // Runs on every type 1 bind, after the auto-start check and whether or not it
                // fired. One status read decides what the row shows now and, while the robot is
                // upgrading, starts the tag-checked poll.
                IPCManager.getInstance().getDevice(item.iotId).getOtaUpdata(item.deviceName, AliDefaultCallback { s, response ->
                    if (response != null && response.code == 200) {
                        if (response.data != null) {
                            // A null parse result is skipped by the next check, which leaves the
                            // row as bound.
                            var otaStep = Gson().fromJson(response.data!!.toString(), OtaStep::class.java)
                            if (otaStep != null) {
                                // TO_BE_UPGRADED shows a fixed waiting text on the button.
                                // UPGRADING shows the current stage once and then polls. FAILED
                                // shows the failure text. SUCCEEDED posts true on ROBOT_UPDATA.
                                // Any other status leaves the row as bound.
                                when (otaStep.status) {
                                    "TO_BE_UPGRADED" -> {
                                        context.runOnUiThread {
                                            holder.getView<AppCompatTextView>(R.id.mUpdataTv).text = "准备升级…"
                                        }
                                    }
                                    "UPGRADING" -> {
                                        // The first progress line is drawn at once from this
                                        // reply, so the row does not stay blank until the poll's
                                        // first tick returns.
                                        context.runOnUiThread {
                                            // The three stage views show one stage at a time: the
                                            // active one gets its label and percent, and the other
                                            // two are emptied. For example, progress 60 in
                                            // DEVICE_UPGRADE fills mDeviceUpgrade and clears
                                            // mDeviceDownload and mDeviceWrite.
                                            when (otaStep.upgradeProcess) {
                                                "DEVICE_DOWNLOAD" -> {
                                                    var text =
                                                        ELContext.getContext().getString(R.string.resource_7499ef586b057fe00dfee9bda85f278a) + otaStep.progress + "%"
                                                    holder.setText(R.id.mDeviceDownload, text)
                                                    holder.setText(R.id.mDeviceUpgrade, "")
                                                    holder.setText(R.id.mDeviceWrite, "")
                                                }
                                                "DEVICE_UPGRADE" -> {
                                                    var text =
                                                        ELContext.getContext().getString(R.string.resource_5d4235bedd7c098af77bdbf29acc2d31) + otaStep.progress + "%"
                                                    holder.setText(R.id.mDeviceUpgrade, text)
                                                    holder.setText(R.id.mDeviceDownload, "")
                                                    holder.setText(R.id.mDeviceWrite, "")
                                                }
                                                "DEVICE_WRITE" -> {
                                                    var text =
                                                        ELContext.getContext().getString(R.string.resource_3cee6222f54023a0ccde04f958701602) + otaStep.progress + "%"
                                                    holder.setText(R.id.mDeviceWrite, text)
                                                    holder.setText(R.id.mDeviceDownload, "")
                                                    holder.setText(R.id.mDeviceUpgrade, "")
                                                }
                                                else -> {
                                                    // A stage other than the three named ones shows the
                                                    // general label in mDeviceDownload.
                                                    var text =
                                                        ELContext.getContext().getString(R.string.resource_b2393cb75a6fed08d19c288790bd640a) + otaStep.progress + "%"
                                                    holder.setText(R.id.mDeviceDownload, text)
                                                }
                                            }
                                        }

                                        // Stops any earlier poll of this robot before the new
                                        // one replaces the reference. Without this, two
                                        // intervals would update the views at the same time.
                                        disposables[item.iotId]?.dispose()
                                        disposables[item.iotId] = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                                            .compose(applySchedulers())
                                            .subscribe {
                                                // Each tick repeats the status request. The poll
                                                // runs until it sees a final status, or until a
                                                // later bind or a click disposes it through the map.
                                                IPCManager.getInstance().getDevice(item.iotId)
                                                    .getOtaUpdata(item.deviceName, AliDefaultCallback { s, response ->
                                                        if (response != null && response.code == 200) {
                                                            if (response.data != null) {
                                                                // Same rule as the other polls: null data or a null
                                                                // parse result means this tick does nothing.
                                                                val otaStep = GsonWrapper.fromJson(
                                                                    response.data!!.toString(),
                                                                    OtaStep::class.java
                                                                )
                                                                if (otaStep != null) {
                                                                    // Both checks below run on the main thread, where
                                                                    // convert also sets the holder's tag, so the tag
                                                                    // read sees the latest bind.
                                                                    context.runOnUiThread {
                                                                        // FAILED or SUCCEEDED ends this poll. Only UPGRADING changes
                                                                        // the views, and only while the row still shows this item.
                                                                        if (otaStep.status == "FAILED" || otaStep.status == "SUCCEEDED") {
                                                                            disposables[item.iotId]?.dispose()
                                                                        }
                                                                        // This is an identity check with ===. Once the
                                                                        // holder has been bound to a different Ota object,
                                                                        // even one with equal fields, ticks for the old item
                                                                        // leave the views alone, while the poll itself keeps
                                                                        // running until disposed.
                                                                        if (otaStep.status == "UPGRADING" && holder.itemView.getTag(R.id.mUpdataTv) === item) {
                                                                            when (otaStep.upgradeProcess) {
                                                                                "DEVICE_DOWNLOAD" -> {
                                                                                    var text =
                                                                                        ELContext.getContext().getString(R.string.resource_7499ef586b057fe00dfee9bda85f278a) + otaStep.progress + "%"
                                                                                    holder.setText(
                                                                                        R.id.mDeviceDownload,
                                                                                        text
                                                                                    )
                                                                                    holder.setText(
                                                                                        R.id.mDeviceUpgrade,
                                                                                        ""
                                                                                    )
                                                                                    holder.setText(
                                                                                        R.id.mDeviceWrite,
                                                                                        ""
                                                                                    )
                                                                                }
                                                                                "DEVICE_UPGRADE" -> {
                                                                                    var text =
                                                                                        ELContext.getContext().getString(R.string.resource_5d4235bedd7c098af77bdbf29acc2d31) + otaStep.progress + "%"
                                                                                    holder.setText(
                                                                                        R.id.mDeviceUpgrade,
                                                                                        text
                                                                                    )
                                                                                    holder.setText(
                                                                                        R.id.mDeviceDownload,
                                                                                        ""
                                                                                    )
                                                                                    holder.setText(
                                                                                        R.id.mDeviceWrite,
                                                                                        ""
                                                                                    )
                                                                                }
                                                                                "DEVICE_WRITE" -> {
                                                                                    var text =
                                                                                        ELContext.getContext().getString(R.string.resource_3cee6222f54023a0ccde04f958701602) + otaStep.progress + "%"
                                                                                    holder.setText(
                                                                                        R.id.mDeviceWrite,
                                                                                        text
                                                                                    )
                                                                                    holder.setText(
                                                                                        R.id.mDeviceDownload,
                                                                                        ""
                                                                                    )
                                                                                    holder.setText(
                                                                                        R.id.mDeviceUpgrade,
                                                                                        ""
                                                                                    )
                                                                                }
                                                                                else -> {
                                                                                    // An unknown stage uses the general label in
                                                                                    // mDeviceDownload and clears the other two stage
                                                                                    // views.
                                                                                    var text =
                                                                                        ELContext.getContext().getString(R.string.resource_b2393cb75a6fed08d19c288790bd640a) + otaStep.progress + "%"
                                                                                    holder.setText(
                                                                                        R.id.mDeviceDownload,
                                                                                        text
                                                                                    )
                                                                                    holder.setText(
                                                                                        R.id.mDeviceUpgrade,
                                                                                        ""
                                                                                    )
                                                                                    holder.setText(
                                                                                        R.id.mDeviceWrite,
                                                                                        ""
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    })
                                            }
                                    }
                                    "FAILED" -> {
                                        // FAILED from the one-shot read shows the failure text
                                        // with the bg_press background. The button keeps the
                                        // enabled state set earlier in this bind, so a press goes
                                        // through the click check again.
                                        context.runOnUiThread {
                                            holder.setText(R.id.mUpdataTv, ELContext.getContext().getString(R.string.resource_469b4bc1396045f9d5676831b87cd161))
                                            holder.getView<AppCompatTextView>(R.id.mUpdataTv).background =
                                                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_press)
                                        }
                                    }
                                    "SUCCEEDED" -> {
                                        // SUCCEEDED from the one-shot read starts no poll. It only
                                        // posts true on ROBOT_UPDATA, and it posts again on each
                                        // later bind while the robot still reports SUCCEEDED.
                                        LiveEventBus.get("ROBOT_UPDATA", Boolean::class.java).post(true)
                                    }
                                }
                            }
                        }
                    }
                })

                // Manual start, with the same battery and work-mode check as auto-start. It
                // neither depends on isAllUpdata nor changes it.
                mUpdataTv.click {
                    // For example, battery 31 in mode 3 passes. Battery 80 in mode 5, or any
                    // battery with no workMode, fails and posts the dialog event.
                    if ((item.batteryState?.value ?: 0) > 30 && (item.workMode?.value == 3 || item.workMode?.value == 14)) {
                        // Disabled before the request, so further presses are ignored while it is
                        // pending. Only a later bind enables it again.
                        mUpdataTv.isEnabled = false
                        var dataLists = ArrayList<String>()
                        dataLists.add(item.iotId.toString())
                        // As in auto-start, the poll begins only after a non-null reply with code
                        // 200. Otherwise the button stays disabled and nothing polls.
                        IPCManager.getInstance()
                                .getDevice(item.iotId)
                                .setOtaUpdata(dataLists, AliDefaultCallback { s, response ->
                                    if (response != null && response.code == 200) {
                                        // One poll per robot is kept. An earlier one of this
                                        // robot, from a bind, is stopped before this one is stored.
                                        if (disposables[item.iotId] != null) {
                                            disposables[item.iotId]!!.dispose()
                                        }
                                        disposables[item.iotId] = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                                                .compose(applySchedulers())
                                                .subscribe {
                                                    // Each tick sends a fresh status request for this
                                                    // robot's deviceName. Null data or a null parse
                                                    // result skips the tick.
                                                    IPCManager.getInstance()
                                                            .getDevice(item.iotId)
                                                            .getOtaUpdata(
                                                                    item.deviceName,
                                                                    AliDefaultCallback { s, response ->
                                                                        if (response != null && response.code == 200) {
                                                                            if (response.data != null) {
                                                                                val otaStep = GsonWrapper.fromJson(
                                                                                        response.data!!.toString(),
                                                                                        OtaStep::class.java
                                                                                )
                                                                                if (otaStep != null) {
                                                                                    // All view changes run on the main thread through
                                                                                    // the adapter's context.
                                                                                    context.runOnUiThread {
                                                                                        // TO_BE_UPGRADED changes nothing, and polling
                                                                                        // continues. UPGRADING fills the matching stage view
                                                                                        // and empties the other two, in the same way as the
                                                                                        // bind poll.
                                                                                        when (otaStep.status) {
                                                                                            "TO_BE_UPGRADED" -> {
                                                                                            }

                                                                                            "UPGRADING" -> {
                                                                                                // For example, progress 75 in DEVICE_WRITE puts the
                                                                                                // write label and 75% in mDeviceWrite and clears
                                                                                                // mDeviceDownload and mDeviceUpgrade. An unknown
                                                                                                // stage uses the general label in mDeviceDownload.
                                                                                                when (otaStep.upgradeProcess) {
                                                                                                    "DEVICE_DOWNLOAD" -> {
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceDownload,
                                                                                                                ELContext.getContext().getString(R.string.resource_7499ef586b057fe00dfee9bda85f278a) + otaStep.progress + "%"
                                                                                                        )
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceUpgrade,
                                                                                                                ""
                                                                                                        )
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceWrite,
                                                                                                                ""
                                                                                                        )
                                                                                                    }
                                                                                                    "DEVICE_UPGRADE" -> {
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceUpgrade,
                                                                                                                ELContext.getContext().getString(R.string.resource_5d4235bedd7c098af77bdbf29acc2d31) + otaStep.progress + "%"
                                                                                                        )
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceDownload,
                                                                                                                ""
                                                                                                        )
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceWrite,
                                                                                                                ""
                                                                                                        )
                                                                                                    }
                                                                                                    "DEVICE_WRITE" -> {
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceWrite,
                                                                                                                ELContext.getContext().getString(R.string.resource_3cee6222f54023a0ccde04f958701602) + otaStep.progress + "%"
                                                                                                        )
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceDownload,
                                                                                                                ""
                                                                                                        )
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceUpgrade,
                                                                                                                ""
                                                                                                        )
                                                                                                    }
                                                                                                    else -> {
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceDownload,
                                                                                                                ELContext.getContext().getString(R.string.resource_b2393cb75a6fed08d19c288790bd640a) + otaStep.progress + "%"
                                                                                                        )
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceUpgrade,
                                                                                                                ""
                                                                                                        )
                                                                                                        holder.setText(
                                                                                                                R.id.mDeviceWrite,
                                                                                                                ""
                                                                                                        )
                                                                                                    }
                                                                                                }

                                                                                            }
                                                                                            "FAILED" -> {
                                                                                                // FAILED ends the poll first. It then shows the
                                                                                                // failure text, sets the bg_press background and
                                                                                                // disables the button. Unlike the one-shot FAILED
                                                                                                // case, no press is possible until the next bind.
                                                                                                if (disposables[item.iotId] != null) {
                                                                                                    disposables[item.iotId]!!.dispose()
                                                                                                }
                                                                                                holder.setText(
                                                                                                        R.id.mUpdataTv,
                                                                                                        ELContext.getContext().getString(R.string.resource_469b4bc1396045f9d5676831b87cd161)
                                                                                                )
                                                                                                holder.getView<AppCompatTextView>(R.id.mUpdataTv).background =
                                                                                                        ContextCompat.getDrawable(
                                                                                                                context,
                                                                                                                R.drawable.bg_press
                                                                                                        )
                                                                                                holder.getView<AppCompatTextView>(R.id.mUpdataTv).isEnabled =
                                                                                                        false
                                                                                            }
                                                                                            "SUCCEEDED" -> {
                                                                                                // SUCCEEDED ends the poll, so no further status
                                                                                                // requests are sent, and then posts an empty String
                                                                                                // on ROBOT_UPDATA.
                                                                                                if (disposables[item.iotId] != null) {
                                                                                                    disposables[item.iotId]!!.dispose()
                                                                                                }
                                                                                                LiveEventBus.get<String>("ROBOT_UPDATA")
                                                                                                        .post("")
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    })
                                                }
                                    }
                                })
                    } else {
                        // The check failed on click. No request is sent, the dialog event is
                        // posted and the button stays enabled, so the user can press again.
                        LiveEventBus.get("ROBOT_POST_SHOW_DIALOG", Boolean::class.java).post(true)
                    }
                }

            }
        }


    }

    /**
     * Replaces the row callback; each call overwrites the previous one.
     */
    fun setJumpClick(inputJumpAction: (Ota, Int) -> Unit) {
        jumpAction = inputJumpAction
    }
}
