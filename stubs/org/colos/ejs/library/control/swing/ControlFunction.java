// Part of the stand-in runtime in stubs/ (see README): the element of a FunctionTextField; Enter on a new
// expression is a user change.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;

public class ControlFunction extends ControlElement {
  public ControlFunction() {
    FunctionTextField field = new FunctionTextField();
    field.addActionListener(e -> {
      if (field.setExpression(field.getText())) group.fire(this, "action");
    });
    object = field;
  }

  @Override
  protected void apply(String property, Object value) {
    FunctionTextField field = (FunctionTextField) object;
    if (property.equals("value")) {
      if (!field.getText().equals(value)) field.setText((String) value);
      field.setExpression((String) value);
    } else if (property.equals("independent")) field.setVariables(((String) value).split("\\s*,\\s*"));
    else super.apply(property, value);
  }
}
