/*
 * Binds a point-charge electric field model to a Swing interface. The interface has a square
 * plotting panel that draws the Ex/Ey arrays as a vector field and the charges as draggable
 * shapes, plus a bottom strip with a reset button, index/x/y/q number fields and an add button.
 * The constructor links model and view both ways, resets the model, builds the elements on the
 * event dispatch thread, then registers listeners so that editing a named variable in the
 * interface calls read(element), which copies the value into the model. propagateValues pushes
 * model values back out, skipping any variable whose flag blockVariable has cleared. read sets
 * that flag true again after copying the variable in, and reset sets every flag true. Element
 * properties naming a variable (such as "Ex", "n" or "index") tie a drawing to model fields, while
 * strings naming _model methods are the actions run on press, drag or edit.
 */
package CyraRio.ch10.PointChargeElectricField_pkg;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.drawing2d.ControlVectorField2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.Set;
import org.opensourcephysics.drawing2d.VectorField;

/**
 * EJS view: EjsControl supplies the element registry, getValue/setValue, listeners and update, and
 * this class supplies the model-specific copying in both directions.
 */
class PointChargeElectricFieldView extends org.colos.ejs.library.control.EjsControl
     implements org.colos.ejs.library.View
{
  /**
   * Kept so propagateValues can report the simulation's play and pause state to the interface.
   */
  private PointChargeElectricFieldSimulation _simulation;
  /**
   * Model whose public fields are read and written directly by read and propagateValues.
   */
  private PointChargeElectricField _model;

  // Elements
  public Component mainFrame;
  /**
   * Plot that hosts both the vector field and the charge shapes, so both share its axes and
   * autoscaling.
   */
  public PlottingPanel2D electricFieldPlottingPanel;
  public VectorField vectorField;
  public Set chargeShapes;
  public JPanel controlPanel;
  public JButton resetButton;
  public JPanel inputPanel;
  public JPanel nsPanel;
  public JLabel nsLabel;
  public JTextField nsField;
  public JPanel xPanel;
  public JLabel xLabel;
  public JTextField xField;
  public JPanel yPanel;
  public JLabel yLabel;
  public JTextField yField;
  public JPanel qPanel;
  public JLabel qLabel;
  public JTextField qField;
  public JButton addParticle;

  // Variables canBeChanged
  private boolean __dragMsg_canBeChanged__ = true;
  /**
   * Like the dragMsg flag above, each flag records whether propagateValues may overwrite its
   * interface variable; blockVariable clears it, and read and reset set it back to true.
   */
  private boolean __d_canBeChanged__ = true;
  private boolean __eGrid_canBeChanged__ = true;
  private boolean __Ex_canBeChanged__ = true;
  private boolean __Ey_canBeChanged__ = true;
  private boolean __nMax_canBeChanged__ = true;
  private boolean __n_canBeChanged__ = true;
  private boolean __index_canBeChanged__ = true;
  private boolean __ns_canBeChanged__ = true;
  private boolean __xs_canBeChanged__ = true;
  private boolean __ys_canBeChanged__ = true;
  private boolean __qs_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __q_canBeChanged__ = true;
  private boolean __colors_canBeChanged__ = true;

  // Constructor
  public PointChargeElectricFieldView(PointChargeElectricFieldSimulation simulation, String _name, Frame _frame)
  {
    // The superclass is given the simulation and frame before any element exists, since addTarget,
    // update and createControl below rely on its registry.
    super(simulation,_name,_frame);
    _simulation = simulation;
    // The simulation must return a PointChargeElectricField here, otherwise the cast throws and no
    // view is built.
    _model = (PointChargeElectricField) simulation.getModel();
    // Gives the model a back reference so its code can reach this view.
    _model._view = this;
    // Registers the targets under the names used as prefixes in the action strings, such as
    // "_model._method_for_resetButton_action()".
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // Resets the model before initialize and the first update, so the values first shown come from
    // a freshly reset model.
    _model._resetModel();
    initialize();
    // Turned off while the elements are built and filled, and turned back on once they exist and
    // have been updated.
    setUpdateSimulation(false);
    // If the jnlp.codebase property is absent or not a valid URL, the exception is swallowed and
    // no user codebase is set.
    try{ setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
    // This update runs before any element exists; the second update after createControl fills the
    // newly made elements.
    update();
    // Swing components must be built on the event dispatch thread, so off that thread the
    // constructor blocks in invokeAndWait until createControl finishes; failures are only printed,
    // and construction continues.
    if(javax.swing.SwingUtilities.isEventDispatchThread())
      createControl();
    else
      try { javax.swing.SwingUtilities.invokeAndWait(new java.lang.Runnable() { public void run() { createControl(); } } ); }
      catch (java.lang.reflect.InvocationTargetException ex) { ex.printStackTrace(); }
      catch (java.lang.InterruptedException ex2) { ex2.printStackTrace(); }
    // Runs after createControl so that every element it lists already exists.
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
  // Control listeners
    addListener("dragMsg", "apply(\"dragMsg\")");
    // Each listener maps an interface variable to apply with its own name, which leads to
    // read(name) copying just that variable into the model.
    addListener("d", "apply(\"d\")");
    addListener("eGrid", "apply(\"eGrid\")");
    addListener("Ex", "apply(\"Ex\")");
    addListener("Ey", "apply(\"Ey\")");
    addListener("nMax", "apply(\"nMax\")");
    addListener("n", "apply(\"n\")");
    addListener("index", "apply(\"index\")");
    addListener("ns", "apply(\"ns\")");
    addListener("xs", "apply(\"xs\")");
    addListener("ys", "apply(\"ys\")");
    addListener("qs", "apply(\"qs\")");
    addListener("x", "apply(\"x\")");
    addListener("y", "apply(\"y\")");
    addListener("q", "apply(\"q\")");
    addListener("colors", "apply(\"colors\")");
  }

  // Mandatory, to be EJS compatible
  public void read() { }
  /**
   * The checks are independent and exact; an element name matching none of them changes nothing.
   */
  public void read(String element) {
    if("dragMsg".equals(element)) {
      // Scalars are replaced outright; the matching flag goes back to true so later
      // propagateValues calls send this variable out again.
      _model.dragMsg = getString("dragMsg");
      __dragMsg_canBeChanged__ = true;
    }
    if("d".equals(element)) {
      _model.d = getInt("d");
      __d_canBeChanged__ = true;
    }
    if("eGrid".equals(element)) {
      _model.eGrid = getInt("eGrid");
      __eGrid_canBeChanged__ = true;
    }
    if("Ex".equals(element)) {
      // The grid is copied cell by cell into the existing model arrays, clipped to the smaller
      // size in each dimension, so the model's array sizes never change here. For example, with 30
      // incoming rows and 20 model rows only 20 rows are copied, and a 10-column incoming row
      // leaves the model row's later cells as they were.
      double _value[][] = (double[][]) getValue("Ex").getObject();
      int _length = _value.length;
      if (_length > _model.Ex.length) _length = _model.Ex.length;
      for(int _i=0;_i<_length;_i++) {
        int _length2 = _value[_i].length;
        if (_length2 > _model.Ex[_i].length) _length2 = _model.Ex[_i].length;
        for(int _j=0;_j<_length2;_j++) _model.Ex[_i][_j] = _value[_i][_j];
      }
      __Ex_canBeChanged__ = true;
    }
    if("Ey".equals(element)) {
      // Same clipped, in-place copy as Ex, applied to the y component.
      double _value[][] = (double[][]) getValue("Ey").getObject();
      int _length = _value.length;
      if (_length > _model.Ey.length) _length = _model.Ey.length;
      for(int _i=0;_i<_length;_i++) {
        int _length2 = _value[_i].length;
        if (_length2 > _model.Ey[_i].length) _length2 = _model.Ey[_i].length;
        for(int _j=0;_j<_length2;_j++) _model.Ey[_i][_j] = _value[_i][_j];
      }
      __Ey_canBeChanged__ = true;
    }
    if("nMax".equals(element)) {
      _model.nMax = getInt("nMax");
      __nMax_canBeChanged__ = true;
    }
    if("n".equals(element)) {
      _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    if("index".equals(element)) {
      _model.index = getInt("index");
      __index_canBeChanged__ = true;
    }
    if("ns".equals(element)) {
      _model.ns = getInt("ns");
      __ns_canBeChanged__ = true;
    }
    if("xs".equals(element)) {
      _model.xs = getDouble("xs");
      __xs_canBeChanged__ = true;
    }
    if("ys".equals(element)) {
      _model.ys = getDouble("ys");
      __ys_canBeChanged__ = true;
    }
    if("qs".equals(element)) {
      _model.qs = getDouble("qs");
      __qs_canBeChanged__ = true;
    }
    if("x".equals(element)) {
      // Positions are copied into the existing array, up to the shorter of the two lengths; model
      // entries beyond the incoming length keep their old values.
      double _value[] = (double[]) getValue("x").getObject();
      int _length = _value.length;
      if(_length > _model.x.length) _length = _model.x.length;
      for(int _i=0;_i<_length;_i++) _model.x[_i] = _value[_i];
      __x_canBeChanged__ = true;
    }
    if("y".equals(element)) {
      // Same clipped, in-place copy as x.
      double _value[] = (double[]) getValue("y").getObject();
      int _length = _value.length;
      if(_length > _model.y.length) _length = _model.y.length;
      for(int _i=0;_i<_length;_i++) _model.y[_i] = _value[_i];
      __y_canBeChanged__ = true;
    }
    if("q".equals(element)) {
      // Same clipped, in-place copy as x, for the charge values.
      double _value[] = (double[]) getValue("q").getObject();
      int _length = _value.length;
      if(_length > _model.q.length) _length = _model.q.length;
      for(int _i=0;_i<_length;_i++) _model.q[_i] = _value[_i];
      __q_canBeChanged__ = true;
    }
    if("colors".equals(element)) {
      // Colors arrive as a plain Object array and are copied without any check on element type, up
      // to the shorter length.
      Object _value[] = (Object[]) getValue("colors").getObject();
      int _length = _value.length;
      if(_length > _model.colors.length) _length = _model.colors.length;
      for(int _i=0;_i<_length;_i++) _model.colors[_i] = _value[_i];
      __colors_canBeChanged__ = true;
    }
  }

  public void propagateValues() {
    // variables for Simulation
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    // EJS variables
    if(__dragMsg_canBeChanged__) setValue("dragMsg", _model.dragMsg);
    if(__d_canBeChanged__) setValue("d", _model.d);
    if(__eGrid_canBeChanged__) setValue("eGrid", _model.eGrid);
    // The whole grid array is handed to the interface each time, so the vector field sees any
    // changes the model made to it in place.
    if(__Ex_canBeChanged__) setValue("Ex", _model.Ex);
    if(__Ey_canBeChanged__) setValue("Ey", _model.Ey);
    if(__nMax_canBeChanged__) setValue("nMax", _model.nMax);
    if(__n_canBeChanged__) setValue("n", _model.n);
    if(__index_canBeChanged__) setValue("index", _model.index);
    if(__ns_canBeChanged__) setValue("ns", _model.ns);
    if(__xs_canBeChanged__) setValue("xs", _model.xs);
    if(__ys_canBeChanged__) setValue("ys", _model.ys);
    if(__qs_canBeChanged__) setValue("qs", _model.qs);
    // x, y and colors feed the charge shapes; how many of them are drawn depends on n, sent just
    // above.
    if(__x_canBeChanged__) setValue("x", _model.x);
    if(__y_canBeChanged__) setValue("y", _model.y);
    if(__q_canBeChanged__) setValue("q", _model.q);
    if(__colors_canBeChanged__) setValue("colors", _model.colors);
  }

  // Block variables from being set from Java
  public void blockVariable(String variable) {
    // Unknown names are ignored; more than one name can never match because each check compares
    // for equality with a distinct literal.
    if("dragMsg".equals(variable)) __dragMsg_canBeChanged__ = false;
    if("d".equals(variable)) __d_canBeChanged__ = false;
    if("eGrid".equals(variable)) __eGrid_canBeChanged__ = false;
    if("Ex".equals(variable)) __Ex_canBeChanged__ = false;
    if("Ey".equals(variable)) __Ey_canBeChanged__ = false;
    if("nMax".equals(variable)) __nMax_canBeChanged__ = false;
    if("n".equals(variable)) __n_canBeChanged__ = false;
    if("index".equals(variable)) __index_canBeChanged__ = false;
    if("ns".equals(variable)) __ns_canBeChanged__ = false;
    if("xs".equals(variable)) __xs_canBeChanged__ = false;
    if("ys".equals(variable)) __ys_canBeChanged__ = false;
    if("qs".equals(variable)) __qs_canBeChanged__ = false;
    if("x".equals(variable)) __x_canBeChanged__ = false;
    if("y".equals(variable)) __y_canBeChanged__ = false;
    if("q".equals(variable)) __q_canBeChanged__ = false;
    if("colors".equals(variable)) __colors_canBeChanged__ = false;
  }

  // Create the control elements
  private void createControl() {
    // A frame created with visible set to false and never placed in the layout; no other element
    // names it as a parent.
    addElement(new ControlFrame(),"_TOP_SECRET_")
        .setProperty("waitForReset","true")
        .setProperty("visible","false")
        .setProperty("background","green")
        .setProperty("size","100,100");
    // Closing this frame exits after running the model's _onExit; every element's second action
    // calls updateAfterModelAction once its own action has run.
    mainFrame = (java.awt.Component) addElement(new ControlFrame(),"mainFrame")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("exit","true")
        .setProperty("onExit","_model._onExit()")
        .setProperty("waitForReset","true")
        .setProperty("title","Point Charge Electric Field Model")
        .setProperty("layout","border")
        .setProperty("visible","true")
        .setProperty("location","7,7")
        .setProperty("size","415,326")
        .getObject();
    // The plot autoscales both axes but keeps them square, so field arrows are not distorted;
    // press, drag and release on the plot go to the three model methods, and the bottom-right
    // message shows dragMsg.
    electricFieldPlottingPanel = (org.opensourcephysics.drawing2d.PlottingPanel2D) addElement(new ControlPlottingPanel(),"electricFieldPlottingPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","mainFrame")
        .setProperty("autoscaleX","true")
        .setProperty("autoscaleY","true")
        .setProperty("square","true")
        .setProperty("pressaction","_model._method_for_electricFieldPlottingPanel_pressaction()")
        .setProperty("dragaction","_model._method_for_electricFieldPlottingPanel_dragaction()")
        .setProperty("action","_model._method_for_electricFieldPlottingPanel_action()")
        .setProperty("title","Electrostatic Field")
        .setProperty("titleX","x")
        .setProperty("titleY","y")
        .setProperty("fixedGutters","false")
        .setProperty("BRmessage","%dragMsg%")
        .getObject();
    // The x range runs from the value the model method returns up to d, and the same holds for y;
    // arrows take their components from Ex and Ey. Turning autoscale off fixes the magnitude scale
    // to the range 0 to 0.25 instead of rescaling it on each update.
    vectorField = (org.opensourcephysics.drawing2d.VectorField) addElement(new ControlVectorField2D(),"vectorField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","electricFieldPlottingPanel")
        .setProperty("minimumX","%_model._method_for_vectorField_minimumX()%")
        .setProperty("maximumX","d")
        .setProperty("minimumY","%_model._method_for_vectorField_minimumY()%")
        .setProperty("maximumY","d")
        .setProperty("xcomponent","Ex")
        .setProperty("ycomponent","Ey")
        .setProperty("length","0.8")
        .setProperty("elementposition","CENTERED")
        .setProperty("autoscale","false")
        .setProperty("minimum","0")
        .setProperty("maximum","0.25")
        .getObject();
    // numberOfElements is bound to n, so only the first n entries of x, y and colors are drawn.
    // Sizes are 10 pixels, not plot units, so charges keep the same size on screen however the
    // axes scale. elementSelected is bound to index, which shares the chosen shape's number with
    // the model for the press and drag actions.
    chargeShapes = (org.opensourcephysics.drawing2d.Set) addElement(new ControlShapeSet2D(),"chargeShapes")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","electricFieldPlottingPanel")
        .setProperty("numberOfElements","n")
        .setProperty("x","x")
        .setProperty("y","y")
        .setProperty("sizeX","10")
        .setProperty("sizeY","10")
        .setProperty("pixelSize","true")
        .setProperty("measured","false")
        .setProperty("enabledPosition","true")
        .setProperty("elementSelected","index")
        .setProperty("pressAction","_model._method_for_chargeShapes_pressAction()")
        .setProperty("dragAction","_model._method_for_chargeShapes_dragAction()")
        .setProperty("fillColor","colors")
        .getObject();
    // The bottom strip uses a border layout with no gaps: reset on the west, the input fields in
    // the center, and the add button on the east.
    controlPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"controlPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","south")
        .setProperty("parent","mainFrame")
        .setProperty("layout","border:0,0")
        .setProperty("borderType","LOWERED_ETCHED")
        .getObject();
    // The reset action is the model method; the image path is a resource in the Open Source
    // Physics library.
    resetButton = (javax.swing.JButton) addElement(new ControlButton(),"resetButton")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","controlPanel")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
        .setProperty("action","_model._method_for_resetButton_action()")
        .setProperty("size","40,23")
        .setProperty("tooltip","Resets the simulation.")
        .getObject();
    // The flow layout aligns to the right with zero gaps, so the four small labelled fields sit
    // packed against the add button.
    inputPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"inputPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","controlPanel")
        .setProperty("layout","FLOW:right,0,0")
        .getObject();
    nsPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"nsPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","inputPanel")
        .setProperty("layout","border")
        .getObject();
    // Label text "i = " marks the field that holds the index of the chosen charge.
    nsLabel = (javax.swing.JLabel) addElement(new ControlLabel(),"nsLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","nsPanel")
        .setProperty("text","i = ")
        .setProperty("tooltip","Index of selected charge.")
        .getObject();
    // The field edits ns and shows it with format "0", as a whole number; its action runs after an
    // edit is entered.
    nsField = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"nsField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","nsPanel")
        .setProperty("variable","ns")
        .setProperty("format","0")
        .setProperty("action","_model._method_for_nsField_action()")
        .setProperty("columns","2")
        .setProperty("size","0,24")
        .setProperty("tooltip","Index of selected particle.")
        .getObject();
    xPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"xPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","inputPanel")
        .setProperty("layout","border")
        .getObject();
    // The label text uses the array notation that ties this field to entry i.
    xLabel = (javax.swing.JLabel) addElement(new ControlLabel(),"xLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","xPanel")
        .setProperty("text"," x[i] = ")
        .getObject();
    // Edits xs with two decimals, so 1.234 is shown as 1.23; the model method for this field runs
    // after an edit is entered.
    xField = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"xField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","xPanel")
        .setProperty("variable","xs")
        .setProperty("format","0.00")
        .setProperty("action","_model._method_for_xField_action()")
        .setProperty("columns","3")
        .setProperty("size","0,24")
        .setProperty("tooltip","X-position of selected particle.")
        .getObject();
    yPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"yPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","inputPanel")
        .setProperty("layout","border")
        .getObject();
    yLabel = (javax.swing.JLabel) addElement(new ControlLabel(),"yLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","yPanel")
        .setProperty("text"," y[i] = ")
        .getObject();
    // Same as xField but bound to ys.
    yField = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"yField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","yPanel")
        .setProperty("variable","ys")
        .setProperty("format","0.00")
        .setProperty("action","_model._method_for_yField_action()")
        .setProperty("columns","3")
        .setProperty("size","0,24")
        .setProperty("tooltip","Y-position of selected particle.")
        .getObject();
    qPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"qPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","inputPanel")
        .setProperty("layout","border")
        .getObject();
    qLabel = (javax.swing.JLabel) addElement(new ControlLabel(),"qLabel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","qPanel")
        .setProperty("text"," q[i] = ")
        .getObject();
    // Same layout and format as xField, bound to qs, the charge of the selected particle.
    qField = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"qField")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","qPanel")
        .setProperty("variable","qs")
        .setProperty("format","0.00")
        .setProperty("action","_model._method_for_qField_action()")
        .setProperty("columns","3")
        .setProperty("size","0,24")
        .setProperty("tooltip","Charge of selected particle.")
        .getObject();
    // Sits on the east edge of the bottom strip; its model action adds a charge.
    addParticle = (javax.swing.JButton) addElement(new ControlButton(),"addParticle")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","controlPanel")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/hilite.gif")
        .setProperty("action","_model._method_for_addParticle_action()")
        .setProperty("size","40,23")
        .setProperty("tooltip","Add charge.")
        .getObject();
  }

  // This initializes the elements
  public void reset() {
    // Reapplies only fixed properties, so the variable bindings, parents and actions set in
    // createControl are left in place.
    getElement("mainFrame")
        .setProperty("title","Point Charge Electric Field Model")
        .setProperty("visible","true");
    getElement("electricFieldPlottingPanel")
        .setProperty("autoscaleX","true")
        .setProperty("autoscaleY","true")
        .setProperty("square","true")
        .setProperty("title","Electrostatic Field")
        .setProperty("titleX","x")
        .setProperty("titleY","y")
        .setProperty("fixedGutters","false");
    // Restores the fixed arrow length and the 0 to 0.25 magnitude scale.
    getElement("vectorField")
        .setProperty("length","0.8")
        .setProperty("elementposition","CENTERED")
        .setProperty("autoscale","false")
        .setProperty("minimum","0")
        .setProperty("maximum","0.25");
    // Restores the 10-pixel shape size and keeps the shapes movable.
    getElement("chargeShapes")
        .setProperty("sizeX","10")
        .setProperty("sizeY","10")
        .setProperty("pixelSize","true")
        .setProperty("measured","false")
        .setProperty("enabledPosition","true");
    getElement("controlPanel")
        .setProperty("borderType","LOWERED_ETCHED");
    getElement("resetButton")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
        .setProperty("size","40,23")
        .setProperty("tooltip","Resets the simulation.");
    getElement("inputPanel");
    getElement("nsPanel");
    // Restores the label and tooltip that describe the index field.
    getElement("nsLabel")
        .setProperty("text","i = ")
        .setProperty("tooltip","Index of selected charge.");
    // Restores the integer format and the narrow two-column width of the index field.
    getElement("nsField")
        .setProperty("format","0")
        .setProperty("columns","2")
        .setProperty("size","0,24")
        .setProperty("tooltip","Index of selected particle.");
    getElement("xPanel");
    getElement("xLabel")
        .setProperty("text"," x[i] = ");
    // Restores the two-decimal format and the tooltip of the x field.
    getElement("xField")
        .setProperty("format","0.00")
        .setProperty("columns","3")
        .setProperty("size","0,24")
        .setProperty("tooltip","X-position of selected particle.");
    getElement("yPanel");
    getElement("yLabel")
        .setProperty("text"," y[i] = ");
    // Restores the two-decimal format and the tooltip of the y field.
    getElement("yField")
        .setProperty("format","0.00")
        .setProperty("columns","3")
        .setProperty("size","0,24")
        .setProperty("tooltip","Y-position of selected particle.");
    getElement("qPanel");
    getElement("qLabel")
        .setProperty("text"," q[i] = ");
    // Restores the two-decimal format and the tooltip of the charge field.
    getElement("qField")
        .setProperty("format","0.00")
        .setProperty("columns","3")
        .setProperty("size","0,24")
        .setProperty("tooltip","Charge of selected particle.");
    // Restores the image, size and tooltip of the add button.
    getElement("addParticle")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/hilite.gif")
        .setProperty("size","40,23")
        .setProperty("tooltip","Add charge.");
    // Every flag goes back to true, so the next propagateValues sends all model variables to the
    // interface again.
    __dragMsg_canBeChanged__ = true;
    __d_canBeChanged__ = true;
    __eGrid_canBeChanged__ = true;
    __Ex_canBeChanged__ = true;
    __Ey_canBeChanged__ = true;
    __nMax_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __index_canBeChanged__ = true;
    __ns_canBeChanged__ = true;
    __xs_canBeChanged__ = true;
    __ys_canBeChanged__ = true;
    __qs_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __q_canBeChanged__ = true;
    __colors_canBeChanged__ = true;
    // The superclass reset runs last, after every property and flag has been restored.
    super.reset();
  }
}
