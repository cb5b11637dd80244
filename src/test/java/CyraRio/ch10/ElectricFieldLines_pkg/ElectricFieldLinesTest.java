/*
 * Tests the electric field lines model by clicking on its plot and entering charge values, then
 * reads the traced pieces from the trail element. A click adds two pieces that start at the
 * clicked point and run in opposite directions. Editing a charge, pressing on a charge or
 * resetting clears them.
 */
package CyraRio.ch10.ElectricFieldLines_pkg;

import static CyraRio.ch10.Gui.click;
import static CyraRio.ch10.Gui.enter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import CyraRio.ch10.Gui;

class ElectricFieldLinesTest {
  private ElectricFieldLines model;
  private ElectricFieldLinesView view;

  @BeforeEach
  void start() {
    ElectricFieldLines._common_initialization(new String[0]);
    model = new ElectricFieldLines(new String[0]);
    view = model._view;
    // Validating the frame gives the plot a size, which the pixel mapping used by the clicks
    // needs.
    Gui.edt(() -> view.mainFrame.validate());
  }

  @AfterEach
  void close() { Gui.dispose(view.mainFrame); }

  /** The sum of q (x - xq) / r for +1 at (-2, 0) and -1 at (2, 0), the same at every point of one field line. */
  private static double psi(double[] p) {
    // Each term is the cosine, at one charge, of the angle from the x axis to the point, weighted
    // by that charge.
    return (p[0] + 2) / Math.hypot(p[0] + 2, p[1]) - (p[0] - 2) / Math.hypot(p[0] - 2, p[1]);
  }

  private static double[] last(List<double[]> piece) { return piece.get(piece.size() - 1); }

  @Test
  void indexFieldIsClampedToTheCharges() {
    // With one charge, the 1-based index 15 is clamped to 1, index becomes 0, and the field text
    // is rewritten.
    enter(view.nsField, "15");
    assertEquals(1, model.ns);
    assertEquals(0, model.index);
    assertEquals("1", view.nsField.getText());
  }

  @Test
  void clickTracesTheLineOutwardAndInwardToTheCharge() {
    click(view.electricFieldPlottingPanel, 3, 4);
    double mx = view.electricFieldPlottingPanel.getMouseX(), my = view.electricFieldPlottingPanel.getMouseY();
    List<List<double[]>> pieces = view.fieldLineTrail.getPieces();
    assertEquals(2, pieces.size());
    for (List<double[]> piece : pieces) {
      assertEquals(mx, piece.get(0)[0]);
      // With the single charge at the origin the line is radial. This is each point's distance
      // from the line through the origin and the click, and it must stay near zero.
      for (double[] p : piece) assertEquals(0, (p[0] * my - p[1] * mx) / Math.hypot(mx, my), 1e-4);
    }
    // The outward piece ends 10000 steps of ds beyond the click, while the inward one stops 2*ds
    // from the charge.
    assertEquals(Math.hypot(mx, my) + 10000 * model.ds, Math.hypot(last(pieces.get(0))[0], last(pieces.get(0))[1]), 1e-3);
    assertEquals(2 * model.ds, Math.hypot(last(pieces.get(1))[0], last(pieces.get(1))[1]), 1e-5);
    click(view.electricFieldPlottingPanel, -2, 5);
    assertEquals(4, view.fieldLineTrail.getPieces().size());
  }

  @Test
  void lineOfTwoChargesRunsFromOneToTheOther() {
    enter(view.xField, "-2");
    click(view.addParticle);
    enter(view.xField, "2");
    enter(view.qField, "-1");
    // A +1 charge at (-2, 0) and an added -1 charge at (2, 0) are the charges psi assumes, and the
    // click at (0, 1) lies between them.
    click(view.electricFieldPlottingPanel, 0, 1);
    List<List<double[]>> pieces = view.fieldLineTrail.getPieces();
    assertEquals(2, pieces.size());
    assertEquals(2 * model.ds, Math.hypot(last(pieces.get(0))[0] - 2, last(pieces.get(0))[1]), 1e-5);
    assertEquals(2 * model.ds, Math.hypot(last(pieces.get(1))[0] + 2, last(pieces.get(1))[1]), 1e-5);
    double psi = psi(pieces.get(0).get(0));
    for (List<double[]> piece : pieces)
      for (double[] p : piece) assertEquals(psi, psi(p), 1e-7);
    // Reaching a charge ends the piece before the step limit.
    assertTrue(pieces.get(0).size() < 10000);
  }

  @Test
  void editingAChargeClearsTheLinesAndTheBoxShowsTheArrows() {
    assertFalse(view.vectorField.isVisible());
    click(view.showVectorsCheck);
    assertTrue(model.showFieldVectors);
    assertTrue(view.vectorField.isVisible());
    click(view.electricFieldPlottingPanel, 1, 1);
    assertEquals(2, view.fieldLineTrail.getPieces().size());
    enter(view.qField, "2");
    // Changing a charge removes every traced line; reset does the same and also hides the vector
    // field again.
    assertTrue(view.fieldLineTrail.getPieces().isEmpty());
    click(view.electricFieldPlottingPanel, 1, 1);
    click(view.resetButton);
    assertTrue(view.fieldLineTrail.getPieces().isEmpty());
    assertFalse(view.vectorField.isVisible());
  }

  @Test
  void pressOnAChargeShowsItsOwnNumbers() {
    click(view.addParticle);
    enter(view.xField, "5");
    enter(view.yField, "-7");
    enter(view.nsField, "1");
    click(view.electricFieldPlottingPanel, 1, 1);
    // Pressing on the charge at (5, -7) selects it as number 2, shows its values and clears the
    // lines from the click before.
    click(view.electricFieldPlottingPanel, 5, -7);
    assertEquals(2, model.ns);
    assertEquals("5.00", view.xField.getText());
    assertTrue(view.fieldLineTrail.getPieces().isEmpty());
    enter(view.qField, "-2");
    assertEquals(5.0, model.x[1]);
    assertEquals(-7.0, model.y[1]);
    assertEquals(-2.0, model.q[1]);
    assertEquals(0.0, model.x[0]);
  }
}
