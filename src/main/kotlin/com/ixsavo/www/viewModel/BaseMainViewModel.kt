package com.ixsavo.www.viewModel

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the welcome and main activities. */
class BaseMainViewModel : BaseViewModel()
