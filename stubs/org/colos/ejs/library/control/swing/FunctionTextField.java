// Part of the stand-in runtime in stubs/ (see README): a text field that holds an expression in the
// independent variables and evaluates it; exp4j parses it.
package org.colos.ejs.library.control.swing;

import javax.swing.JTextField;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

public class FunctionTextField extends JTextField {
  private String[] variables = { "x", "y" };
  private Expression expression;

  /** The text's expression in the variables, or null for one that does not parse or lacks an operand ("x+"). */
  public static Expression parse(String text, String... variables) {
    try {
      Expression parsed = new ExpressionBuilder(text).variables(variables).build();
      return parsed.validate(false).isValid() ? parsed : null;
    } catch (RuntimeException exc) {
      return null;
    }
  }

  /** Takes a new expression; one that does not parse leaves the last good one in force and returns false. */
  public boolean setExpression(String text) {
    Expression parsed = parse(text, variables);
    if (parsed != null) expression = parsed;
    return parsed != null;
  }

  public void setVariables(String[] names) {
    variables = names;
    setExpression(getText());
  }

  /** The expression's value at (x, y). */
  public synchronized double evaluate(double x, double y) { return evaluate(expression, variables, x, y); }

  /** An expression's value with its first variable at x and its second, if any, at y; NaN for none or no value. */
  public static double evaluate(Expression expression, String[] variables, double x, double y) {
    if (expression == null) return Double.NaN;
    try {
      expression.setVariable(variables[0], x);
      if (variables.length > 1) expression.setVariable(variables[1], y);
      return expression.evaluate();
    } catch (RuntimeException exc) {
      return Double.NaN;
    }
  }
}
