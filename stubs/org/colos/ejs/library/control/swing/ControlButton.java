// Part of the stand-in runtime in stubs/ (see README): a button element; a click runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  public ControlButton() {
    JButton button = new JButton();
    button.addActionListener(e -> group.fire(this, "action"));
    object = button;
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("image")) ((JButton) object).setIcon(ResourceLoader.getIcon((String) value));
    else if (property.equals("text")) ((JButton) object).setText((String) value);
    else super.apply(property, value);
  }
}
