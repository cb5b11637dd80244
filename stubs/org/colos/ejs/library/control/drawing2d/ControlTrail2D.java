// Part of the stand-in runtime in stubs/ (see README): the element of an ElementTrail; the view's
// clearData() empties it.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;

public class ControlTrail2D extends ControlElement {
  private final ElementTrail trail = new ElementTrail();

  public ControlTrail2D() { object = trail; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "norepeat": trail.setNoRepeat(toBoolean(value)); break;
      case "lineColor": trail.setLineColor(toColor(value)); break;
      case "lineWidth": trail.setLineWidth((float) toDouble(value)); break;
      default: super.apply(property, value);
    }
  }

  @Override
  public void clearData() { trail.clear(); }
}
