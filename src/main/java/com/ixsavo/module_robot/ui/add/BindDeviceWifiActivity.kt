/*
 * Collects the Wi-Fi name and password to use when binding a device. On every resume it clears the
 * remember checkbox and requests location and network permissions through PermissionX. If all are
 * granted, it checks that system location is on, reads the current SSID through AddDeviceBiz, and
 * prefills the name and any password stored in Hawk under "wifiPwdPrefix-<ssid>". If any
 * permission is denied, the screen finishes. Next saves or deletes the stored password according
 * to the checkbox, then opens "/robot/binddevice" with the name and password.
 */
package com.ixsavo.module_robot.ui.add

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.util.Text
import com.ixsavo.module_base.ext.loadHtml
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.view.DefaultTextWatcher
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityBindDeviceWifiBinding
import com.ixsavo.module_robot.view.CustomDialogFragment
import com.ixsavo.module_robot.viewmodel.state.AddDeviceViewModel
import com.ixsavo.router.JumpUtils

class BindDeviceWifiActivity :
    BaseActivity1<AddDeviceViewModel, ActivityBindDeviceWifiBinding>() {
    var list = mutableListOf<String>()
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mViewBind.mActionBar)
            .statusBarDarkFont(true).init()

        mViewBind.tipsTv?.loadHtml(
            ELContext.getContext().getString(R.string.resource_5934ab97eddaad90adbf1f02920e06ee)
        )
        mViewBind.mRecyclerView.layoutManager = LinearLayoutManager(this@BindDeviceWifiActivity)
        mViewBind.mNext.click {
            // A blank name makes the click do nothing. The text watcher below also marks the
            // button unclickable in that case.
            if (mViewBind.mWifiName.text.isNullOrBlank()) {

            } else {
                // The checkbox state lives only in the view tag. Comparing with true means a null
                // tag counts as unchecked.
                if (mViewBind.cbIv.tag == true){
                    // The storage key is built from the typed name. For example, the SSID "Home"
                    // gives the key "wifiPwdPrefix-Home".
                    Hawk.put("wifiPwdPrefix-${mViewBind.mWifiName.text}",mViewBind.mPwd.text.toString())
                }else{
                    // Unchecking removes any password remembered earlier for this name, so it is
                    // not prefilled next time.
                    Hawk.delete ("wifiPwdPrefix-${mViewBind.mWifiName.text}")
                }
                JumpUtils.JumpActivity(
                    this@BindDeviceWifiActivity,
                    "/robot/binddevice",
                    mViewBind.mWifiName.text.toString(),
                    mViewBind.mPwd.text.toString()
                )
            }
        }

        mViewBind.mActionBar.setLeftClick {
            finish()
        }
        // The image and the tag are flipped together. Both the Next handler and setWifi read the
        // tag.
        mViewBind.cbIv.click {
            if (mViewBind.cbIv.tag == true) {
                mViewBind.cbIv.setImageResource(R.mipmap.checked_no)
                mViewBind.cbIv.tag = false
            } else {
                mViewBind.cbIv.setImageResource(R.mipmap.checked_ok)
                mViewBind.cbIv.tag = true
            }
        }
        // Restyles Next and toggles its clickability on every edit, based on whether the name is
        // blank.
        mViewBind.mWifiName.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                if (mViewBind.mWifiName.text.isNullOrBlank()) {
                    mViewBind.mNext.setBackgroundResource(R.drawable.btn_bg_lightblue_shape)
                    mViewBind.mNext.isClickable = false
                } else {
                    mViewBind.mNext.setBackgroundResource(R.drawable.button_selector)
                    mViewBind.mNext.isClickable = true
                }
            }
        })

    }

    private fun initPermissionX() {
        // A rationale dialog is shown before the system prompt. All outcomes go to
        // onPermissionResult.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE
            )
            .explainReasonBeforeRequest()
            .setDialogTintColor(
                ContextCompat.getColor(this, R.color.color_598CF9),
                Color.parseColor("#8ab6f5")
            )
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                showExplainReason(
                    scope,
                    deniedList,
                    beforeRequest
                )
            }
            .onForwardToSettings { scope, deniedList -> showForwardToSettings(scope, deniedList) }
            .request { allGranted, grantedList, deniedList ->
                onPermissionResult(
                    this,
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
    }

    private fun showExplainReason(scope: ExplainScope, deniedList: List<String>, b: Boolean) {
        val message =
            ELContext.getContext().getString(R.string.resource_4bfbe2823737fbc722cd0cb58e808088)

        // Shows the rationale dialog for the still-denied permissions, using the first label as
        // the positive button and the second as the negative.
        scope.showRequestReasonDialog(
            deniedList,
            message,
            ELContext.getContext().getString(R.string.resource_906c72ea22f3954c1291b57337083635),
            ELContext.getContext().getString(R.string.resource_f737abc2b51798d285f512590b0d7d36)
        )
    }

    private fun showForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        val message =
            ELContext.getContext().getString(R.string.resource_ead1c2e93faa2b73e618b74232240c9c)
        // Used when permissions were denied permanently. CustomDialogFragment receives the message
        // and the denied list.
        scope.showForwardToSettingsDialog(CustomDialogFragment(message, deniedList))
    }

    private fun onPermissionResult(
        activity: BindDeviceWifiActivity,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // Only a full grant continues to the location check. Any denial closes the screen.
        if (allGranted) {
            checkLocationPermission()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The checkbox is reset before the permission flow, so setWifi can set it from storage.
        // This flow runs again each time the user returns, for example from Settings.
        mViewBind.cbIv.setImageResource(R.mipmap.checked_no)
        mViewBind.cbIv.tag = false
        initPermissionX()
    }

    private fun checkLocationPermission() {
        if (isLocationEnabled()) {
            setWifi()
        } else {
            // When location is off, the dialog lists a fixed set of permissions and its action
            // opens location settings. The next onResume runs the check again.
            CustomDialogFragment(ELContext.getContext().getString(R.string.resource_ead1c2e93faa2b73e618b74232240c9c), arrayListOf<String>().apply {
                add(Manifest.permission.ACCESS_FINE_LOCATION)
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
                add(Manifest.permission.ACCESS_NETWORK_STATE)
                add(Manifest.permission.ACCESS_WIFI_STATE)
                add(Manifest.permission.CHANGE_NETWORK_STATE)
                add(Manifest.permission.CHANGE_WIFI_STATE)

            }) {
                try {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                } catch (e: Exception) {
                    // Falls back to the general settings screen if the location settings screen
                    // cannot be started.
                    val intent = Intent(Settings.ACTION_SETTINGS)
                    startActivity(intent)
                }
            }
                .show(supportFragmentManager, "bindDeviceWifi")
        }
    }

    private fun isLocationEnabled(): Boolean {
        var locationMode = 0
        val locationProviders: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // On API 19 and above, location is on when the mode is anything but
                // LOCATION_MODE_OFF. A missing setting counts as disabled.
                locationMode = Settings.Secure.getInt(
                    contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            locationProviders = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            // On older versions, a null or empty provider list means no location provider is
            // allowed.
            return !TextUtils.isEmpty(locationProviders)
        }
    }


    private fun setWifi() {
        // 获取WIFI名
        val currentSsid: String? = AddDeviceBiz.getInstance().getCurrentSsid(this)
        // A returned value containing "unknown ssid" is treated as unreadable. The typed name is
        // then used as the lookup key, and the name field is left alone.
        val ssidUnknown = currentSsid != null && currentSsid.contains("unknown ssid")
        // Example: if the SDK returns a value containing "unknown ssid" and the user typed
        // "Office", then ssid is "Office". Otherwise it is the SDK value.
        val ssid = if (ssidUnknown) mViewBind.mWifiName.text.toString() else currentSsid
        if (ssidUnknown) {
        } else {
            findViewById<EditText>(R.id.mWifiName)?.Text(currentSsid)
        }

        // A null or blank SSID skips the password lookup, so the checkbox stays as onResume left
        // it.
        if (ssid.isNullOrBlank()) {
        } else {
            // Hawk returns null when nothing was stored under this key.
            val password = Hawk.get<String>("wifiPwdPrefix-$ssid")
            // When the SSID was read, the password field is cleared first, so a password left over
            // from another network does not stay when none is saved for this SSID.
            if (!ssidUnknown) findViewById<EditText>(R.id.mPwd)?.setText("")
            // The checkbox ends up checked only when a non-blank saved password exists, so Next
            // will keep saving it.
            if (password.isNullOrBlank()) {
                mViewBind.cbIv.setImageResource(R.mipmap.checked_no)
                mViewBind.cbIv.tag = false
            } else {
                mViewBind.cbIv.setImageResource(R.mipmap.checked_ok)
                // For an unreadable SSID, the field was not cleared above, so a typed password is
                // replaced only when a saved one exists.
                findViewById<EditText>(R.id.mPwd).Text(password)
                mViewBind.cbIv.tag = true
            }
        }

    }

    override fun initData() {

    }
}
