// Part of the stand-in runtime in stubs/ (see README): arrows of one length on the nodes of a grid, centred
// in the cells of [minX, maxX] x [minY, maxY], coloured from mincolor to maxcolor by their magnitude.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/**
 * Draws an arrow of the fixed world length at each grid node where both component arrays have
 * entries, skipping zero, NaN or infinite magnitudes, and colours it by blending between the two
 * colours by magnitude over minimum to maximum or, with autoscale, over the data's own range.
 */
public class VectorField extends GridElement {
  private double length = 0.1, minimum = 0, maximum = 1;
  private double[][] xComponent, yComponent;
  private boolean centered, autoscale;
  private Color minColor = Color.BLUE, maxColor = Color.RED;

  public void setData(double[][] xData, double[][] yData) {
    if (xData != null) xComponent = xData;
    if (yData != null) yComponent = yData;
  }
  public double[][] getXComponent() { return xComponent; }
  public double[][] getYComponent() { return yComponent; }
  /** Arrow length in world units. */
  public void setLength(double value) { length = value; }
  public void setCentered(boolean value) { centered = value; }
  public void setColors(Color min, Color max) {
    if (min != null) minColor = min;
    if (max != null) maxColor = max;
  }
  /** Colour scale from the data, or from minimum to maximum. */
  public void setAutoscale(boolean value) { autoscale = value; }
  public void setMinimum(double value) { minimum = value; }
  public void setMaximum(double value) { maximum = value; }

  @Override
  protected int nx() { return xComponent == null ? 0 : xComponent.length; }
  @Override
  protected int ny() { return nx() == 0 ? 0 : xComponent[0].length; }

  /** The colour between minColor and maxColor for a magnitude within [low, high]. */
  private static Color blend(Color low, Color high, double fraction) {
    double f = Double.isNaN(fraction) ? 0 : Math.max(0, Math.min(1, fraction));
    return new Color((int) (low.getRed() + f * (high.getRed() - low.getRed())),
        (int) (low.getGreen() + f * (high.getGreen() - low.getGreen())), (int) (low.getBlue() + f * (high.getBlue() - low.getBlue())));
  }

  @Override
  public void draw(PlottingPanel2D panel, Graphics2D g) {
    double[][] xc = xComponent, yc = yComponent;
    if (xc == null || yc == null) return;
    int nx = Math.min(xc.length, yc.length);
    double low = minimum, high = maximum;
    if (autoscale) {
      low = Double.MAX_VALUE;
      high = -Double.MAX_VALUE;
      for (int i = 0; i < nx; i++)
        for (int j = 0; j < Math.min(xc[i].length, yc[i].length); j++) {
          double magnitude = Math.hypot(xc[i][j], yc[i][j]);
          if (Double.isNaN(magnitude)) continue;
          low = Math.min(low, magnitude);
          high = Math.max(high, magnitude);
        }
    }
    g.setStroke(new BasicStroke(1));
    for (int i = 0; i < nx; i++)
      for (int j = 0; j < Math.min(xc[i].length, yc[i].length); j++) {
        double magnitude = Math.hypot(xc[i][j], yc[i][j]);
        if (magnitude == 0 || Double.isNaN(magnitude) || Double.isInfinite(magnitude)) continue;
        double dx = length * xc[i][j] / magnitude, dy = length * yc[i][j] / magnitude;
        double x0 = indexToX(i) - (centered ? dx / 2 : 0), y0 = indexToY(j) - (centered ? dy / 2 : 0);
        g.setColor(blend(minColor, maxColor, high > low ? (magnitude - low) / (high - low) : 1));
        arrow(g, panel.xToPix(x0), panel.yToPix(y0), panel.xToPix(x0 + dx), panel.yToPix(y0 + dy));
      }
  }

  private static void arrow(Graphics2D g, double x0, double y0, double x1, double y1) {
    double pixels = Math.hypot(x1 - x0, y1 - y0), head = Math.min(6, pixels / 3);
    if (pixels == 0) return;
    double ux = (x1 - x0) / pixels, uy = (y1 - y0) / pixels;
    g.draw(new Line2D.Double(x0, y0, x1, y1));
    Path2D.Double tip = new Path2D.Double();
    tip.moveTo(x1, y1);
    tip.lineTo(x1 - head * ux + head * uy / 2, y1 - head * uy - head * ux / 2);
    tip.lineTo(x1 - head * ux - head * uy / 2, y1 - head * uy + head * ux / 2);
    tip.closePath();
    g.fill(tip);
  }
}
