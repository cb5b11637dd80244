/*
 * Tests the vector field model. Grid, range and component edits reallocate or refill the component
 * arrays, and reset restores the defaults. Input that does not parse leaves the arrays as they
 * were.
 */
package CyraRio.ch10.VectorField_pkg;

import static CyraRio.ch10.Gui.click;
import static CyraRio.ch10.Gui.enter;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import CyraRio.ch10.Gui;

class VectorFieldTest {
  private VectorField model;
  private VectorFieldView view;

  @BeforeEach
  void start() {
    VectorField._common_initialization(new String[0]);
    model = new VectorField(new String[0]);
    view = model._view;
  }

  @AfterEach
  void close() { Gui.dispose(view.mainFrame); }

  /**
   * Checks every third node. Only "x*y" is treated as x*y; any other argument means the default
   * cos(y/2), and the y component is always sin(x).
   */
  private void assertComponentsAreTheExpressions(String ax) {
    for (int i = 0; i < model.m; i += 3)
      for (int j = 0; j < model.m; j += 3) {
        double x = view.vectorField.indexToX(i), y = view.vectorField.indexToY(j);
        double expected = ax.equals("x*y") ? x * y : Math.cos(y / 2);
        assertEquals(expected, model.xComponentData[i][j], 1e-12);
        assertEquals(Math.sin(x), model.yComponentData[i][j], 1e-12);
      }
  }

  @Test
  void gridFieldReallocatesAndRefillsTheArrays() {
    enter(view.gridField, "10");
    assertEquals(10, model.m);
    assertEquals(10, model.xComponentData.length);
    assertEquals(10, model.yComponentData[9].length);
    // The default range 5 over 10 cells gives a cell width of 1, so the first node is at -4.5.
    assertEquals(-5 + 0.5, view.vectorField.indexToX(0), 1e-12);
    assertComponentsAreTheExpressions("cos(y/2)");
  }

  @Test
  void rangeAndTypedComponentRedrawAndResetRestores() {
    enter(view.xFunction, "x*y");
    enter(view.rangeField, "3");
    assertEquals(3.0, model.range);
    // Range 3 over 24 cells puts the first node at -3 + 0.125 = -2.875.
    assertEquals(-3 + 0.5 * 6 / 24, view.vectorField.indexToX(0), 1e-12);
    assertComponentsAreTheExpressions("x*y");
    click(view.reseButton);
    assertEquals(5.0, model.range);
    assertEquals("cos(y/2)", view.xFunction.getText());
    assertEquals("5.0", view.rangeField.getText());
    assertComponentsAreTheExpressions("cos(y/2)");
  }

  @Test
  void inputThatDoesNotParseChangesNothing() {
    enter(view.rangeField, "abc");
    assertEquals(5.0, model.range);
    // The range text goes back to the last valid value.
    assertEquals("5.0", view.rangeField.getText());
    enter(view.xFunction, "cos(");
    enter(view.xFunction, "x+");
    enter(view.gridField, "6");
    // The grid change recomputes from the default expression, which shows that neither bad
    // expression was taken.
    assertComponentsAreTheExpressions("cos(y/2)");
  }
}
