/*
 * Starts each of the five models both as an applet in an applet viewer and as a pane in a launcher
 * window, and checks that the plot is inside and laid out. It also opens the vector field model's
 * description page from its popup menu.
 */
package CyraRio.ch10;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

import host.Host;

/** The applet and launcher starts of each model, and its description page. */
class StartsTest {
  /**
   * A depth-first search that returns the component itself if it matches, otherwise the first
   * match among its descendants, or null if there is none.
   */
  private static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) return type.cast(component);
    if (component instanceof Container)
      for (Component child : ((Container) component).getComponents()) {
        T found = find(child, type);
        if (found != null) return found;
      }
    return null;
  }

  private static long shownFrames() {
    return Arrays.stream(Frame.getFrames()).filter(Window::isShowing).count();
  }

  @ParameterizedTest
  @ValueSource(strings = { "AnalyticVectorField", "VectorField", "ScalarFieldGradient", "PointChargeElectricField", "ElectricFieldLines" })
  void appletShowsItsModelsWindowInside(String model) throws Exception {
    long before = shownFrames();
    JFrame viewer = Host.startApplet("CyraRio.ch10." + model + "_pkg." + model + "Applet");
    // Exactly one more frame may be showing, so the model's own window must stay hidden.
    assertEquals(before + 1, shownFrames(), "only the viewer's window shows");
    PlottingPanel2D plot = find(viewer, PlottingPanel2D.class);
    assertNotNull(plot);
    Gui.edt(viewer::validate);
    // After validation the plot must have a real width rather than a zero size.
    assertTrue(plot.getWidth() > 100);
    Gui.dispose(viewer);
  }

  @ParameterizedTest
  @ValueSource(strings = { "AnalyticVectorField", "VectorField", "ScalarFieldGradient", "PointChargeElectricField", "ElectricFieldLines" })
  void launcherPaneIsTheModelsWindowContent(String model) throws Exception {
    JFrame launcher = Host.startPane("CyraRio.ch10." + model + "_pkg." + model, new String[0]);
    assertNotNull(find(launcher.getContentPane(), PlottingPanel2D.class));
    JTextField field = find(launcher.getContentPane(), JTextField.class);
    // The first text field must be on screen, not only present in the component tree.
    assertTrue(field.isShowing());
    Gui.dispose(launcher);
  }

  @Test
  void popupOpensTheDescriptionPage() throws Exception {
    JFrame launcher = Host.startPane("CyraRio.ch10.VectorField_pkg.VectorField", new String[0]);
    JPopupMenu menu = ((JComponent) launcher.getContentPane()).getComponentPopupMenu();
    Gui.edt(() -> menu.show(launcher.getContentPane(), 10, 10));
    // The first popup item is the registered description page.
    JMenuItem item = (JMenuItem) menu.getComponent(0);
    assertEquals("Vector Field", item.getText());
    Gui.edt(item::doClick);
    // The page is found as the showing window that holds an editor pane.
    Window page = Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && find(w, JEditorPane.class) != null).findFirst().get();
    assertEquals("Vector Field", ((JFrame) page).getTitle());
    JEditorPane text = find(page, JEditorPane.class);
    // The loop waits up to 50 times 100 ms, because the text may arrive after the click returns.
    for (int wait = 0; wait < 50 && text.getDocument().getLength() < 100; wait++) Thread.sleep(100);
    assertTrue(text.getDocument().getLength() > 100, "the page is read");
    // The page is read-only.
    assertFalse(text.isEditable());
    Gui.dispose(page);
    Gui.dispose(launcher);
  }
}
