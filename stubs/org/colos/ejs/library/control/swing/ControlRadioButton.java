// Part of the stand-in runtime in stubs/ (see README): a radio button; those of one parent exclude each
// other, and actionon runs when a user selects it.
package org.colos.ejs.library.control.swing;

import java.awt.Component;

import javax.swing.JRadioButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlRadioButton extends ControlElement {
  private final JRadioButton button = new JRadioButton();

  public ControlRadioButton() {
    object = button;
    button.addActionListener(e -> {
      if (!button.isSelected()) {
        if (toBoolean(String.valueOf(getProperty("noUnselect")))) button.setSelected(true);
        return;
      }
      unselectOthers();
      group.fire(this, "actionon");
    });
  }

  private void unselectOthers() {
    if (button.getParent() == null) return;
    for (Component sibling : button.getParent().getComponents())
      if (sibling instanceof JRadioButton && sibling != button) ((JRadioButton) sibling).setSelected(false);
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("selected")) {
      button.setSelected(toBoolean(value));
      if (button.isSelected()) unselectOthers();
    } else if (property.equals("text")) button.setText((String) value);
    else super.apply(property, value);
  }
}
