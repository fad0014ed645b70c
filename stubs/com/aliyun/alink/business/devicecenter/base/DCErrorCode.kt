// Stand-in for the Aliyun device-center SDK's DCErrorCode (not served): why provisioning or a
// token request failed.
package com.aliyun.alink.business.devicecenter.base

class DCErrorCode(val code: String, val msg: String?)
