// Part of the stand-in runtime in stubs/ (see README): run-time settings.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true, loadFourierTool = true, loadExportTool = true;

  /** No launcher runs these models. */
  public static boolean isLauncherMode() { return false; }

  /** Sets a look and feel given by class or installed name; decorate asks for windows decorated by it. */
  public static void setLookAndFeel(boolean decorate, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel not found: " + name);
      return;
    }
    JFrame.setDefaultLookAndFeelDecorated(decorate);
    JDialog.setDefaultLookAndFeelDecorated(decorate);
  }
}
