// Part of the stand-in runtime in stubs/ (see README): a text field bound to a String variable; Enter
// is a user change.
package org.colos.ejs.library.control.swing;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlTextField extends ControlElement {
  public ControlTextField() {
    JTextField field = new JTextField();
    field.addActionListener(e -> entered());
    object = field;
  }

  /** Enter: the typed text becomes the variable's value. */
  protected void entered() {
    group.userChange(this, "action", getVariable("variable"), ((JTextField) object).getText());
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("variable") || property.equals("value")) show(String.valueOf(value));
    else super.apply(property, value);
  }

  /** Sets the text only where it differs, so the caret stays where the user left it. */
  void show(String text) {
    JTextField field = (JTextField) object;
    if (!text.equals(field.getText())) field.setText(text);
  }
}
