// Stand-in for the Aliyun device-center SDK's soft-AP provisioning (not served): the phone's
// current Wi-Fi comes from WifiManager; provisioning joins the access point of a robot waiting to
// be set up (its name starts with a configured prefix), hands it the router's name and password,
// and the robot joins the router or fails, as the IoT cloud stand-in decides from its seed. Each
// stage is reported to the listener on the main looper.
package com.aliyun.alink.business.devicecenter.api.add

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter
import com.aliyun.alink.business.devicecenter.base.DCErrorCode
import com.aliyun.iot.cloud.IoTCloud

class DeviceInfo {
    var productKey: String? = null
    var deviceName: String? = null
    var protocolVersion: String? = null
    var linkType: String? = null
}

enum class ProvisionStatus {
    SAP_NEED_USER_TO_CONNECT_DEVICE_AP,
    SAP_CONNECTED_TO_DEVICE_AP,
    SAP_RECOVERED_WIFI
}

interface IAddDeviceListener {
    fun onPreCheck(isPassed: Boolean, dcErrorCode: DCErrorCode?)
    fun onProvisionPrepare(prepareType: Int)
    fun onProvisioning()
    fun onProvisionStatus(provisionStatus: ProvisionStatus?)
    fun onProvisionedResult(isSuccess: Boolean, deviceInfo: DeviceInfo?, dcErrorCode: DCErrorCode?)
}

object AddDeviceBiz {
    private val main = Handler(Looper.getMainLooper())
    private var listener: IAddDeviceListener? = null

    fun getInstance() = this

    /** The SSID of the network the phone is on, without quotes ("<unknown ssid>" when none). */
    fun getCurrentSsid(context: Context): String? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifi.connectionInfo?.ssid?.removeSurrounding("\"")
    }

    fun setDevice(device: DeviceInfo) {}

    /** Checks and then asks the app for the router's name and password (prepare type 1). */
    fun startAddDevice(context: Context, listener: IAddDeviceListener) {
        this.listener = listener
        report { it.onPreCheck(true, null); it.onProvisionPrepare(1) }
    }

    fun toggleProvision(ssid: String?, password: String?, timeoutSeconds: Int) {
        val prefixes = ProvisionConfigCenter.getInstance().configuration.deviceApPrefixList
        report { it.onProvisioning() }
        val robot = IoTCloud.waitingRobot(prefixes)
        if (robot == null) {
            report { it.onProvisionedResult(false, null, DCErrorCode("DEVICE_AP_NOT_FOUND", "no robot access point found")) }
            return
        }
        report { it.onProvisionStatus(ProvisionStatus.SAP_CONNECTED_TO_DEVICE_AP) }
        val error = IoTCloud.provision(robot, ssid, password)
        report { l ->
            if (error != null) {
                l.onProvisionedResult(false, null, DCErrorCode("PROVISION_FAILED", error))
            } else {
                l.onProvisionStatus(ProvisionStatus.SAP_RECOVERED_WIFI)
                l.onProvisionedResult(true, DeviceInfo().apply { productKey = robot.first; deviceName = robot.second }, null)
            }
        }
    }

    fun stopAddDevice() {
        listener = null
    }

    /** Calls the listener on the main looper unless provisioning was stopped meanwhile. */
    private fun report(call: (IAddDeviceListener) -> Unit) {
        val current = listener ?: return
        main.post { if (listener === current) call(current) }
    }
}
