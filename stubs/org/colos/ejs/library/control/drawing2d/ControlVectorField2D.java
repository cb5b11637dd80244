// Part of the stand-in runtime in stubs/ (see README): the element of a VectorField whose components are
// double[nx][ny] arrays.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.VectorField;

public class ControlVectorField2D extends ControlElement {
  protected final VectorField field = new VectorField();

  public ControlVectorField2D() { object = field; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "xcomponent": field.setData((double[][]) value, null); break;
      case "ycomponent": field.setData(null, (double[][]) value); break;
      case "length": field.setLength(toDouble(value)); break;
      case "elementposition": field.setCentered("CENTERED".equals(value)); break;
      case "mincolor": field.setColors(toColor(value), null); break;
      case "maxcolor": field.setColors(null, toColor(value)); break;
      case "autoscale": field.setAutoscale(toBoolean(value)); break;
      case "minimum": field.setMinimum(toDouble(value)); break;
      case "maximum": field.setMaximum(toDouble(value)); break;
      default: super.apply(property, value);
    }
  }
}
