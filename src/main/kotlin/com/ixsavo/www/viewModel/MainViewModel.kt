package com.ixsavo.www.viewModel

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** View model of the main (tabs) fragment. */
class MainViewModel : BaseViewModel()
