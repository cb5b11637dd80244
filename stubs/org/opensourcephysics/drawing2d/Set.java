// Part of the stand-in runtime in stubs/ (see README): n shapes at (x[i], y[i]), sized in pixels as every
// view sets them; a press on one selects it, a drag moves it where its position is enabled.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

public class Set extends Element {
  /** Told of the shape a press selects and of where a drag moves it. */
  public interface Listener {
    void pressed(int index);
    void dragged(int index, double x, double y);
  }

  private int n;
  private double[] x = {}, y = {};
  private double sizeX = 0.1, sizeY = 0.1;
  private boolean enabledPosition;
  private Object[] fill = {};
  private int selected = -1;
  private Listener listener;

  public void setNumberOfElements(int value) { n = value; }
  public void setX(double[] value) { x = value; }
  public void setY(double[] value) { y = value; }
  public void setSizeX(double value) { sizeX = value; }
  public void setSizeY(double value) { sizeY = value; }
  public void setEnabledPosition(boolean value) { enabledPosition = value; }
  public void setFillColors(Object[] value) { fill = value; }
  public void setListener(Listener value) { listener = value; }

  private int count() { return Math.min(n, Math.min(x.length, y.length)); }

  @Override
  public void draw(PlottingPanel2D panel, Graphics2D g) {
    for (int i = 0; i < count(); i++) {
      Ellipse2D.Double shape = new Ellipse2D.Double(panel.xToPix(x[i]) - sizeX / 2, panel.yToPix(y[i]) - sizeY / 2, sizeX, sizeY);
      g.setColor(i < fill.length && fill[i] instanceof Color ? (Color) fill[i] : Color.BLUE);
      g.fill(shape);
      g.setColor(Color.BLACK);
      g.draw(shape);
    }
  }

  @Override
  public boolean press(PlottingPanel2D panel, int px, int py) {
    for (int i = count() - 1; i >= 0; i--)
      if (Math.abs(px - panel.xToPix(x[i])) <= sizeX / 2 + 1 && Math.abs(py - panel.yToPix(y[i])) <= sizeY / 2 + 1) {
        selected = i;
        if (listener != null) listener.pressed(i);
        return true;
      }
    return false;
  }

  @Override
  public void drag(PlottingPanel2D panel, int px, int py) {
    if (enabledPosition && selected >= 0 && listener != null) listener.dragged(selected, panel.pixToX(px), panel.pixToY(py));
  }
}
