package com.ixsavo.user.ui.viewmodel.request

import com.ixsavo.module_base.VersionnReq
import com.ixsavo.module_base.ZbVersion
import com.ixsavo.module_base.data.ApiResponse
import com.ixsavo.module_base.network.request.apiService

/** The backend's newest app version (/version/getVersion), as a request block. */
fun checkVersionRequest(req: VersionnReq): suspend () -> ApiResponse<ZbVersion> = { apiService.getVersion(req) }
