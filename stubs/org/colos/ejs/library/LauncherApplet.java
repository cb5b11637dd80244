// Part of the stand-in runtime in stubs/ (see README): the applet that shows a model's main window.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Frame;

import org.colos.ejs.library.control.EjsControl;

@SuppressWarnings({ "deprecation", "removal" })
public abstract class LauncherApplet extends javax.swing.JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  @Override
  public void init() { }

  /** An applet in a page or an applet viewer has no frame of its own to build the model in. */
  public Frame getParentFrame() { return null; }

  public abstract void _reset();
  public abstract void _initialize();

  /** Shows the content of the model's window of that name in this applet instead of the window. */
  public void captureWindow(Model model, String name) {
    getContentPane().add(((EjsControl) model._getView()).capture(name), BorderLayout.CENTER);
    validate();
  }
}
