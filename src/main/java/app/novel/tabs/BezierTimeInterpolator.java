/*
 * Cubic Bezier easing for Android animators, with endpoints fixed at (0,0) and (1,1).
 * getInterpolation uses Newton's method to find the t where x(t) equals the input, then returns y
 * at that t. The coefficient fields are scratch state that is rebuilt from the two control points
 * on every call.
 */
package app.novel.tabs;

import android.animation.TimeInterpolator;
import android.graphics.PointF;

public class BezierTimeInterpolator implements TimeInterpolator {
   /**
    * Overwritten on each getInterpolation call, so they never hold results from a previous call.
    */
   public PointF coeffCubic;
   public PointF coeffLinear;
   public PointF coeffQuadratic;
   public PointF controlPoint1;
   public PointF controlPoint2;

   public BezierTimeInterpolator(double x1, double y1, double x2, double y2) {
      PointF start = new PointF((float)x1, (float)y1);
      PointF end = new PointF((float)x2, (float)y2);
      this.coeffCubic = new PointF();
      this.coeffQuadratic = new PointF();
      this.coeffLinear = new PointF();
      // Only x is range-checked; y values outside [0, 1] are accepted, so the curve can overshoot.
      if(start.x < 0.0F || start.x > 1.0F) {
         throw new IllegalArgumentException("startX value must be in the range [0, 1]");
      }
      if(end.x < 0.0F || end.x > 1.0F) {
         throw new IllegalArgumentException("endX value must be in the range [0, 1]");
      }
      this.controlPoint1 = start;
      this.controlPoint2 = end;
   }

   @Override
   public float getInterpolation(float input) {
      float t = input;
      // Newton's method on the x curve to find t for the given input.
      for(int i = 1; i < 14; ++i) {
         // With c = 3·x1, b = 3(x2 − x1) − c and a = 1 − c − b, x(t) = ((a·t + b)·t + c)·t. For
         // example, x1 = 0.25 and x2 = 0.75 give c = 0.75, b = 0.75, a = −0.5, and x(0.5) = 0.5.
         this.coeffLinear.x = 3.0F * this.controlPoint1.x;
         this.coeffQuadratic.x = 3.0F * (this.controlPoint2.x - this.controlPoint1.x) - this.coeffLinear.x;
         this.coeffCubic.x = 1.0F - this.coeffLinear.x - this.coeffQuadratic.x;
         float error = ((this.coeffCubic.x * t + this.coeffQuadratic.x) * t + this.coeffLinear.x) * t - input;
         // Stops once x(t) is within 0.001 of the input.
         if(Math.abs(error) < 0.001D) {
            break;
         }
         // Newton update: t minus the error divided by the derivative x'(t) = (3a·t + 2b)·t + c.
         t -= error / (((3.0F * this.coeffCubic.x * t + this.coeffQuadratic.x * 2.0F) * t + this.coeffLinear.x));
      }

      // The same coefficient scheme is applied to the y control points; the result is y(t) and is
      // not clamped.
      this.coeffLinear.y = 3.0F * this.controlPoint1.y;
      this.coeffQuadratic.y = 3.0F * (this.controlPoint2.y - this.controlPoint1.y) - this.coeffLinear.y;
      this.coeffCubic.y = 1.0F - this.coeffLinear.y - this.coeffQuadratic.y;
      return ((this.coeffCubic.y * t + this.coeffQuadratic.y) * t + this.coeffLinear.y) * t;
   }
}
