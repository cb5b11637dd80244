// Part of the stand-in runtime in stubs/ (see README): a panel element with a border, grid or flow layout.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel(new BorderLayout());

  public ControlPanel() { object = panel; }

  /** "border", "border:h,v", "GRID:rows,cols,h,v" or "FLOW:align,h,v" (align left, center or right). */
  static LayoutManager layout(String text) {
    String[] parts = text.split("[:,]");
    String kind = parts[0].toLowerCase();
    if (kind.equals("grid"))
      return new GridLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
    if (kind.equals("flow")) {
      int align = parts[1].equalsIgnoreCase("left") ? FlowLayout.LEFT : parts[1].equalsIgnoreCase("right") ? FlowLayout.RIGHT : FlowLayout.CENTER;
      return new WrappingFlowLayout(align, Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
    }
    return parts.length == 3 ? new BorderLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])) : new BorderLayout();
  }

  /** A flow layout whose preferred height takes in the rows it wraps into, so that no component is cut off. */
  static class WrappingFlowLayout extends FlowLayout {
    private int laidOutWidth = -1;

    WrappingFlowLayout(int align, int hgap, int vgap) { super(align, hgap, vgap); }

    @Override
    public Dimension preferredLayoutSize(Container target) {
      Insets insets = target.getInsets();
      int available = target.getWidth() > 0 ? target.getWidth() - insets.left - insets.right - 2 * getHgap() : Integer.MAX_VALUE;
      int width = 0, height = 0, rowWidth = 0, rowHeight = 0;
      for (Component component : target.getComponents()) {
        if (!component.isVisible()) continue;
        Dimension size = component.getPreferredSize();
        if (rowWidth > 0 && rowWidth + getHgap() + size.width > available) {
          width = Math.max(width, rowWidth);
          height += rowHeight + getVgap();
          rowWidth = rowHeight = 0;
        }
        rowWidth += (rowWidth > 0 ? getHgap() : 0) + size.width;
        rowHeight = Math.max(rowHeight, size.height);
      }
      return new Dimension(Math.max(width, rowWidth) + insets.left + insets.right + 2 * getHgap(),
          height + rowHeight + insets.top + insets.bottom + 2 * getVgap());
    }

    /** Lays the window out again, once for each width, where rows are cut off at the height the container has. */
    @Override
    public void layoutContainer(Container target) {
      super.layoutContainer(target);
      if (target.getWidth() == laidOutWidth || preferredLayoutSize(target).height <= target.getHeight()) return;
      laidOutWidth = target.getWidth();
      SwingUtilities.invokeLater(() -> {
        target.invalidate();
        if (SwingUtilities.getWindowAncestor(target) != null) SwingUtilities.getWindowAncestor(target).validate();
      });
    }
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("layout")) panel.setLayout(layout((String) value));
    else if (property.equals("borderType") && "LOWERED_ETCHED".equals(value)) panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    else super.apply(property, value);
  }

  @Override
  public Container getContainer() { return panel; }
}
