// Part of the stand-in runtime in stubs/ (see README): a scalar field z[nx][ny] over [minX, maxX] x
// [minY, maxY], drawn as a grid of coloured cells (0), interpolated colours (1), contour lines (2) or a
// projected surface (3), in red-blue shades that span the data's range, as every view autoscales z.
package org.colos.ejs.library.control.drawables;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.opensourcephysics.drawing2d.GridElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class Plot2DWrapper extends GridElement {
  private static final int CONTOURS = 10;
  private double floor, ceiling;
  private double[][] z;
  private int plotType;
  private boolean showGrid = true;
  private Color gridColor = Color.LIGHT_GRAY;

  public void setData(double[][] value) { z = value; }
  public void setPlotType(int value) { plotType = value; }
  public int getPlotType() { return plotType; }
  public void setShowGrid(boolean value) { showGrid = value; }
  public void setGridColor(Color value) { gridColor = value; }

  @Override
  protected int nx() { return z == null ? 0 : z.length; }
  @Override
  protected int ny() { return nx() == 0 ? 0 : z[0].length; }

  /** Blue for the lowest values through white to red for the highest. */
  public Color color(double value) {
    double f = ceiling > floor ? (value - floor) / (ceiling - floor) : 0.5;
    f = Double.isNaN(f) ? 0.5 : Math.max(0, Math.min(1, f));
    int shade = (int) (255 * (1 - Math.abs(2 * f - 1)));
    return f < 0.5 ? new Color(shade, shade, 255) : new Color(255, shade, shade);
  }

  @Override
  public void draw(PlottingPanel2D panel, Graphics2D g) {
    double[][] data = z;
    int nx = nx(), ny = ny();
    if (nx == 0 || ny == 0) return;
    floor = Double.MAX_VALUE;
    ceiling = -Double.MAX_VALUE;
    for (double[] row : data) for (double v : row) if (!Double.isNaN(v)) { floor = Math.min(floor, v); ceiling = Math.max(ceiling, v); }
    double dx = (maxX - minX) / nx, dy = (maxY - minY) / ny;
    if (plotType == 3) { surface(panel, g, data); return; }
    if (plotType == 1) interpolated(panel, g, data);
    else if (plotType == 2) contours(panel, g, data);
    else
      for (int i = 0; i < nx; i++)
        for (int j = 0; j < ny; j++) {
          g.setColor(color(data[i][j]));
          g.fill(cell(panel, minX + i * dx, minY + j * dy, dx, dy));
        }
    if (!showGrid) return;
    g.setColor(gridColor);
    g.setStroke(new BasicStroke(1));
    for (int i = 0; i < nx; i++)
      for (int j = 0; j < ny; j++) g.draw(cell(panel, minX + i * dx, minY + j * dy, dx, dy));
  }

  private static Rectangle2D cell(PlottingPanel2D panel, double x, double y, double dx, double dy) {
    double left = panel.xToPix(x), top = panel.yToPix(y + dy);
    return new Rectangle2D.Double(left, top, panel.xToPix(x + dx) - left, panel.yToPix(y) - top);
  }

  /** Bilinear interpolation between the nodes, one pixel at a time. */
  private void interpolated(PlottingPanel2D panel, Graphics2D g, double[][] data) {
    int left = (int) panel.xToPix(minX), right = (int) panel.xToPix(maxX), top = (int) panel.yToPix(maxY), bottom = (int) panel.yToPix(minY);
    if (right <= left || bottom <= top) return;
    BufferedImage image = new BufferedImage(right - left, bottom - top, BufferedImage.TYPE_INT_RGB);
    int nx = data.length, ny = data[0].length;
    for (int px = 0; px < image.getWidth(); px++)
      for (int py = 0; py < image.getHeight(); py++) {
        double u = (panel.pixToX(left + px) - minX) / (maxX - minX) * nx - 0.5, v = (panel.pixToY(top + py) - minY) / (maxY - minY) * ny - 0.5;
        int i = Math.max(0, Math.min(nx - 2, (int) Math.floor(u))), j = Math.max(0, Math.min(ny - 2, (int) Math.floor(v)));
        double a = nx < 2 ? 0 : Math.max(0, Math.min(1, u - i)), b = ny < 2 ? 0 : Math.max(0, Math.min(1, v - j));
        double value = nx < 2 || ny < 2 ? data[i][j]
            : (1 - a) * (1 - b) * data[i][j] + a * (1 - b) * data[i + 1][j] + (1 - a) * b * data[i][j + 1] + a * b * data[i + 1][j + 1];
        image.setRGB(px, py, color(value).getRGB());
      }
    g.drawImage(image, left, top, null);
  }

  /** Contour lines at CONTOURS levels, by marching squares over the cells between nodes. */
  private void contours(PlottingPanel2D panel, Graphics2D g, double[][] data) {
    g.setStroke(new BasicStroke(1.5f));
    for (int level = 1; level <= CONTOURS; level++) {
      double c = floor + level * (ceiling - floor) / (CONTOURS + 1);
      g.setColor(color(c).darker());
      for (int i = 0; i + 1 < data.length; i++)
        for (int j = 0; j + 1 < data[i].length; j++) {
          double[] cx = { indexToX(i), indexToX(i + 1), indexToX(i + 1), indexToX(i) };
          double[] cy = { indexToY(j), indexToY(j), indexToY(j + 1), indexToY(j + 1) };
          double[] v = { data[i][j], data[i + 1][j], data[i + 1][j + 1], data[i][j + 1] };
          double[] crossing = new double[8];
          int found = 0;
          for (int e = 0; e < 4 && found < 8; e++) {
            double v0 = v[e], v1 = v[(e + 1) % 4];
            if ((v0 < c) == (v1 < c) || v0 == v1) continue;
            double t = (c - v0) / (v1 - v0);
            crossing[found++] = cx[e] + t * (cx[(e + 1) % 4] - cx[e]);
            crossing[found++] = cy[e] + t * (cy[(e + 1) % 4] - cy[e]);
          }
          for (int k = 0; k + 3 < found; k += 4)
            g.draw(new Line2D.Double(panel.xToPix(crossing[k]), panel.yToPix(crossing[k + 1]), panel.xToPix(crossing[k + 2]), panel.yToPix(crossing[k + 3])));
        }
    }
  }

  /** The surface z(x, y) seen from the front and above, drawn back to front within the plot's box. */
  private void surface(PlottingPanel2D panel, Graphics2D g, double[][] data) {
    int nx = data.length, ny = data[0].length;
    g.setStroke(new BasicStroke(1));
    for (int j = ny - 2; j >= 0; j--)
      for (int i = 0; i + 1 < nx; i++) {
        Path2D.Double quad = new Path2D.Double();
        int[][] corners = { { i, j }, { i + 1, j }, { i + 1, j + 1 }, { i, j + 1 } };
        for (int k = 0; k < 4; k++) {
          double[] p = project(panel, corners[k][0] / (nx - 1.0), corners[k][1] / (ny - 1.0), data[corners[k][0]][corners[k][1]]);
          if (k == 0) quad.moveTo(p[0], p[1]);
          else quad.lineTo(p[0], p[1]);
        }
        quad.closePath();
        g.setColor(color((data[i][j] + data[i + 1][j] + data[i + 1][j + 1] + data[i][j + 1]) / 4));
        g.fill(quad);
        g.setColor(gridColor.darker());
        g.draw(quad);
      }
  }

  private double[] project(PlottingPanel2D panel, double u, double v, double value) {
    double h = ceiling > floor ? (value - floor) / (ceiling - floor) : 0.5;
    double wx = panel.getMinX() + (panel.getMaxX() - panel.getMinX()) * (0.1 + 0.6 * u + 0.25 * v);
    double wy = panel.getMinY() + (panel.getMaxY() - panel.getMinY()) * (0.05 + 0.35 * v + 0.55 * h);
    return new double[] { panel.xToPix(wx), panel.yToPix(wy) };
  }
}
