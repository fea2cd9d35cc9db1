/*
 * Lets a ValueAnimator move a PointF along a curve: the animator supplies the fraction t and the
 * two end points, and this evaluator blends them with the two fixed control points.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a point along a cubic Bezier curve from the start value to the end value, bent by the two
 * control points given here.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    public PointF control1;
    public PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        // u is the fraction still left. The four weights always add up to 1; at t = 0.5 they are
        // 0.125, 0.375, 0.375 and 0.125.
        float u = 1 - t;
        // A new PointF is made on every call, so a caller may keep a returned point without it
        // changing later.
        PointF point = new PointF();
        point.x = start.x * u * u * u + 3 * control1.x * t * u * u + 3 * control2.x * t * t * u + end.x * t * t * t;
        point.y = start.y * u * u * u + 3 * control1.y * t * u * u + 3 * control2.y * t * t * u + end.y * t * t * t;
        return point;
    }
}
