/*
 * Tests the point charge field model. Edits to a charge's fields, added charges, and mouse presses
 * and drags on the plot must update the charges, their colours, the field grid and the plot
 * message. The ex helper recomputes Ex at a node from the model's charges so that the grid can be
 * checked against it.
 */
package CyraRio.ch10.PointChargeElectricField_pkg;

import static CyraRio.ch10.Gui.click;
import static CyraRio.ch10.Gui.enter;
import static CyraRio.ch10.Gui.mouse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import CyraRio.ch10.Gui;

class PointChargeElectricFieldTest {
  private PointChargeElectricField model;
  private PointChargeElectricFieldView view;

  @BeforeEach
  void start() {
    PointChargeElectricField._common_initialization(new String[0]);
    model = new PointChargeElectricField(new String[0]);
    view = model._view;
    Gui.edt(() -> view.mainFrame.validate());
  }

  @AfterEach
  void close() { Gui.dispose(view.mainFrame); }

  /** Ex at grid node (i, j) from the model's charges. */
  private double ex(int i, int j) {
    double sum = 0, x = view.vectorField.indexToX(i), y = view.vectorField.indexToY(j);
    for (int k = 0; k < model.n; k++) {
      double r = Math.hypot(x - model.x[k], y - model.y[k]);
      // This is Coulomb's law with a unit constant: each charge adds q (x - xk) / r^3.
      sum += model.q[k] * (x - model.x[k]) / (r * r * r);
    }
    return sum;
  }

  @Test
  void editedChargeMovesRecoloursAndChangesTheField() {
    enter(view.xField, "2.5");
    assertEquals(2.5, model.x[0]);
    enter(view.qField, "-2");
    assertEquals(-2.0, model.q[0]);
    // A negative charge is coloured blue.
    assertEquals(Color.BLUE, model.colors[0]);
    assertEquals(ex(3, 17), model.Ex[3][17], 1e-12);
    // Range 10 and grid 24 give cells 20/24 wide, so the first node sits half a cell in, at about
    // -9.58.
    assertEquals(-10 + 0.5 * 20 / 24, view.vectorField.indexToX(0), 1e-12);
  }

  @Test
  void addedChargesAreTenAtMostAndIndexSelectsOne() {
    click(view.addParticle);
    assertEquals(2, model.n);
    // The added charge becomes the selected one, number 2.
    assertEquals(2, model.ns);
    enter(view.xField, "3");
    enter(view.yField, "-1");
    assertEquals(3.0, model.x[1]);
    assertEquals(-1.0, model.y[1]);
    assertEquals(ex(20, 5), model.Ex[20][5], 1e-12);
    enter(view.nsField, "1");
    assertEquals(0, model.index);
    // Selecting charge 1 shows its x value in the field.
    assertEquals("0.00", view.xField.getText());
    for (int k = 0; k < 12; k++) click(view.addParticle);
    // Twelve more adds stop at ten charges.
    assertEquals(10, model.n);
    click(view.resetButton);
    assertEquals(1, model.n);
    // Reset leaves one charge and clears the position of the removed charge.
    assertEquals(0.0, model.x[1]);
  }

  @Test
  void pressAndDragOnThePlotShowTheFieldAndReleaseClearsIt() {
    mouse(view.electricFieldPlottingPanel, MouseEvent.MOUSE_PRESSED, 3, 4);
    double mx = view.electricFieldPlottingPanel.getMouseX(), my = view.electricFieldPlottingPanel.getMouseY();
    // Mouse positions come back through pixel rounding, which is why the tolerance is 0.2.
    assertEquals(3, mx, 0.2);
    assertEquals(4, my, 0.2);
    // One unit charge at the origin gives |E| = 1/r^2, which is 1/25 at exactly (3, 4).
    String expected = "|E| = " + view.format(1 / (mx * mx + my * my), "0.00E0");
    assertEquals(expected, model.dragMsg);
    assertEquals(expected, view.electricFieldPlottingPanel.getMessage());
    mouse(view.electricFieldPlottingPanel, MouseEvent.MOUSE_DRAGGED, -6, 1);
    assertEquals(-6, view.electricFieldPlottingPanel.getMouseX(), 0.2);
    mouse(view.electricFieldPlottingPanel, MouseEvent.MOUSE_RELEASED, -6, 1);
    // Release clears both the model's message and the plot's message.
    assertNull(model.dragMsg);
    assertNull(view.electricFieldPlottingPanel.getMessage());
  }

  @Test
  void draggingAChargeMovesItAndTheFieldFollows() {
    click(view.addParticle);
    enter(view.xField, "5");
    mouse(view.electricFieldPlottingPanel, MouseEvent.MOUSE_PRESSED, 0, 0);
    assertEquals(0, model.index);
    // A press on a charge selects it before the drag moves it.
    assertEquals(1, model.ns);
    mouse(view.electricFieldPlottingPanel, MouseEvent.MOUSE_DRAGGED, -4, 2);
    mouse(view.electricFieldPlottingPanel, MouseEvent.MOUSE_RELEASED, -4, 2);
    assertEquals(-4, model.x[0], 0.2);
    assertEquals(2, model.y[0], 0.2);
    assertEquals(5.0, model.x[1]);
    // xs follows the dragged charge's x, and the field grid is recomputed.
    assertEquals(model.x[0], model.xs);
    assertEquals(ex(8, 12), model.Ex[8][12], 1e-12);
  }

  @Test
  void pressOnAChargeShowsItsOwnNumbers() {
    click(view.addParticle);
    enter(view.xField, "5");
    enter(view.yField, "-7");
    enter(view.nsField, "1");
    click(view.electricFieldPlottingPanel, 5, -7);
    assertEquals(2, model.ns);
    assertEquals("5.00", view.xField.getText());
    enter(view.qField, "-2");
    assertEquals(5.0, model.x[1]);
    assertEquals(-7.0, model.y[1]);
    assertEquals(-2.0, model.q[1]);
    assertEquals(0.0, model.x[0]);
  }
}
