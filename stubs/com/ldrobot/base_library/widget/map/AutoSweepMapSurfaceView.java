// Stand-in for the ldrobot vendor map SDK's map view (com.ldrobot.base_library, not served): draws a
// plain placeholder in the map background colour, the map's rooms as cells with a label each (its name, or
// "room <id>" for a room without one; tapping a label taps the room), a label "zone <id>" along its foot for
// each zone drawn, the split line, and a dot for the
// robot when a map is set. The map's "map" text is this stand-in's own form: rows of cells separated by
// ',', each cell its room id as one base-36 digit (0 = no room). Points are in cells. It also fits the
// map's path into the view: path point p shows at mMapOriginPoint + p * mMapScale (pixels).
package com.ldrobot.base_library.widget.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ldrobot.base_library.bean.SweepArea;

public class AutoSweepMapSurfaceView extends FrameLayout {
    private final LDMapUtils utils;
    private final Paint paint = new Paint();
    /** The map shown (null before one is set), its scale (pixels per map unit) and where map point 0,0 is. */
    public Object mSweepMap;
    public Float mMapScale;
    public PointF mMapOriginPoint;
    private int[][] cells = new int[0][0];
    private Point startPoint;
    private Point endPoint;

    public AutoSweepMapSurfaceView(Context context, LDMapUtils utils) {
        super(context);
        this.utils = utils;
        setWillNotDraw(false);
    }

    public Point getStartPoint() { return startPoint; }

    public Point getEndPoint() { return endPoint; }

    @Override
    public void postInvalidate() {
        new Handler(Looper.getMainLooper()).post(this::refresh);
    }

    /** Reads the rooms' cells from the map and puts a label on each room of the map's room list. */
    private void refresh() {
        cells = parse(utils.getSweepMap());
        removeAllViews();
        for (SweepArea area : utils.getAutoAreaInfo()) {
            float[] centre = centre(area.getId());
            if (centre == null) continue;
            TextView label = new TextView(getContext());
            boolean named = area.getName() != null && !area.getName().isEmpty();
            label.setText(named ? area.getName() : "room " + area.getId());
            label.setContentDescription("room " + area.getId());
            label.setTag(centre);
            label.setSelected(utils.getSortAutoIds().contains(area.getId()));
            label.setOnClickListener(v -> utils.clickAutoArea(area.getId()));
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        for (SweepArea zone : utils.getSweepArrayList()) {
            TextView label = new TextView(getContext());
            label.setText("zone " + zone.getId());
            label.setTag(new float[]{zone.getId() / 6f, 0.9f});
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        invalidate();
    }

    private static int[][] parse(Object map) {
        if (map == null) return new int[0][0];
        JsonElement text = new Gson().toJsonTree(map).getAsJsonObject().get("map");
        if (text == null || text.isJsonNull()) return new int[0][0];
        String[] rows = text.getAsString().split(",");
        int[][] out = new int[rows.length][];
        for (int y = 0; y < rows.length; y++) {
            out[y] = new int[rows[y].length()];
            for (int x = 0; x < rows[y].length(); x++) out[y][x] = Character.digit(rows[y].charAt(x), 36);
        }
        return out;
    }

    /** The room's centre as fractions of the map's width and height, or null when it has no cells. */
    private float[] centre(int id) {
        float sx = 0, sy = 0;
        int n = 0;
        for (int y = 0; y < cells.length; y++) {
            for (int x = 0; x < cells[y].length; x++) {
                if (cells[y][x] == id) { sx += x + 0.5f; sy += y + 0.5f; n++; }
            }
        }
        return n == 0 ? null : new float[]{sx / n / cells[0].length, sy / n / cells.length};
    }

    /** Draws the split line across the room's longer side through its middle; -1 takes it away. */
    void setSplitRoom(int id) {
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1;
        for (int y = 0; y < cells.length; y++) {
            for (int x = 0; x < cells[y].length; x++) {
                if (cells[y][x] != id) continue;
                minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                minY = Math.min(minY, y); maxY = Math.max(maxY, y);
            }
        }
        if (id < 0 || maxX < 0) {
            startPoint = null;
            endPoint = null;
        } else if (maxX - minX >= maxY - minY) {
            int mid = (minX + maxX + 1) / 2;
            startPoint = new Point(mid, minY - 1);
            endPoint = new Point(mid, maxY + 1);
        } else {
            int mid = (minY + maxY + 1) / 2;
            startPoint = new Point(minX - 1, mid);
            endPoint = new Point(maxX + 1, mid);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float[] c = (float[]) child.getTag();
            int x = (int) (c[0] * getWidth()) - child.getMeasuredWidth() / 2;
            int y = (int) (c[1] * getHeight()) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    /** Fits the map's path (or, without one, a span of 10000 units around 0,0) into the view, keeping a margin. */
    void fit() {
        mSweepMap = utils.getSweepMap();
        if (mSweepMap == null) {
            mMapScale = null;
            mMapOriginPoint = null;
            return;
        }
        int minX = -5000, minY = -5000, maxX = 5000, maxY = 5000;
        if (!utils.getSweepPath().isEmpty()) {
            minX = minY = Integer.MAX_VALUE;
            maxX = maxY = Integer.MIN_VALUE;
            for (Point p : utils.getSweepPath()) {
                minX = Math.min(minX, p.x); maxX = Math.max(maxX, p.x);
                minY = Math.min(minY, p.y); maxY = Math.max(maxY, p.y);
            }
        }
        float span = Math.max(Math.max(maxX - minX, maxY - minY), 1);
        mMapScale = Math.min(getWidth(), getHeight()) * 0.8f / span;
        mMapOriginPoint = new PointF(getWidth() / 2f - (minX + maxX) / 2f * mMapScale, getHeight() / 2f - (minY + maxY) / 2f * mMapScale);
        utils.onMapTransformChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSweepMap != null) fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(parse(utils.getMapBgColor(), Color.LTGRAY));
        if (utils.getSweepMap() == null) return;
        if (cells.length > 0) {
            float w = (float) getWidth() / cells[0].length, h = (float) getHeight() / cells.length;
            for (int y = 0; y < cells.length; y++) {
                for (int x = 0; x < cells[y].length; x++) {
                    if (cells[y][x] == 0) continue;
                    paint.setColor(utils.getSortAutoIds().contains(cells[y][x]) ? Color.rgb(194, 206, 230) : Color.rgb(230, 233, 240));
                    canvas.drawRect(x * w + 1, y * h + 1, (x + 1) * w - 1, (y + 1) * h - 1, paint);
                }
            }
            if (startPoint != null) {
                paint.setColor(parse(utils.getSplitLineColor(), Color.WHITE));
                paint.setStrokeWidth(4);
                canvas.drawLine(startPoint.x * w, startPoint.y * h, endPoint.x * w, endPoint.y * h, paint);
            }
        }
        paint.setColor(parse(utils.getPathColor(), Color.WHITE));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 20f, paint);
    }

    private static int parse(String color, int fallback) {
        try {
            return color == null ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
