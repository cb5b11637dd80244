/*
 * Builds the Swing window for the vector-field plotter and keeps it in step with the model's
 * range, m, xFunction and yFunction. The constructor resets the model, creates every control
 * element on the event dispatch thread, and then registers listeners for the four variables.
 * read(String) copies a view value into the model field of the same name. propagateValues copies
 * model values into the view, skipping any variable that blockVariable has marked, until read or
 * reset unmarks it.
 */
package CyraRio.ch10.AnalyticVectorField_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlAnalyticVectorField2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTextField;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.VectorField;

/**
 * AnalyticVectorFieldView is a View class for the Java EJS model "AnalyticVectorField.xml".
 * @see CyraRio.ch10.AnalyticVectorField_pkg.AnalyticVectorField
 */

class AnalyticVectorFieldView extends EjsControl implements View {

	/**
	 * The model is taken from the simulation's getModel, so the simulation must already hold it
	 * when this view is built.
	 */
	private AnalyticVectorFieldSimulation _simulation = null;
	private AnalyticVectorField _model = null;

	/**
	 * Swing objects behind the named elements; they are assigned in createControl and stay null
	 * until it has run.
	 */
	public java.awt.Component mainFrame;
	public PlottingPanel2D plottingPanel;
	public VectorField analyticVectorField2D;
	public JPanel controlPanel;
	public JPanel inputPanel;
	public JPanel xPanel;
	public JLabel xLabel;
	public JTextField xFunction;
	public JPanel yPanel;
	public JLabel yLabel;
	public JTextField yFunction;
	public JButton resetButton;
	public JPanel varPanel;
	public JPanel rangePanel;
	public JLabel rangeLabel;
	public JTextField rangeField;
	public JPanel gridPanel;
	public JLabel gridLabel;
	public JTextField gridField;

	/**
	 * A false flag stops propagateValues from writing that variable into the view; blockVariable
	 * clears a flag, and read and reset set it back.
	 */
	private boolean __range_canBeChanged__ = true;
	private boolean __m_canBeChanged__ = true;
	private boolean __xFunction_canBeChanged__ = true;
	private boolean __yFunction_canBeChanged__ = true;

	// --------------------------------------------
	// Constructor
	// --------------------------------------------

	public AnalyticVectorFieldView(AnalyticVectorFieldSimulation _simulation,String _simulationName,Frame _frame) {
		super (_simulation,_simulationName,_frame);

		this._simulation = _simulation;
		_model = (AnalyticVectorField) _simulation.getModel();
		_model._view = this;
	
		// Action and property strings such as _model._onExit() resolve through these named
		// targets.
		addTarget("_simulation",_simulation);
		addTarget("_model",_model);
	
		// Defaults go into the model before any element exists, so the first update shows range
		// 5.0, m 24 and the two default formulas.
		_model._resetModel();

		initialize();
		setUpdateSimulation(false); // To avoid model changes while the view is being built
		// Sets user codebase for the view from the jnlp.codebase property, if any
		try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch (Exception e) { }
		update();

		// Swing components are created on the event dispatch thread; invokeAndWait blocks until
		// createControl finishes. If it throws or is interrupted, the stack trace is printed and
		// construction continues.
		if (SwingUtilities.isEventDispatchThread()) {
			createControl();
			}
		else {
			try { SwingUtilities.invokeAndWait(new Runnable() {
				public void run() { createControl(); }
			}); } 
			catch (InvocationTargetException e) { e.printStackTrace();
			} catch (InterruptedException e) { e.printStackTrace(); }
		}
		
		addElementsMenuEntries();
		
		// This second update fills the newly created elements with the current model values.
		update ();
		setUpdateSimulation(true); // The view is built, model changes are allowed again
		// Listeners for the four model variables are added only once the view is built and
		// simulation updates are enabled again.
		addListener ("range","apply(\"range\")");
		addListener ("m","apply(\"m\")");
		addListener ("xFunction","apply(\"xFunction\")");
		addListener ("yFunction","apply(\"yFunction\")");
	}

	/**
	 * Does nothing; values come back one variable at a time through read(String).
	 */
	public void read() {
	}

	/**
	 * Copies one named view variable into the model and unblocks it, and a name other than the
	 * four changes nothing. For example, after the grid field holds 30, read("m") stores 30 in
	 * _model.m.
	 */
	public void read(String _name) {
		if ("range".equals(_name)) {
			_model.range = getDouble("range");
			__range_canBeChanged__ = true;
		}
		if ("m".equals(_name)) {
			_model.m = getInt("m");
			__m_canBeChanged__ = true;
		}
		if ("xFunction".equals(_name)) {
			_model.xFunction = getString("xFunction");
			__xFunction_canBeChanged__ = true;
		}
		if ("yFunction".equals(_name)) {
			_model.yFunction = getString("yFunction");
			__yFunction_canBeChanged__ = true;
		}
	}

