// Stand-in for the ldrobot vendor map SDK's listener adapter (com.ldrobot.base_library, not served):
// empty bodies an app overrides as it needs.
package com.ldrobot.base_library.widget.map;

import com.ldrobot.base_library.bean.SweepArea;

public class OnSweepMapSurfaceViewWrap implements OnSweepMapSurfaceViewListener {
    public void onSetMapComplete() {}

    public void onError(int errorCode) {}

    public void autoClickSweepArea(int autoId, boolean isSelected) {}

    public void clickSweepArea(SweepArea sweepArea, boolean isSelected) {}

    public void changeSelectAreaState() {}

    public void onDeleteSweepArea() {}
}
