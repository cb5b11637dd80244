// Part of the stand-in runtime in stubs/ (see README): the view side that a Simulation drives.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String name);
  java.awt.Component getComponent(String name);
  void reset();
  void update();
}
