/*
 * Maps animation progress through a cubic Bezier easing curve with endpoints fixed at (0,0) and
 * (1,1). It does not solve x(t) = input. It scans 4096 evenly spaced t steps for the first one
 * whose x reaches the input, then returns y at that t. The step where the last match was found is
 * kept between calls, so a forward-running animation does not rescan from 0.
 */
package app.novel.menu.popup.anim;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {
   /**
    * Step where the previous search matched. It is reset to 0 once the output reaches about 1.
    */
   public int controlPoint1Index = 0;
   public final PointF controlPoint1 = new PointF();
   public final PointF controlPoint2 = new PointF();

   public BezierInterpolator(float x1, float y1, float x2, float y2) {
      this.controlPoint1.x = x1;
      this.controlPoint1.y = y1;
      this.controlPoint2.x = x2;
      this.controlPoint2.y = y2;
   }

   /**
    * Cubic Bezier in Bernstein form: u³·p0 + 3u²t·p1 + 3ut²·p2 + t³·p3, with u = 1 − t.
    */
   public final double bezierValue(double t, double p0, double p1, double p2, double p3) {
      double u = 1.0D - t;
      double tt = t * t;
      double uu = u * u;
      return tt * t * p3 + (u * 3.0D * tt * p2 + (uu * 3.0D * t * p1 + uu * u * p0));
   }

   @Override
   public float getInterpolation(float input) {
      // The search resumes from the last matched step and restarts once the curve reaches its end.
      int index = this.controlPoint1Index;
      float t = input;
      // If no step reaches the input, t keeps the last tried value, 4095/4096. If the stored step
      // is already 4096, t stays equal to the raw input.
      for(; index < 4096; index++) {
         t = (float)index * 1.0F / 4096.0F;
         if(this.bezierValue((double)t, 0.0D, (double)this.controlPoint1.x, (double)this.controlPoint2.x, 1.0D) >= input) {
            this.controlPoint1Index = index;
            break;
         }
      }

      double value = this.bezierValue((double)t, 0.0D, (double)this.controlPoint1.y, (double)this.controlPoint2.y, 1.0D);
      // Snaps near-final values to exactly 1 and rewinds the search, so the next run starts
      // scanning from step 0.
      if(value > 0.999D) {
         value = 1.0D;
         this.controlPoint1Index = 0;
      }

      return (float)value;
   }
}
