// Stand-in for the ldrobot vendor map SDK's LDMapUtils (com.ldrobot.base_library, not served): keeps the
// map, paths, zones, room selection and display settings the app gives it, and shows them through a
// placeholder map view. Rooms are tapped on the map view (their labels): it selects them as the edit mode
// allows (merge: two, split and rename: one, with a split line across a room selected for splitting) and
// tells the listener.
package com.ldrobot.base_library.widget.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import com.ldrobot.base_library.bean.StatisticBean;
import com.ldrobot.base_library.bean.SweepArea;
import com.ldrobot.base_library.common.HideActiveArea;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LDMapUtils {
    public interface SweepMapBitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    public AutoSweepMapSurfaceView mAutoSweepMapSurfaceView;
    private OnSweepMapSurfaceViewListener listener;
    private Object sweepMap;
    private String hisPath;
    private String curPath;
    private String pathColor;
    private int pathId = -1;
    private List<Point> sweepPath = new ArrayList<>();
    private List<String> pathSwitch = new ArrayList<>();
    private String mapBgColor;
    private String mapLineColor;
    private String mapSelectColor;
    private Bitmap robotBitmap;
    private boolean auto;
    private int type;
    private int chargeRangeType;
    private HideActiveArea activeAreaType = HideActiveArea.NONE;
    private boolean showIndividualization;
    private boolean individualization;
    private boolean showRobotBreath;
    private boolean robotBreathing;
    private String robotBreathColor;
    private boolean charging;
    private boolean followActiveAutoArea;
    private ArrayList<SweepArea> autoAreas = new ArrayList<>();
    private final ArrayList<SweepArea> sweepAreas = new ArrayList<>();
    private final ArrayList<Integer> sortAutoIds = new ArrayList<>();
    private final HashMap<Integer, StatisticBean> statisticBeans = new HashMap<>();
    private int editMode;
    private String splitLineColor;
    private boolean showRobotIcon;
    private boolean showAllPath;
    private Bitmap autoAreaSelectedGouBitmap;

    public LDMapUtils(Context context) {
        mAutoSweepMapSurfaceView = new AutoSweepMapSurfaceView(context, this);
    }

    private void splitRoom(int id) {
        if (mAutoSweepMapSurfaceView != null) mAutoSweepMapSurfaceView.setSplitRoom(id);
    }

    private void redraw() {
        if (mAutoSweepMapSurfaceView != null) mAutoSweepMapSurfaceView.postInvalidate();
    }

    public void setOnSurfaceCreatedListener(OnSweepMapSurfaceViewListener listener) { this.listener = listener; }

    /** Keeps the map and tells the listener, on the main thread, that it is set. */
    public void setSweepMap(Object map) {
        sweepMap = map;
        if (mAutoSweepMapSurfaceView != null) mAutoSweepMapSurfaceView.fit();
        redraw();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onSetMapComplete();
        });
    }

    public Object getSweepMap() { return sweepMap; }

    /** A bitmap of the map: a placeholder the size of the view, or null without a map. */
    public void getSweepMapBitmap(Object map, boolean withAreas, SweepMapBitmapCallback callback) {
        callback.onBitmap(map == null ? null : Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
    }

    /** Keeps the history and current path; a null argument leaves that path as it was. */
    public void setSweepPathData(String hisPath, String curPath) {
        if (hisPath != null) this.hisPath = hisPath;
        if (curPath != null) this.curPath = curPath;
        redraw();
    }

    public String getHisPath() { return hisPath; }

    /** A recorded cleaning path: its id and its points (map units); the map is fitted to the path. */
    public void setPathId(int pathId) { this.pathId = pathId; }

    public int getPathId() { return pathId; }

    public void setSweepPath(List<Point> path) {
        sweepPath = path == null ? new ArrayList<>() : path;
        if (mAutoSweepMapSurfaceView != null) mAutoSweepMapSurfaceView.fit();
        redraw();
    }

    public List<Point> getSweepPath() { return sweepPath; }

    /** Called when the map's scale or origin changed (things placed over the map need placing again). */
    protected void onMapTransformChanged() {}

    public String getCurPath() { return curPath; }

    public void setPathColor(String pathColor) { this.pathColor = pathColor; redraw(); }

    public String getPathColor() { return pathColor; }

    public void setPathSwitch(List<String> pathSwitch) { this.pathSwitch = pathSwitch; }

    public List<String> getPathSwitch() { return pathSwitch; }

    public void setMapColors(String bg, String line, String select) {
        mapBgColor = bg;
        mapLineColor = line;
        mapSelectColor = select;
        redraw();
    }

    public String getMapBgColor() { return mapBgColor; }

    public void setRobotBitmap(Bitmap bitmap) { robotBitmap = bitmap; }

    public void setAuto(boolean auto) { this.auto = auto; }

    public boolean isAuto() { return auto; }

    public void setType(int type) { this.type = type; }

    public int getType() { return type; }

    public void setChargeRangeType(int type) { chargeRangeType = type; }

    public void setActiveAreaType(HideActiveArea type) { activeAreaType = type; }

    public HideActiveArea getActiveAreaType() { return activeAreaType; }

    public void setShowIndividualization(boolean show) { showIndividualization = show; }

    public boolean isShowIndividualization() { return showIndividualization; }

    public void setIndividualization(boolean on) { individualization = on; }

    public boolean isIndividualization() { return individualization; }

    public void setShowRobotBreath(boolean show) { showRobotBreath = show; }

    public boolean getShowRobotBreath() { return showRobotBreath; }

    public void startRobotBreath() { robotBreathing = true; }

    public boolean isRobotBreathing() { return robotBreathing; }

    public void setRobotBreathColor(String color) { robotBreathColor = color; }

    public String getRobotBreathColor() { return robotBreathColor; }

    public void setCharging(boolean charging) { this.charging = charging; }

    public boolean isCharging() { return charging; }

    public void setFollowActiveAutoArea(boolean follow) { followActiveAutoArea = follow; }

    /** The rooms (auto areas) of the map. */
    public void setAutoAreaInfo(ArrayList<SweepArea> areas, boolean show) {
        autoAreas = areas == null ? new ArrayList<>() : areas;
        statisticBeans.clear();
        for (SweepArea a : autoAreas) {
            statisticBeans.put(a.getId(), new StatisticBean(a.getName(), a.getTag(), a.getActive(), a.getFanLevel(), a.getWaterPump()));
        }
        redraw();
    }

    public ArrayList<SweepArea> getAutoAreaInfo() { return autoAreas; }

    /** Selects rooms, in this order. */
    public void setSelectAutoIds(ArrayList<Integer> ids) {
        sortAutoIds.clear();
        if (ids != null) sortAutoIds.addAll(ids);
    }

    /** The selected rooms in the order they were selected. */
    public ArrayList<Integer> getSortAutoIds() { return new ArrayList<>(sortAutoIds); }

    public List<Integer> getAutoAreaId() { return new ArrayList<>(sortAutoIds); }

    public void cleanAutoAreaSelected() {
        sortAutoIds.clear();
        splitRoom(-1);
        redraw();
    }

    public void clearSortAutoIds() { sortAutoIds.clear(); }

    /** Adds a zone; its id is its place among the zones. */
    public void addSweepArea(String subData, boolean isTask, int areaNum, String forbidType) {
        sweepAreas.add(new SweepArea(sweepAreas.size() + 1, subData, isTask, forbidType));
        redraw();
        if (listener != null) listener.changeSelectAreaState();
    }

    public ArrayList<SweepArea> getSweepArrayList() { return new ArrayList<>(sweepAreas); }

    public void clearSweepArea() { sweepAreas.clear(); redraw(); }

    /** The rooms' statistics by room id: the same objects until the rooms are set again (a rename edits one). */
    public HashMap<Integer, StatisticBean> getStatisticBeans() { return statisticBeans; }

    /** Replaces the zones. */
    public void setSweepArrayList(ArrayList<SweepArea> areas, boolean show) {
        sweepAreas.clear();
        if (areas != null) sweepAreas.addAll(areas);
        redraw();
    }

    /** Selects the rooms whose tags are given. */
    public void setSelectAutoAreaByTags(List<String> tags) {
        sortAutoIds.clear();
        if (tags != null) for (String tag : tags) {
            for (SweepArea area : autoAreas) if (String.valueOf(area.getId()).equals(tag)) sortAutoIds.add(area.getId());
        }
        redraw();
    }

    /** Replaces the zones, shown. */
    public void setSweepArrayList(ArrayList<SweepArea> areas) { setSweepArrayList(areas, true); }

    /** Merge mode: two rooms are picked. */
    public void setMergeMode() {
        editMode = 1;
        cleanAutoAreaSelected();
    }

    /** Split mode: one room is picked and a split line is drawn across it. */
    public void setSplitMode() {
        editMode = 2;
        splitRoom(sortAutoIds.size() == 1 ? sortAutoIds.get(0) : -1);
        redraw();
    }

    /** Rename mode: one room is picked. */
    public void setRenameMode() {
        editMode = 3;
        cleanAutoAreaSelected();
    }

    public void cancelMode() {
        editMode = 0;
        splitRoom(-1);
        redraw();
    }

    /** A tap on a room: selects or unselects it as the mode allows and tells the listener. */
    void clickAutoArea(int id) {
        boolean select = !sortAutoIds.contains(id);
        if (editMode == 2 || editMode == 3) sortAutoIds.clear();
        else sortAutoIds.remove(Integer.valueOf(id));
        if (select) {
            if (editMode == 1 && sortAutoIds.size() == 2) sortAutoIds.remove(0);
            sortAutoIds.add(id);
        }
        splitRoom(editMode == 2 && select ? id : -1);
        redraw();
        if (listener != null) listener.autoClickSweepArea(id, select);
    }

    public AutoSweepMapSurfaceView getAutoSweepMapSurfaceView() { return mAutoSweepMapSurfaceView; }

    public void setSplitLineColor(String color) { splitLineColor = color; redraw(); }

    public String getSplitLineColor() { return splitLineColor; }

    public void setShowRobotIcon(boolean show) { showRobotIcon = show; }

    public void setShowAllPath(boolean show) { showAllPath = show; }

    public void setAutoAreaSelectedGouBitmap(Bitmap bitmap) { autoAreaSelectedGouBitmap = bitmap; }
}
