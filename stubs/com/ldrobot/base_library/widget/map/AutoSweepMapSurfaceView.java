// Stand-in for the ldrobot vendor map SDK's map view (com.ldrobot.base_library, not served): draws a
// plain placeholder in the map background colour, with a dot for the robot when a map is set. It fits
// the map's path into the view: map point p shows at mMapOriginPoint + p * mMapScale (pixels).
package com.ldrobot.base_library.widget.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

public class AutoSweepMapSurfaceView extends View {
    private final LDMapUtils utils;
    private final Paint paint = new Paint();
    /** The map shown (null before one is set), its scale (pixels per map unit) and where map point 0,0 is. */
    public Object mSweepMap;
    public Float mMapScale;
    public PointF mMapOriginPoint;

    public AutoSweepMapSurfaceView(Context context, LDMapUtils utils) {
        super(context);
        this.utils = utils;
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
        if (utils.getSweepMap() != null) {
            paint.setColor(parse(utils.getPathColor(), Color.WHITE));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 20f, paint);
        }
    }

    private static int parse(String color, int fallback) {
        try {
            return color == null ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
