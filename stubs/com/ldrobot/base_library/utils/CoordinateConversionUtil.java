// Stand-in for the ldrobot vendor map SDK's CoordinateConversionUtil (com.ldrobot.base_library, not
// served): map coordinates to the map view's pixels.
package com.ldrobot.base_library.utils;

import android.graphics.Point;
import android.graphics.PointF;

public class CoordinateConversionUtil {
    /** The pixel where map point p shows: origin + p * scale (origin 0,0 when unknown). */
    public static Point pointToPixel(Point p, Object sweepMap, float scale, PointF origin) {
        float ox = origin == null ? 0f : origin.x;
        float oy = origin == null ? 0f : origin.y;
        return new Point(Math.round(ox + p.x * scale), Math.round(oy + p.y * scale));
    }
}