	/**
	 * Sends the play and pause state every time, and each of the four variables only while its
	 * flag is true, so a blocked variable keeps its view value until read stores it.
	 */
	public void propagateValues() {
		setValue("_isPlaying",_simulation.isPlaying());
		setValue("_isPaused",_simulation.isPaused());
		if (__range_canBeChanged__) setValue("range",_model.range); // only if not blocked
		if (__m_canBeChanged__) setValue("m",_model.m); // only if not blocked
		if (__xFunction_canBeChanged__) setValue("xFunction",_model.xFunction); // only if not blocked
		if (__yFunction_canBeChanged__) setValue("yFunction",_model.yFunction); // only if not blocked
	}

	/**
	 * Marks one variable so propagateValues skips it; names other than the four are ignored.
	 */
	public void blockVariable(String _name) {
		if ("range".equals(_name)) 
			__range_canBeChanged__ = false;
		if ("m".equals(_name)) 
			__m_canBeChanged__ = false;
		if ("xFunction".equals(_name)) 
			__xFunction_canBeChanged__ = false;
		if ("yFunction".equals(_name)) 
			__yFunction_canBeChanged__ = false;
	}

    /**
     * Each element is added after the element named as its parent, and each returned object is
     * cast to the field's Swing or OSP type.
     */
    private void createControl () {
		// A hidden 100 by 100 frame is added before mainFrame; no other element names it as its
		// parent.
		addElement(new ControlFrame(),"_TOP_SECRET_")
			.setProperty("waitForReset","true")
			.setProperty("visible","false")
			.setProperty("background","green")
			.setProperty("size","100,100");
		// The frame's onExit action calls _model._onExit() through the _model target.
		mainFrame = (Component)
		addElement(new ControlFrame(),"mainFrame")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("exit","true")
			.setProperty("onExit","_model._onExit()")
			.setProperty("waitForReset","true")
			.setProperty("title","Analytic Vector Field Plotter")
			.setProperty("layout","border")
			.setProperty("visible","true")
			.setProperty("location","3,2")
			.setProperty("size","473,373")
			.getObject();
		plottingPanel = (PlottingPanel2D)
		addElement(new ControlPlottingPanel(),"plottingPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","mainFrame")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.getObject();
		// Draws an m by m grid of arrows over -range to range on both axes. The minimum bounds
		// come from model helpers that return -range, while the maximum bounds bind straight to
		// range. The components are the formula strings, read with javaSyntax off. With the
		// defaults this gives 24 by 24 arrows from -5 to 5, each about 0.417 long, coloured
		// between BLUE and RED.
		analyticVectorField2D = (VectorField)
		addElement(new ControlAnalyticVectorField2D(),"analyticVectorField2D")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","plottingPanel")
			.setProperty("points1","m")
			.setProperty("minimumX","%_model._method_for_analyticVectorField2D_minimumX()%")
			.setProperty("maximumX","range")
			.setProperty("points2","m")
			.setProperty("minimumY","%_model._method_for_analyticVectorField2D_minimumY()%")
			.setProperty("maximumY","range")
			.setProperty("xcomponent","%xFunction%")
			.setProperty("ycomponent","%yFunction%")
			.setProperty("length","%_model._method_for_analyticVectorField2D_length()%")
			.setProperty("javaSyntax","false")
			.setProperty("elementposition","CENTERED")
			.setProperty("mincolor","BLUE")
			.setProperty("maxcolor","RED")
			.setProperty("autoscale","true")
			.getObject();
		controlPanel = (javax.swing.JPanel)
		addElement(new ControlPanel(),"controlPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","south")
			.setProperty("parent","mainFrame")
			.setProperty("layout","BORDER:5,0")
			.setProperty("borderType","LOWERED_ETCHED")
			.getObject();
		// A 1 by 2 grid holding the Fx and Fy rows.
		inputPanel = (javax.swing.JPanel)
		addElement(new ControlPanel(),"inputPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","controlPanel")
			.setProperty("layout","GRID:1,2,0,0")
			.getObject();
		xPanel = (javax.swing.JPanel)
		addElement(new ControlPanel(),"xPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","inputPanel")
			.setProperty("layout","border")
			.getObject();
		xLabel = (javax.swing.JLabel)
		addElement(new ControlLabel(),"xLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","xPanel")
			.setProperty("text"," Fx (x,y)  = ")
			.getObject();
		// Bound to the model's xFunction; the initial value equals the model default, so the field
		// and the plot agree before the first edit.
		xFunction = (javax.swing.JTextField)
		addElement(new ControlTextField(),"xFunction")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","xPanel")
			.setProperty("variable","%xFunction%")
			.setProperty("value","cos(y/2)")
			.getObject();
		yPanel = (javax.swing.JPanel)
		addElement(new ControlPanel(),"yPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","north")
			.setProperty("parent","inputPanel")
			.setProperty("layout","border")
			.getObject();
		yLabel = (javax.swing.JLabel)
		addElement(new ControlLabel(),"yLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","yPanel")
			.setProperty("text"," Fy (x,y)  = ")
			.getObject();
		yFunction = (javax.swing.JTextField)
		addElement(new ControlTextField(),"yFunction")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","yPanel")
			.setProperty("variable","%yFunction%")
			.setProperty("value","sin(x)")
			.getObject();
		// The click action calls the model, which passes it on to the inherited _reset.
		resetButton = (javax.swing.JButton)
		addElement(new ControlButton(),"resetButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","controlPanel")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("action","_model._method_for_resetButton_action()")
			.setProperty("size","40,23")
			.getObject();
		varPanel = (javax.swing.JPanel)
		addElement(new ControlPanel(),"varPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","east")
			.setProperty("parent","controlPanel")
			.setProperty("layout","GRID:1,2,0,0")
			.getObject();
		rangePanel = (javax.swing.JPanel)
		addElement(new ControlPanel(),"rangePanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","varPanel")
			.setProperty("layout","border")
			.getObject();
		rangeLabel = (javax.swing.JLabel)
		addElement(new ControlLabel(),"rangeLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","rangePanel")
			.setProperty("text","  range = ")
			.getObject();
		// Bound to range and formatted with pattern 0.0; committing a value runs
		// _method_for_rangeField_action, which updates the view.
		rangeField = (javax.swing.JTextField)
		addElement(new ControlParsedNumberField(),"rangeField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","rangePanel")
			.setProperty("variable","range")
			.setProperty("format","0.0")
			.setProperty("action","_model._method_for_rangeField_action()")
			.setProperty("size","40,23")
			.getObject();
		gridPanel = (javax.swing.JPanel)
		addElement(new ControlPanel(),"gridPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","varPanel")
			.setProperty("layout","border")
			.getObject();
		gridLabel = (javax.swing.JLabel)
		addElement(new ControlLabel(),"gridLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","gridPanel")
			.setProperty("text","  grid = ")
			.getObject();
		// Bound to the integer m with the two-digit pattern 00; committing a value runs
		// _method_for_gridField_action.
		gridField = (javax.swing.JTextField)
		addElement(new ControlParsedNumberField(),"gridField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","gridPanel")
			.setProperty("variable","m")
			.setProperty("format","00")
			.setProperty("action","_model._method_for_gridField_action()")
			.setProperty("size","40,23")
			.getObject();
	}

