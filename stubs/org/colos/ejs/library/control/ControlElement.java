// Part of the stand-in runtime in stubs/ (see README): one element of a view, with its properties. A
// property value is a constant, the name of a variable of the view's table, or "%name%" / "%method()%".
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.GridElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public abstract class ControlElement {
  /** Properties that name actions: they are run, never bound. */
  private static final Set<String> ACTIONS = new HashSet<String>(Arrays.asList("action", "pressaction",
      "dragaction", "pressAction", "dragAction", "actionon", "onExit", "_ejs_SecondAction_"));
  /** Text properties stay constant even where their text is also the name of a variable. */
  private static final Set<String> TEXTS = new HashSet<String>(Arrays.asList("title", "titleX", "titleY",
      "text", "tooltip", "format", "image", "layout", "position", "parent", "value", "independent"));

  protected EjsControl group;
  protected String name;
  protected Object object;
  private final Map<String, String> properties = new HashMap<String, String>();
  private final Map<String, String> bindings = new HashMap<String, String>();
  private ControlElement parent;

  void setGroup(EjsControl group, String name) {
    this.group = group;
    this.name = name;
    if (object instanceof JComponent) ((JComponent) object).setInheritsPopupMenu(true);
  }

  public Object getObject() { return object; }
  public String getProperty(String property) { return properties.get(property); }

  /** The variable a property is bound to, or null. */
  public String getVariable(String property) {
    String binding = bindings.get(property);
    return binding == null || binding.endsWith(")") ? null : binding;
  }

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    bindings.remove(property);
    if (ACTIONS.contains(property) || value == null) return this;
    String binding = null;
    if (value.length() > 2 && value.startsWith("%") && value.endsWith("%")) binding = value.substring(1, value.length() - 1);
    else if (!TEXTS.contains(property) && group.hasVariable(value)) binding = value;
    if (binding == null) apply(property, value);
    else {
      bindings.put(property, binding);
      Object current = group.valueOf(binding);
      if (current != null || group.hasVariable(binding)) apply(property, current);
    }
    return this;
  }

  /** Takes the current values of the bound properties. */
  void refresh() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) apply(binding.getKey(), group.valueOf(binding.getValue()));
    afterUpdate();
    if (object instanceof Component) ((Component) object).repaint();
    else if (parent != null && parent.getObject() instanceof Component) ((Component) parent.getObject()).repaint();
  }

  /** A variable of the table has a new value from a user change. */
  void variableChanged(String variable) {
    for (Map.Entry<String, String> binding : bindings.entrySet())
      if (binding.getValue().equals(variable)) apply(binding.getKey(), group.valueOf(variable));
  }

  protected void afterUpdate() { }
  public void clearData() { }

  /** Where children of this element go, or null. */
  public Container getContainer() { return null; }

  /** Sets a property from a constant (a String) or from the current value of its binding. */
  protected void apply(String property, Object value) {
    Component component = object instanceof Component ? (Component) object : null;
    if (property.equals("parent")) {
      parent = group.getElement((String) value);
      addToParent();
    } else if (property.equals("position")) {
      addToParent();
    } else if (object instanceof Element) {
      if (property.equals("visible")) ((Element) object).setVisible(toBoolean(value));
      else if (property.equals("measured")) ((Element) object).setMeasured(toBoolean(value));
      else if (object instanceof GridElement) applyLimit((GridElement) object, property, value);
    } else if (component == null) {
      return;
    } else if (property.equals("visible")) {
      component.setVisible(toBoolean(value));
    } else if (property.equals("enabled")) {
      component.setEnabled(toBoolean(value));
    } else if (property.equals("tooltip") && component instanceof JComponent) {
      ((JComponent) component).setToolTipText((String) value);
    } else if (property.equals("size") && component instanceof JComponent) {
      JComponent c = (JComponent) component;
      int[] size = toInts(value);
      c.setPreferredSize(null);
      Dimension preferred = c.getPreferredSize();
      c.setPreferredSize(new Dimension(size[0] > 0 ? size[0] : preferred.width, size[1] > 0 ? size[1] : preferred.height));
      c.revalidate();
    }
  }

  /** The limits minimumX, maximumX, minimumY and maximumY of a grid element. */
  private static void applyLimit(GridElement grid, String property, Object value) {
    switch (property) {
      case "minimumX": grid.setMinimumX(toDouble(value)); break;
      case "maximumX": grid.setMaximumX(toDouble(value)); break;
      case "minimumY": grid.setMinimumY(toDouble(value)); break;
      case "maximumY": grid.setMaximumY(toDouble(value)); break;
      default: break;
    }
  }

  /** Puts the component into its parent's container, at its position where the parent has a border layout. */
  private void addToParent() {
    if (object instanceof Element && parent != null && parent.getObject() instanceof PlottingPanel2D) {
      ((PlottingPanel2D) parent.getObject()).addElement((Element) object);
      return;
    }
    if (parent == null || parent.getContainer() == null || !(object instanceof Component)) return;
    Container container = parent.getContainer();
    Component component = (Component) object;
    if (component.getParent() != null) component.getParent().remove(component);
    if (container.getLayout() instanceof BorderLayout) {
      String position = getProperty("position") == null ? "center" : getProperty("position");
      container.add(component, Character.toUpperCase(position.charAt(0)) + position.substring(1).toLowerCase());
    } else {
      container.add(component);
    }
    container.revalidate();
  }

  // ---- conversions of property values

  public static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
  }

  public static int toInt(Object value) { return (int) Math.round(toDouble(value)); }

  public static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : "true".equalsIgnoreCase(value.toString().trim());
  }

  public static int[] toInts(Object value) {
    String[] parts = value.toString().split(",");
    int[] result = new int[parts.length];
    for (int i = 0; i < parts.length; i++) result[i] = Integer.parseInt(parts[i].trim());
    return result;
  }

  /** A Color, or the name of one of the constants of java.awt.Color ("BLUE", "LIGHTGRAY", "green"). */
  public static Color toColor(Object value) {
    if (value instanceof Color) return (Color) value;
    String wanted = value.toString().replace("_", "");
    for (Field field : Color.class.getFields())
      if (field.getType() == Color.class && field.getName().replace("_", "").equalsIgnoreCase(wanted)) {
        try {
          return (Color) field.get(null);
        } catch (IllegalAccessException exc) {
          break;
        }
      }
    throw new IllegalArgumentException("Not a colour: " + value);
  }
}
