package com.ixsavo.module_robot.viewmodel.state

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the clean record detail; its requests are in RequestCleanViewModel. */
class CleanViewModel : BaseViewModel()
