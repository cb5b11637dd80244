// Part of the stand-in runtime in stubs/ (see README): does the part of the host programs that would start
// a model's applet (an applet viewer) or its pane (a launcher), and no more.
//   java host.Host applet CLASS   gives the applet an AppletStub, a window, init() and start(); stop() on close
//   java host.Host pane CLASS     shows in a window the pane that CLASS.getModelPane(args, window) returns
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings({ "deprecation", "removal" })
public class Host {
  public static void main(String[] args) throws Exception {
    String[] rest = Arrays.copyOfRange(args, 2, args.length);
    JFrame window = args[0].equals("applet") ? startApplet(args[1]) : startPane(args[1], rest);
    window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  /** An applet viewer: the applet in a window, with the working directory as its code base. */
  public static JFrame startApplet(String className) throws Exception {
    final Applet applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
    final URL base = new File(".").getAbsoluteFile().toURI().toURL();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return base; }
      public URL getCodeBase() { return base; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    final JFrame window = new JFrame(className);
    SwingUtilities.invokeAndWait(() -> window.add(applet, BorderLayout.CENTER));
    applet.init();
    applet.start();
    SwingUtilities.invokeAndWait(() -> {
      window.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent e) { applet.stop(); }
      });
      window.setSize(size(className.replaceFirst("Applet$", "")));
      window.setVisible(true);
    });
    return window;
  }

  /** A launcher: a window, and the model's pane shown in it. */
  public static JFrame startPane(String className, String[] args) throws Exception {
    final JFrame window = new JFrame(className);
    JComponent pane = (JComponent) Class.forName(className).getMethod("getModelPane", String[].class, JFrame.class).invoke(null, args, window);
    SwingUtilities.invokeAndWait(() -> {
      window.setContentPane(pane);
      window.setSize(size(className));
      window.setVisible(true);
    });
    return window;
  }

  /** The size the model asks for its applet. */
  private static java.awt.Dimension size(String modelClass) {
    try {
      return (java.awt.Dimension) Class.forName(modelClass).getMethod("_getEjsAppletDimension").invoke(null);
    } catch (ReflectiveOperationException exc) {
      return new java.awt.Dimension(500, 450);
    }
  }
}
