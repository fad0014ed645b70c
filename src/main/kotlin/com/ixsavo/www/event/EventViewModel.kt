package com.ixsavo.www.event

import com.ixsavo.module_base.viewmodel.BaseViewModel

/** App-wide event view model, held by AppRobot for the process's lifetime. */
class EventViewModel : BaseViewModel()
