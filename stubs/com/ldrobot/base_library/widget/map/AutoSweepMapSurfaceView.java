// Stand-in for the ldrobot vendor map SDK's map view (com.ldrobot.base_library, not served): draws a
// plain placeholder in the map background colour, with a dot for the robot when a map is set.
package com.ldrobot.base_library.widget.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AutoSweepMapSurfaceView extends View {
    private final LDMapUtils utils;
    private final Paint paint = new Paint();

    public AutoSweepMapSurfaceView(Context context, LDMapUtils utils) {
        super(context);
        this.utils = utils;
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
