// Part of the stand-in runtime in stubs/ (see README): a window element. Its content panel holds the
// children; a view built for a Frame shows the content of its frame element of that name there instead.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private final JPanel content = new JPanel(new BorderLayout());
  private Frame frame;
  private boolean attached, captured;

  public ControlFrame() {
    content.setInheritsPopupMenu(false);
  }

  @Override
  protected void apply(String property, Object value) {
    if (frame == null) createFrame();
    if (property.equals("title")) frame.setTitle((String) value);
    else if (property.equals("layout")) content.setLayout(ControlPanel.layout((String) value));
    else if (property.equals("background")) content.setBackground(toColor(value));
    else if (property.equals("visible")) {
      boolean visible = toBoolean(value) && !captured && !group.getSimulation().getModel()._isApplet();
      if (visible != frame.isVisible()) frame.setVisible(visible);
    } else if (property.equals("location") && !attached) {
      int[] xy = toInts(value);
      GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
      Rectangle screen = environment.isHeadlessInstance() || EjsControl.getDefaultScreen() >= environment.getScreenDevices().length
          ? new Rectangle() : environment.getScreenDevices()[EjsControl.getDefaultScreen()].getDefaultConfiguration().getBounds();
      frame.setLocation(screen.x + xy[0], screen.y + xy[1]);
    } else if (property.equals("size") && !attached) {
      int[] size = toInts(value);
      frame.setSize(size[0], size[1]);
    }
  }

  /** The window, or the Frame given to the view; closing an own window runs onExit and, with exit, ends the program. */
  private void createFrame() {
    frame = group.getAttachedFrame(name);
    attached = frame != null;
    if (!attached) frame = new JFrame();
    object = frame;
    if (frame instanceof JFrame) ((JFrame) frame).setContentPane(content);
    else frame.add(content);
    if (attached) return;
    ((JFrame) frame).setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        if (getProperty("onExit") != null) group.invoke(getProperty("onExit"));
        if (toBoolean(String.valueOf(getProperty("exit")))) System.exit(0);
      }
    });
  }

  @Override
  public Container getContainer() { return content; }

  public JComponent getContent() { return content; }

  /** Takes the content out of the window, which is not shown again. */
  public JComponent capture() {
    captured = true;
    if (frame != null) frame.dispose();
    return content;
  }
}
