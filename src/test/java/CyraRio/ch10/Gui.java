package CyraRio.ch10;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** What a user does, done on the event thread. */
public final class Gui {
  private Gui() { }

  public static void edt(Runnable action) {
    try {
      SwingUtilities.invokeAndWait(action);
    } catch (Exception exc) {
      throw new IllegalStateException(exc);
    }
  }

  /** Types the text into the field and presses Enter. */
  public static void enter(JTextField field, String text) {
    edt(() -> {
      field.setText(text);
      field.postActionEvent();
    });
  }

  public static void click(AbstractButton button) { edt(button::doClick); }

  /** A press, drag or release with the left button at the pixel of a world point of the panel. */
  public static void mouse(PlottingPanel2D panel, int id, double x, double y) {
    edt(() -> {
      panel.computeScale();
      panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
          (int) Math.round(panel.xToPix(x)), (int) Math.round(panel.yToPix(y)), 1, false,
          id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
    });
  }

  /** A press and a release at one point. */
  public static void click(PlottingPanel2D panel, double x, double y) {
    mouse(panel, MouseEvent.MOUSE_PRESSED, x, y);
    mouse(panel, MouseEvent.MOUSE_RELEASED, x, y);
  }

  /** Closes a window without the close event, which would end the program. */
  public static void dispose(Component window) {
    edt(((Window) window)::dispose);
  }
}
