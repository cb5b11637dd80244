// Part of the stand-in runtime in stubs/ (see README): something a PlottingPanel2D draws in world units.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

public abstract class Element {
  protected boolean visible = true, measured = true;

  public void setVisible(boolean visible) { this.visible = visible; }
  public boolean isVisible() { return visible; }
  public void setMeasured(boolean measured) { this.measured = measured; }

  public abstract void draw(PlottingPanel2D panel, Graphics2D g);

  /** {minX, maxX, minY, maxY} that autoscale fits, or null. */
  public double[] getExtent() { return null; }

  /** A press at a pixel: true where this element takes it, and with it the drag and release that follow. */
  public boolean press(PlottingPanel2D panel, int px, int py) { return false; }
  public void drag(PlottingPanel2D panel, int px, int py) { }
}
