// Part of the stand-in runtime in stubs/ (see README): the element of a Set. A press on a shape puts its
// index into elementSelected and runs pressAction; a drag writes the new x[i], y[i] as a user change and
// runs dragAction.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Set;

public class ControlShapeSet2D extends ControlElement {
  private final Set set = new Set();
  private double[] x = {}, y = {};

  public ControlShapeSet2D() {
    object = set;
    set.setListener(new Set.Listener() {
      public void pressed(int index) {
        group.userChange(ControlShapeSet2D.this, "pressAction", getVariable("elementSelected"), index);
      }

      public void dragged(int index, double newX, double newY) {
        double[] movedX = x.clone(), movedY = y.clone();
        movedX[index] = newX;
        movedY[index] = newY;
        group.userChange(ControlShapeSet2D.this, "dragAction", getVariable("x"), movedX, getVariable("y"), movedY);
      }
    });
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "numberOfElements": set.setNumberOfElements(toInt(value)); break;
      case "x": set.setX(x = (double[]) value); break;
      case "y": set.setY(y = (double[]) value); break;
      case "sizeX": set.setSizeX(toDouble(value)); break;
      case "sizeY": set.setSizeY(toDouble(value)); break;
      case "enabledPosition": set.setEnabledPosition(toBoolean(value)); break;
      case "fillColor": set.setFillColors((Object[]) value); break;
      default: super.apply(property, value);
    }
  }
}
