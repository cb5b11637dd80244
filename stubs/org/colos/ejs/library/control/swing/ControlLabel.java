// Part of the stand-in runtime in stubs/ (see README): a label element.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  public ControlLabel() { object = new JLabel(); }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("text")) ((JLabel) object).setText((String) value);
    else super.apply(property, value);
  }
}
