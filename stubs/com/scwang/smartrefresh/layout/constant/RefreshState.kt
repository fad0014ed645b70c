// Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh, not served).
package com.scwang.smartrefresh.layout.constant

enum class RefreshState { None, PullDownToRefresh, ReleaseToRefresh, Refreshing }
