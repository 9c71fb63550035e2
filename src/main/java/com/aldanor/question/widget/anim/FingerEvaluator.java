package com.aldanor.question.widget.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * A cubic Bezier from the start point to the end point through two control points.
 */
public class FingerEvaluator implements TypeEvaluator<PointF> {
    private final PointF ctrl1;
    private final PointF ctrl2;

    public FingerEvaluator(PointF ctrl1, PointF ctrl2) {
        this.ctrl1 = ctrl1;
        this.ctrl2 = ctrl2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        float x = u * u * u * start.x + 3 * u * u * t * ctrl1.x + 3 * u * t * t * ctrl2.x + t * t * t * end.x;
        float y = u * u * u * start.y + 3 * u * u * t * ctrl1.y + 3 * u * t * t * ctrl2.y + t * t * t * end.y;
        return new PointF(x, y);
    }
}
