// Part of the stand-in runtime in stubs/ (see README): a panel that maps world to pixel coordinates,
// autoscales to its measured elements, draws axes and titles, and reports presses, drags and releases.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class PlottingPanel2D extends JPanel {
  private static final int LEFT = 50, RIGHT = 15, TOP = 30, BOTTOM = 40;
  private final List<Element> elements = new CopyOnWriteArrayList<Element>();
  private boolean autoscaleX = true, autoscaleY = true, square, showAxes = true;
  private String title, titleX, titleY, message;
  private double minX = -1, maxX = 1, minY = -1, maxY = 1, mouseX, mouseY;
  private Element active;
  private Consumer<String> actionHandler = a -> { };

  public PlottingPanel2D() {
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) || e.isPopupTrigger()) return;
        computeScale();
        active = null;
        for (int i = elements.size() - 1; i >= 0 && active == null; i--)
          if (elements.get(i).isVisible() && elements.get(i).press(PlottingPanel2D.this, e.getX(), e.getY())) active = elements.get(i);
        if (active == null) pointer(e, "pressaction");
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) return;
        if (active != null) active.drag(PlottingPanel2D.this, e.getX(), e.getY());
        else pointer(e, "dragaction");
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) || e.isPopupTrigger()) return;
        if (active == null) pointer(e, "action");
        active = null;
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  private void pointer(MouseEvent e, String action) {
    mouseX = pixToX(e.getX());
    mouseY = pixToY(e.getY());
    actionHandler.accept(action);
  }

  /** Gets "pressaction", "dragaction" or "action" for a press, drag or release that no element took. */
  public void setActionHandler(Consumer<String> handler) { actionHandler = handler; }

  public void addElement(Element element) { elements.add(element); }
  public void setAutoscaleX(boolean autoscale) { autoscaleX = autoscale; }
  public void setAutoscaleY(boolean autoscale) { autoscaleY = autoscale; }
  public void setSquareAspect(boolean square) { this.square = square; }
  public void setShowAxes(boolean show) { showAxes = show; }
  public void setTitle(String title) { this.title = title; }
  public void setTitleX(String title) { titleX = title; }
  public void setTitleY(String title) { titleY = title; }
  /** Text in the bottom right corner; none when null. */
  public void setMessage(String message) { this.message = message; }
  public String getMessage() { return message; }
  public void setMouse(double x, double y) { mouseX = x; mouseY = y; }
  /** The last pointer position, in world coordinates. */
  public double getMouseX() { return mouseX; }
  public double getMouseY() { return mouseY; }

  public double getMinX() { return minX; }
  public double getMaxX() { return maxX; }
  public double getMinY() { return minY; }
  public double getMaxY() { return maxY; }

  private int plotWidth() { return Math.max(1, getWidth() - LEFT - RIGHT); }
  private int plotHeight() { return Math.max(1, getHeight() - TOP - BOTTOM); }
  public double xToPix(double x) { return LEFT + (x - minX) * plotWidth() / (maxX - minX); }
  public double yToPix(double y) { return TOP + (maxY - y) * plotHeight() / (maxY - minY); }
  public double pixToX(int px) { return minX + (px - LEFT) * (maxX - minX) / plotWidth(); }
  public double pixToY(int py) { return maxY - (py - TOP) * (maxY - minY) / plotHeight(); }

  /** Fits the measured elements, shown or hidden (x, y as autoscale says), then gives both axes one scale if square. */
  public void computeScale() {
    double[] box = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
    for (Element element : elements) {
      double[] extent = element.measured ? element.getExtent() : null;
      if (extent == null) continue;
      box[0] = Math.min(box[0], extent[0]);
      box[1] = Math.max(box[1], extent[1]);
      box[2] = Math.min(box[2], extent[2]);
      box[3] = Math.max(box[3], extent[3]);
    }
    if (autoscaleX && box[0] < box[1]) { minX = box[0]; maxX = box[1]; }
    if (autoscaleY && box[2] < box[3]) { minY = box[2]; maxY = box[3]; }
    if (!square) return;
    double perX = plotWidth() / (maxX - minX), perY = plotHeight() / (maxY - minY);
    if (perX > perY) {
      double half = plotWidth() / perY / 2, mid = (minX + maxX) / 2;
      minX = mid - half;
      maxX = mid + half;
    } else {
      double half = plotHeight() / perX / 2, mid = (minY + maxY) / 2;
      minY = mid - half;
      maxY = mid + half;
    }
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    computeScale();
    FontMetrics fm = g.getFontMetrics();
    if (showAxes) drawAxes(g, fm);
    Graphics2D clip = (Graphics2D) g.create(LEFT, TOP, plotWidth() + 1, plotHeight() + 1);
    clip.translate(-LEFT, -TOP);
    for (Element element : elements) if (element.isVisible()) element.draw(this, clip);
    clip.dispose();
    g.setColor(Color.BLACK);
    if (title != null) g.drawString(title, (getWidth() - fm.stringWidth(title)) / 2, TOP - 10);
    if (message != null) {
      int w = fm.stringWidth(message) + 8, x = LEFT + plotWidth() - w - 2, y = TOP + plotHeight() - fm.getHeight() - 4;
      g.setColor(Color.YELLOW);
      g.fillRect(x, y, w, fm.getHeight() + 2);
      g.setColor(Color.BLACK);
      g.drawRect(x, y, w, fm.getHeight() + 2);
      g.drawString(message, x + 4, y + fm.getAscent() + 1);
    }
    g.dispose();
  }

  private void drawAxes(Graphics2D g, FontMetrics fm) {
    g.setColor(Color.BLACK);
    g.setStroke(new BasicStroke(1));
    g.drawRect(LEFT, TOP, plotWidth(), plotHeight());
    double step = tickStep(maxX - minX);
    for (double t = Math.ceil(minX / step) * step; t <= maxX + 1e-9 * step; t += step) {
      int px = (int) xToPix(t);
      String label = tickLabel(t, step);
      g.drawLine(px, TOP + plotHeight(), px, TOP + plotHeight() - 4);
      g.drawString(label, px - fm.stringWidth(label) / 2, TOP + plotHeight() + fm.getAscent() + 2);
    }
    step = tickStep(maxY - minY);
    for (double t = Math.ceil(minY / step) * step; t <= maxY + 1e-9 * step; t += step) {
      int py = (int) yToPix(t);
      String label = tickLabel(t, step);
      g.drawLine(LEFT, py, LEFT + 4, py);
      g.drawString(label, LEFT - fm.stringWidth(label) - 3, py + fm.getAscent() / 2);
    }
    if (titleX != null) g.drawString(titleX, LEFT + (plotWidth() - fm.stringWidth(titleX)) / 2, getHeight() - 6);
    if (titleY != null) {
      Graphics2D rotated = (Graphics2D) g.create();
      rotated.rotate(-Math.PI / 2);
      rotated.drawString(titleY, -(TOP + (plotHeight() + fm.stringWidth(titleY)) / 2), fm.getAscent());
      rotated.dispose();
    }
  }

  /** 1, 2 or 5 times a power of ten, for about five ticks. */
  private static double tickStep(double range) {
    double power = Math.pow(10, Math.floor(Math.log10(range / 5)));
    double ratio = range / 5 / power;
    return power * (ratio < 1.5 ? 1 : ratio < 3.5 ? 2 : ratio < 7.5 ? 5 : 10);
  }

  private static String tickLabel(double value, double step) {
    if (Math.abs(value) < step * 1e-6) value = 0;
    return step >= 1 ? String.valueOf(Math.round(value)) : String.format(java.util.Locale.US, "%." + (int) Math.ceil(-Math.log10(step)) + "f", value);
  }
}
