// Part of the stand-in runtime in stubs/ (see README): a view's table of named variables, its elements,
// the bindings between them, and the actions that elements and listeners run.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlFrame;

public abstract class EjsControl {
  private static final Pattern ACTION = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"([^\"]*)\")?\\)");
  private static int defaultScreen = 0;

  private final Simulation simulation;
  private final String attachName;
  private final Frame attachFrame;
  private final Map<String, Object> values = new HashMap<String, Object>();
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private final Map<String, List<String>> listeners = new HashMap<String, List<String>>();
  private boolean updateSimulation = true;

  public EjsControl(Simulation simulation, String name, Frame frame) {
    this.simulation = simulation;
    this.attachName = name;
    this.attachFrame = frame;
  }

  /** Copies the model's variables into the table. */
  public abstract void propagateValues();
  /** Copies one variable of the table into the model. */
  public abstract void read(String variable);

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  public void setUserCodebase(URL codebase) { }
  public void addTarget(String name, Object target) { targets.put(name, target); }
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }
  public Simulation getSimulation() { return simulation; }

  /** The Frame a frame element of this name is to be shown in, when the view was built for one. */
  public Frame getAttachedFrame(String name) { return name.equals(attachName) ? attachFrame : null; }

  public void initialize() { clearData(); }

  // ---- the table of variables

  public void setValue(String name, boolean value) { values.put(name, value); }
  public void setValue(String name, int value) { values.put(name, value); }
  public void setValue(String name, double value) { values.put(name, value); }
  public void setValue(String name, Object value) { values.put(name, value); }

  public Value getValue(String name) { return new Value(values.get(name)); }
  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
  public String getString(String name) { return (String) values.get(name); }
  public boolean getBoolean(String name) { return (Boolean) values.get(name); }
  public boolean hasVariable(String name) { return values.containsKey(name); }

  // ---- elements

  public ControlElement addElement(ControlElement element, String name) {
    elements.put(name, element);
    element.setGroup(this, name);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) {
    ControlElement element = elements.get(name);
    if (element instanceof ControlFrame) return ((ControlFrame) element).getContent();
    return element == null ? null : (Component) element.getObject();
  }

  /** Takes the content of a frame element out of its window, for an applet to show it. */
  public JComponent capture(String name) { return ((ControlFrame) elements.get(name)).capture(); }

  public void clearData() {
    for (ControlElement element : elements.values()) element.clearData();
  }

  /** Model to table, then every element takes its bound properties, and repaints. */
  public void update() {
    propagateValues();
    for (ControlElement element : new ArrayList<ControlElement>(elements.values())) element.refresh();
  }

  /** What a variable name or a "%...%" expression stands for now. */
  Object valueOf(String binding) {
    return binding.endsWith(")") ? invoke(binding) : values.get(binding);
  }

  public void reset() { clearData(); }

  public String format(double value, String pattern) {
    return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
  }

  // ---- user changes and actions

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, k -> new ArrayList<String>()).add(action);
  }

  /**
   * A user has changed variables through an element: the table and every element bound to them take
   * the new values, the variables' listeners run, the elements take what follows from the model's new
   * values (limits read through model methods), then the element's action and its second action run.
   * The arguments after the action are pairs of variable name and value.
   */
  public void userChange(ControlElement source, String action, Object... namesAndValues) {
    for (int i = 0; i < namesAndValues.length; i += 2) {
      String name = (String) namesAndValues[i];
      if (name == null) continue;
      values.put(name, namesAndValues[i + 1]);
      for (ControlElement element : elements.values()) element.variableChanged(name);
    }
    if (!updateSimulation) return;
    for (int i = 0; i < namesAndValues.length; i += 2) {
      List<String> actions = listeners.get(namesAndValues[i]);
      if (actions != null) for (String listener : actions) invoke(listener);
    }
    update();
    fire(source, action);
  }

  /** Runs the element's action of that property, then its second action. */
  public void fire(ControlElement source, String action) {
    if (!updateSimulation) return;
    if (source.getProperty(action) != null) invoke(source.getProperty(action));
    if (source.getProperty("_ejs_SecondAction_") != null) invoke(source.getProperty("_ejs_SecondAction_"));
  }

  public void updateAfterModelAction() {
    simulation.getModel()._updateModel();
    update();
  }

  /** Calls "target.method()", "method()" or "method(\"arg\")" on a target or on this view. */
  public Object invoke(String action) {
    Matcher m = ACTION.matcher(action.trim());
    if (!m.matches()) throw new IllegalArgumentException("Not an action: " + action);
    Object target = m.group(1) == null ? this : targets.get(m.group(1));
    String method = m.group(2), argument = m.group(3);
    if (target == this && method.equals("apply")) {
      read(argument);
      return null;
    }
    try {
      Method call = argument == null ? target.getClass().getMethod(method)
          : target.getClass().getMethod(method, String.class);
      call.setAccessible(true);
      return argument == null ? call.invoke(target) : call.invoke(target, argument);
    } catch (ReflectiveOperationException exc) {
      Throwable cause = exc.getCause() != null ? exc.getCause() : exc;
      if (cause instanceof RuntimeException) throw (RuntimeException) cause;
      throw new IllegalStateException(action, cause);
    }
  }

  // ---- description pages

  /** A popup menu on the main window opens each description page of the simulation. */
  public void addElementsMenuEntries() {
    Component main = getComponent(simulation.getMainWindow());
    if (!(main instanceof JComponent)) return;
    final JPopupMenu menu = new JPopupMenu();
    menu.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        menu.removeAll();
        for (final String[] page : simulation.getDescriptionPages()) {
          JMenuItem item = new JMenuItem(page[0]);
          item.addActionListener(a -> showDescriptionPage(page));
          menu.add(item);
        }
      }
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }
      public void popupMenuCanceled(PopupMenuEvent e) { }
    });
    ((JComponent) main).setComponentPopupMenu(menu);
  }

  /** Opens a page {title, resource, width, height} in a window of its own. */
  public JFrame showDescriptionPage(String[] page) {
    JEditorPane pane = new JEditorPane();
    pane.setEditable(false);
    try {
      pane.setPage(getClass().getResource(page[1]));
    } catch (Exception exc) {
      pane.setText("Cannot open " + page[1]);
    }
    JFrame window = new JFrame(page[0]);
    window.add(new JScrollPane(pane));
    window.setSize(new Dimension(Integer.parseInt(page[2]), Integer.parseInt(page[3])));
    window.setVisible(true);
    return window;
  }
}
