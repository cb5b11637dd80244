// Part of the stand-in runtime in stubs/ (see README): a line made of pieces; moveToPoint starts a piece,
// addPoint extends it.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

public class ElementTrail extends Element {
  private final List<List<double[]>> pieces = new ArrayList<List<double[]>>();
  private boolean noRepeat;
  private Color color = Color.BLACK;
  private float width = 1;

  public void setNoRepeat(boolean value) { noRepeat = value; }
  public void setLineColor(Color value) { color = value; }
  public void setLineWidth(float value) { width = value; }

  public synchronized void moveToPoint(double x, double y) {
    pieces.add(new ArrayList<double[]>());
    addPoint(x, y);
  }

  /** Extends the last piece; with norepeat, a point equal to the last one is left out. */
  public synchronized void addPoint(double x, double y) {
    if (pieces.isEmpty()) pieces.add(new ArrayList<double[]>());
    List<double[]> piece = pieces.get(pieces.size() - 1);
    double[] last = piece.isEmpty() ? null : piece.get(piece.size() - 1);
    if (noRepeat && last != null && last[0] == x && last[1] == y) return;
    piece.add(new double[] { x, y });
  }

  public synchronized void clear() { pieces.clear(); }

  /** A copy of the pieces, each a list of {x, y}. */
  public synchronized List<List<double[]>> getPieces() {
    List<List<double[]>> copy = new ArrayList<List<double[]>>();
    for (List<double[]> piece : pieces) copy.add(new ArrayList<double[]>(piece));
    return copy;
  }

  @Override
  public synchronized void draw(PlottingPanel2D panel, Graphics2D g) {
    g.setColor(color);
    g.setStroke(new BasicStroke(width));
    for (List<double[]> piece : pieces) {
      Path2D.Double path = new Path2D.Double();
      for (int k = 0; k < piece.size(); k++) {
        double px = panel.xToPix(piece.get(k)[0]), py = panel.yToPix(piece.get(k)[1]);
        if (k == 0) path.moveTo(px, py);
        else path.lineTo(px, py);
      }
      g.draw(path);
    }
  }
}
