/*
 * Edge treatment that draws a triangular notch or spike of the given depth around one point of the
 * edge, then carries the path straight on to the end of the edge.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/** EdgeTreatment where the edge is treated with a triangle. */
public class TriangleEdgeTreatment extends EdgeTreatment {
  public final float depth;
  public final boolean inward;

  public TriangleEdgeTreatment(float depth, boolean inward) {
    this.depth = depth;
    this.inward = inward;
  }

  @Override
  public void a(
      float length, float interpolation, float position, @NonNull ShapePath shapePath) {
    // Example: with depth 10, position 1 and interpolation 50, the path runs to (40,0), then to
    // the apex at (50,-10) outward or (50,10) inward, then to (60,0) and on to (length,0); a
    // position of 0 flattens the triangle.
    shapePath.a(interpolation - (depth * position), 0);
    shapePath.a(interpolation, (inward ? depth : -depth) * position);
    shapePath.a(interpolation + (depth * position), 0);
    shapePath.a(length, 0);
  }
}
