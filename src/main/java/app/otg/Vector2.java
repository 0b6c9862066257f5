/*
 * Mutable 2D float vector that caches its Euclidean length, recomputed in setXY; scale goes
 * through setXY so the cache stays in step.
 */
package app.otg;

public class Vector2 {

  public float x;
  public float y;
  public double length;

  static {
    new Vector2();
  }

  public Vector2() {
    setXY(0, 0);
  }

  public double getLength() {
    return this.length;
  }

  public float getX() {
    return this.x;
  }

  public float getY() {
    return this.y;
  }

  public void setXY(float x, float y) {
    this.x = x;
    this.y = y;
    // Example: setXY(3, 4) stores length 5.0.
    this.length = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
  }

  public void scale(double scale) {
    setXY((float) (this.x * scale), (float) (this.y * scale));
  }
}
