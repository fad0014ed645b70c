// Stand-in for the ldrobot vendor map SDK's map-view listener (com.ldrobot.base_library, not served).
package com.ldrobot.base_library.widget.map;

import com.ldrobot.base_library.bean.SweepArea;

public interface OnSweepMapSurfaceViewListener {
    void onSetMapComplete();

    void onError(int errorCode);

    void autoClickSweepArea(int autoId, boolean isSelected);

    void clickSweepArea(SweepArea sweepArea, boolean isSelected);

    void changeSelectAreaState();

    void onDeleteSweepArea();
}
