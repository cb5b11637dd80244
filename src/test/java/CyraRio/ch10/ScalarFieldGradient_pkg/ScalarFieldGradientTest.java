/*
 * Tests the scalar field gradient model. Range and grid edits recompute u on the node grid
 * together with its x and y gradients. The radio buttons and the potential box set how u and the
 * arrows are shown, and an applet reset returns to the default grid.
 */
package CyraRio.ch10.ScalarFieldGradient_pkg;

import static CyraRio.ch10.Gui.click;
import static CyraRio.ch10.Gui.enter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import CyraRio.ch10.Gui;
import host.Host;

class ScalarFieldGradientTest {
  private ScalarFieldGradient model;
  private ScalarFieldGradientView view;

  @BeforeEach
  void start() {
    ScalarFieldGradient._common_initialization(new String[0]);
    model = new ScalarFieldGradient(new String[0]);
    view = model._view;
  }

  @AfterEach
  void close() { Gui.dispose(view.mainFrame); }

  @Test
  void rangeFieldWithoutActionRecomputesUAndItsGradient() {
    enter(view.rangeField, "3");
    assertEquals(3.0, model.range);
    // Range 3 over 24 cells gives a node spacing of h = 6/24 = 0.25, and node i sits at -3 + (i +
    // 0.5) h.
    double h = 6.0 / 24;
    for (int i = 1; i < 23; i += 4)
      for (int j = 1; j < 23; j += 4) {
        double x = -3 + (i + 0.5) * h, y = -3 + (j + 0.5) * h;
        assertEquals(Math.sin(x * y), model.scalarData[i][j], 1e-12);
        // The gradients are central differences of the default u = sin(xy) with step h, checked at
        // interior nodes only.
        assertEquals((Math.sin((x + h) * y) - Math.sin((x - h) * y)) / (2 * h), model.xGradData[i][j], 1e-12);
        assertEquals((Math.sin(x * (y + h)) - Math.sin(x * (y - h))) / (2 * h), model.yGradData[i][j], 1e-12);
      }
  }

  @Test
  void typedUAndGridAreDrawn() {
    enter(view.function, "x+2*y");
    enter(view.gridField, "5");
    assertEquals(5, model.scalarData.length);
    assertEquals(view.scalarField.indexToX(4) + 2 * view.scalarField.indexToY(1), model.scalarData[4][1], 1e-12);
    // For the linear u = x + 2y, central differences are exact, so the gradient is (1, 2) up to
    // rounding.
    assertEquals(1.0, model.xGradData[2][2], 1e-9);
    assertEquals(2.0, model.yGradData[2][2], 1e-9);
  }

  @Test
  void plotTypesShowUAndTheArrowsAsTheModelSays() {
    click(view.surfaceRadioButton);
    assertEquals(3, model.plotType);
    assertEquals(3, view.scalarField.getPlotType());
    assertFalse(view.gridRadioButton.isSelected());
    assertFalse(view.vectorField.isVisible());
    // Surface mode hides the arrows and disables the potential box.
    assertFalse(view.showPotentialBox.isEnabled());
    click(view.surfaceRadioButton);
    // Clicking the selected button again keeps it selected.
    assertTrue(view.surfaceRadioButton.isSelected());
    click(view.contourRadioButton);
    assertEquals(2, view.scalarField.getPlotType());
    assertFalse(view.surfaceRadioButton.isSelected());
    assertTrue(view.vectorField.isVisible());
    assertTrue(view.showPotentialBox.isEnabled());
    click(view.showPotentialBox);
    assertFalse(model.showPotential);
    // Unchecking the box hides u.
    assertFalse(view.scalarField.isVisible());
    click(view.reseButton);
    assertTrue(view.gridRadioButton.isSelected());
    assertFalse(view.contourRadioButton.isSelected());
    assertTrue(view.scalarField.isVisible());
    // Reset brings back grid mode, plot type 0, with u shown.
    assertEquals(0, view.scalarField.getPlotType());
  }

  @Test
  void appletResetComputesOnTheDefaultGrid() throws Exception {
    JFrame viewer = Host.startApplet(ScalarFieldGradientApplet.class.getName());
    LauncherApplet applet = (LauncherApplet) viewer.getContentPane().getComponent(0);
    Field field = LauncherApplet.class.getDeclaredField("_model");
    field.setAccessible(true);
    // The model is read by reflection through the applet's protected _model field.
    ScalarFieldGradient appletModel = (ScalarFieldGradient) field.get(applet);
    enter(appletModel._view.rangeField, "3");
    enter(appletModel._view.gridField, "10");
    Gui.edt(applet::_reset);
    // Reset restores range 2 and grid 24 despite the edits, so the spacing is 4/24.
    double h = 4.0 / 24;
    for (int i = 0; i < 24; i += 5)
      for (int j = 0; j < 24; j += 5)
        assertEquals(Math.sin((-2 + (i + 0.5) * h) * (-2 + (j + 0.5) * h)), appletModel.scalarData[i][j], 1e-12);
    Gui.dispose(viewer);
  }
}
