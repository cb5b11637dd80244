// Part of the stand-in runtime in stubs/ (see README): the element of a PlottingPanel2D; a press, drag or
// release on no interactive element runs pressaction, dragaction or action.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  public ControlPlottingPanel() {
    object = panel;
    panel.setActionHandler(action -> group.fire(this, action));
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "autoscaleX": panel.setAutoscaleX(toBoolean(value)); break;
      case "autoscaleY": panel.setAutoscaleY(toBoolean(value)); break;
      case "square": panel.setSquareAspect(toBoolean(value)); break;
      case "showAxes": panel.setShowAxes(toBoolean(value)); break;
      case "title": panel.setTitle((String) value); break;
      case "titleX": panel.setTitleX((String) value); break;
      case "titleY": panel.setTitleY((String) value); break;
      case "BRmessage": panel.setMessage((String) value); break;
      case "x": panel.setMouse(toDouble(value), panel.getMouseY()); break;
      case "y": panel.setMouse(panel.getMouseX(), toDouble(value)); break;
      default: super.apply(property, value);
    }
  }
}