	/**
	 * Restores each element's fixed properties to their createControl values, including the
	 * default formula texts, then clears every block before the base reset.
	 */
	public void reset() {
		getElement("mainFrame")
			.setProperty("title","Analytic Vector Field Plotter")
			.setProperty("visible","true");
		getElement("plottingPanel")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true");
		getElement("analyticVectorField2D")
			.setProperty("javaSyntax","false")
			.setProperty("elementposition","CENTERED")
			.setProperty("mincolor","BLUE")
			.setProperty("maxcolor","RED")
			.setProperty("autoscale","true");
		getElement("controlPanel")
			.setProperty("borderType","LOWERED_ETCHED");
		getElement("inputPanel");
		getElement("xPanel");
		getElement("xLabel")
			.setProperty("text"," Fx (x,y)  = ");
		getElement("xFunction")
			.setProperty("value","cos(y/2)");
		getElement("yPanel");
		getElement("yLabel")
			.setProperty("text"," Fy (x,y)  = ");
		getElement("yFunction")
			.setProperty("value","sin(x)");
		getElement("resetButton")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("size","40,23");
		getElement("varPanel");
		getElement("rangePanel");
		getElement("rangeLabel")
			.setProperty("text","  range = ");
		getElement("rangeField")
			.setProperty("format","0.0")
			.setProperty("size","40,23");
		getElement("gridPanel");
		getElement("gridLabel")
			.setProperty("text","  grid = ");
		getElement("gridField")
			.setProperty("format","00")
			.setProperty("size","40,23");

		// With every flag true again, the next propagateValues writes all four model variables
		// into the view.
		__range_canBeChanged__ = true;
		__m_canBeChanged__ = true;
		__xFunction_canBeChanged__ = true;
		__yFunction_canBeChanged__ = true;
		super.reset();
	}

} // End of class AnalyticVectorFieldView
