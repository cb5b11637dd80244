// Part of the stand-in runtime in stubs/ (see README): a number field bound to a double or int variable.
// The typed text is read as an arithmetic expression; text that does not parse leaves the variable as it was.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import net.objecthunter.exp4j.ExpressionBuilder;

public class ControlParsedNumberField extends ControlTextField {
  private DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
  private Object value = 0.0;

  @Override
  protected void entered() {
    double typed;
    try {
      typed = new ExpressionBuilder(((JTextField) object).getText()).build().evaluate();
    } catch (RuntimeException exc) {
      show(format.format(value));
      return;
    }
    Object newValue = value instanceof Integer ? (Object) (int) Math.round(typed) : (Object) typed;
    group.userChange(this, "action", getVariable("variable"), newValue);
  }

  @Override
  protected void apply(String property, Object newValue) {
    if (property.equals("variable") || property.equals("value")) {
      value = newValue instanceof Integer ? newValue : (Object) toDouble(newValue);
      show(format.format(value));
    } else if (property.equals("format")) {
      format = new DecimalFormat((String) newValue, DecimalFormatSymbols.getInstance(Locale.US));
      show(format.format(value));
    } else if (property.equals("columns")) {
      ((JTextField) object).setColumns(toInt(newValue));
    } else super.apply(property, newValue);
  }
}
