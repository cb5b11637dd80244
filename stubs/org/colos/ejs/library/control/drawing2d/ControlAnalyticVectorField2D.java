// Part of the stand-in runtime in stubs/ (see README): a VectorField whose components are expressions in
// x and y, evaluated (exp4j) at its points1 x points2 nodes; an expression that does not parse leaves the
// last good one in force.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.swing.FunctionTextField;

import net.objecthunter.exp4j.Expression;

public class ControlAnalyticVectorField2D extends ControlVectorField2D {
  private static final String[] VARIABLES = { "x", "y" };
  private final Expression[] components = new Expression[2];
  private int points1 = 10, points2 = 10;

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "xcomponent": parse(0, value); break;
      case "ycomponent": parse(1, value); break;
      case "points1": points1 = toInt(value); break;
      case "points2": points2 = toInt(value); break;
      case "javaSyntax": break;
      default: super.apply(property, value);
    }
  }

  private void parse(int component, Object text) {
    Expression parsed = FunctionTextField.parse(String.valueOf(text), VARIABLES);
    if (parsed != null) components[component] = parsed; // else the last good expression stays in force
  }

  /** Evaluates both expressions at every node. */
  @Override
  protected void afterUpdate() {
    int nx = Math.max(points1, 0), ny = Math.max(points2, 0);
    double[][] data[] = { new double[nx][ny], new double[nx][ny] };
    field.setData(data[0], data[1]);
    for (int c = 0; c < 2; c++)
      for (int i = 0; i < nx; i++)
        for (int j = 0; j < ny; j++) data[c][i][j] = FunctionTextField.evaluate(components[c], VARIABLES, field.indexToX(i), field.indexToY(j));
  }
}
