/*
 * Drives the analytic vector field model through its text fields and reset button on the event
 * thread. It then checks that the arrow grid holds the typed component expressions, evaluated at
 * each node.
 */
package CyraRio.ch10.AnalyticVectorField_pkg;

import static CyraRio.ch10.Gui.click;
import static CyraRio.ch10.Gui.enter;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import CyraRio.ch10.Gui;

class AnalyticVectorFieldTest {
  private AnalyticVectorField model;
  private AnalyticVectorFieldView view;

  @BeforeEach
  void start() {
    // Static initialization runs before each new model is built, and the view is then taken from
    // the model.
    AnalyticVectorField._common_initialization(new String[0]);
    model = new AnalyticVectorField(new String[0]);
    view = model._view;
  }

  @AfterEach
  void close() { Gui.dispose(view.mainFrame); }

  @Test
  void typedComponentsRangeAndGridGiveTheArrows() {
    enter(view.xFunction, "x*y");
    enter(view.yFunction, "x-y");
    enter(view.rangeField, "2");
    enter(view.gridField, "6");
    assertEquals("x*y", model.xFunction);
    assertEquals(6, model.m);
    // An expression that does not parse is entered after the valid ones. The checks below still
    // expect x*y, so the earlier components remain.
    enter(view.xFunction, "x+");
    double[][] fx = view.analyticVectorField2D.getXComponent(), fy = view.analyticVectorField2D.getYComponent();
    assertEquals(6, fx.length);
    assertEquals(6, fy[5].length);
    // The first node is the middle of the first cell: with range 2 and grid 6 the cell is 4/6
    // wide, so x = -2 + 1/3.
    assertEquals(-2 + 0.5 * 4 / 6, view.analyticVectorField2D.indexToX(0), 1e-12);
    for (int i = 0; i < 6; i++)
      for (int j = 0; j < 6; j++) {
        double x = view.analyticVectorField2D.indexToX(i), y = view.analyticVectorField2D.indexToY(j);
        assertEquals(x * y, fx[i][j], 1e-12);
        assertEquals(x - y, fy[i][j], 1e-12);
      }
  }

  @Test
  void resetRestoresTheDefaults() {
    enter(view.xFunction, "1");
    enter(view.yFunction, "1");
    enter(view.gridField, "4");
    click(view.resetButton);
    // Reset brings back grid 24 and the texts cos(y/2) and sin(x), and the arrows are recomputed
    // from them.
    assertEquals(24, model.m);
    assertEquals("cos(y/2)", view.xFunction.getText());
    assertEquals("sin(x)", view.yFunction.getText());
    assertEquals(24, view.analyticVectorField2D.getXComponent().length);
    double x = view.analyticVectorField2D.indexToX(2), y = view.analyticVectorField2D.indexToY(3);
    assertEquals(Math.cos(y / 2), view.analyticVectorField2D.getXComponent()[2][3], 1e-12);
    assertEquals(Math.sin(x), view.analyticVectorField2D.getYComponent()[2][3], 1e-12);
  }
}
