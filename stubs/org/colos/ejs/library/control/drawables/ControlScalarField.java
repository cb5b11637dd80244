// Part of the stand-in runtime in stubs/ (see README): the element of a Plot2DWrapper.
package org.colos.ejs.library.control.drawables;

import org.colos.ejs.library.control.ControlElement;

public class ControlScalarField extends ControlElement {
  private final Plot2DWrapper plot = new Plot2DWrapper();

  public ControlScalarField() { object = plot; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "z": plot.setData((double[][]) value); break;
      case "plotType": plot.setPlotType(toInt(value)); break;
      case "showgrid": plot.setShowGrid(toBoolean(value)); break;
      case "gridcolor": plot.setGridColor(toColor(value)); break;
      // colormode is ignored here; in EJS it picks the colour palette.
      case "colormode": break;
      default: super.apply(property, value);
    }
  }
}
