// Part of the stand-in runtime in stubs/ (see README): a check box bound to a boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  public ControlCheckBox() {
    JCheckBox box = new JCheckBox();
    box.addActionListener(e -> group.userChange(this, "action", getVariable("variable"), box.isSelected()));
    object = box;
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("variable") || property.equals("selected")) ((JCheckBox) object).setSelected(toBoolean(value));
    else if (property.equals("text")) ((JCheckBox) object).setText((String) value);
    else super.apply(property, value);
  }
}
