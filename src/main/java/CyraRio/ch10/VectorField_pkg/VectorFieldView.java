/*
 * Builds the Swing window for a 2D vector field simulation and keeps its view variables in step
 * with the `VectorField` model. The window holds a plot of arrows drawn from the model's x and y
 * component arrays, fields for `range` and the grid size `m`, a reset button and two formula
 * fields. The constructor links view and model, creates the controls on the event dispatch thread
 * and then registers listeners. `read` copies view values into the model and `propagateValues`
 * copies model values back. The four `canBeChanged` flags are shared by these methods:
 * `blockVariable` clears a flag, and `read` or `reset` sets it again.
 */
package CyraRio.ch10.VectorField_pkg;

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
import org.colos.ejs.library.control.drawing2d.ControlVectorField2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlFunction;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.FunctionTextField;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * EJS view tied to a single simulation and its model; the public fields hold the Swing objects
 * that `createControl` fills in.
 */
class VectorFieldView extends EjsControl implements View {
	private VectorFieldSimulation _simulation;
	private VectorField _model;
	public Component mainFrame;
	public PlottingPanel2D fieldPlottingPanel;
	public org.opensourcephysics.drawing2d.VectorField vectorField;
	public JPanel controlPanel;
	public JButton reseButton;
	public JPanel varPanel;
	public JPanel rangePanel;
	public JLabel rangeLabel;
	public JTextField rangeField;
	public JPanel gridPanel;
	public JLabel gridLabel;
	public JTextField gridField;
	public JPanel componentsPanel;
	public JPanel xPanel;
	public JLabel xLabel;
	public FunctionTextField xFunction;
	public JPanel yPanel;
	public JLabel yLabel;
	public FunctionTextField yFunction;
	/**
	 * While one of these flags is false, `propagateValues` skips pushing that model value into the
	 * view. The block lasts until `read` of the same variable or `reset`.
	 */
	private boolean __range_canBeChanged__ = true;
	private boolean __m_canBeChanged__ = true;
	private boolean __xComponentData_canBeChanged__ = true;
	private boolean __yComponentData_canBeChanged__ = true;

	public VectorFieldView(VectorFieldSimulation simulation, String name,Frame frame) {
		super(simulation,name,frame);
		_simulation = simulation; 
		// The simulation's model must be a `VectorField`; any other model type throws
		// ClassCastException here.
		_model = (VectorField) simulation.getModel();
		// Gives the model a back-reference, so model code can reach this view.
		_model._view = this;
		// Registers the names used inside action strings, such as
		// "_model._method_for_reseButton_action()".
		addTarget("_simulation",_simulation);
		addTarget("_model",_model);
	 	// Model values are set before `initialize` and the first `update` push them into the view.
	 	_model._resetModel();
		initialize();
		// Simulation updates stay off during construction and are turned back on only after the
		// controls are built and updated again.
		setUpdateSimulation(false);
		// If the jnlp.codebase property is absent, `new URL(null)` throws and the exception is
		// swallowed, leaving the codebase unset.
		try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
		update();

	 	// Swing components are created on the event dispatch thread. `invokeAndWait` blocks until
	 	// `createControl` finishes, so the lines after it see built controls. A failure is only
	 	// printed, and construction continues.
	 	if (SwingUtilities.isEventDispatchThread()) { createControl(); }
		else {
			try {
			  SwingUtilities.invokeAndWait(new Runnable() {
				public void run() { createControl(); }
			  });
	 		} catch(InvocationTargetException exc) { exc.printStackTrace();
			} catch(InterruptedException exc) { exc.printStackTrace(); }
		}
		addElementsMenuEntries();
		// Second update, now that the controls exist and can receive the model values.
		update();
		setUpdateSimulation(true);
	  	// Each listener pairs a view variable with an action string naming that same variable.
	  	addListener("range","apply(\"range\")");
	  	addListener("m","apply(\"m\")");
	  	addListener("xComponentData","apply(\"xComponentData\")");
	  	addListener("yComponentData","apply(\"yComponentData\")");
	}

	/**
	 * The no-argument form does nothing; values enter the model only through `read(String)`.
	 */
	public void read() { }

	public void read(String element) {
		// Reading a variable also lifts any block that `blockVariable` set on it.
		if ("range".equals(element)) { _model.range = getDouble("range");  __range_canBeChanged__=true; }
		if ("m".equals(element)) { _model.m = getInt("m");  __m_canBeChanged__=true; }
		if ("xComponentData".equals(element)) { 
			// Only the overlap is copied, element by element, so the model keeps its own arrays.
			// For example, a 5x5 view array into a 4x6 model array copies 4 rows of 5 values. The
			// sixth column of each model row and the fifth view row are left alone.
			double[][] array = (double[][]) getValue("xComponentData").getObject();
			int length = array.length;
			if (length>_model.xComponentData.length) length = _model.xComponentData.length;
			for (int index=0;index<length;index++) {
				int numCol = array[index].length;
				if (numCol>_model.xComponentData[index].length) numCol = _model.xComponentData[index].length;
				for (int indCol=0;indCol<numCol;indCol++) {
					_model.xComponentData[index][indCol] = array[index][indCol];
				}
			}
			__xComponentData_canBeChanged__=true;
		}
		if ("yComponentData".equals(element)) { 
			// Same overlap copy as for `xComponentData`, applied to the y components.
			double[][] array = (double[][]) getValue("yComponentData").getObject();
			int length = array.length;
			if (length>_model.yComponentData.length) length = _model.yComponentData.length;
			for (int index=0;index<length;index++) {
				int numCol = array[index].length;
				if (numCol>_model.yComponentData[index].length) numCol = _model.yComponentData[index].length;
				for (int indCol=0;indCol<numCol;indCol++) {
					_model.yComponentData[index][indCol] = array[index][indCol];
				}
			}
			__yComponentData_canBeChanged__=true;
		}
	}

	public void propagateValues() {
		// Play and pause state are always pushed; only the four model variables can be blocked.
		setValue("_isPlaying",_simulation.isPlaying());
		setValue("_isPaused",_simulation.isPaused());
		if (__range_canBeChanged__) setValue("range",_model.range);
		if (__m_canBeChanged__) setValue("m",_model.m);
		if (__xComponentData_canBeChanged__) setValue("xComponentData",_model.xComponentData);
		if (__yComponentData_canBeChanged__) setValue("yComponentData",_model.yComponentData);
	}

	/**
	 * Unknown names match no branch and are ignored.
	 */
	public void blockVariable(String variableName) {
		if ("range".equals(variableName)) __range_canBeChanged__=false;
		if ("m".equals(variableName)) __m_canBeChanged__=false;
		if ("xComponentData".equals(variableName)) __xComponentData_canBeChanged__=false;
		if ("yComponentData".equals(variableName)) __yComponentData_canBeChanged__=false;
	}

	private void createControl() {
		// An invisible 100x100 frame registered before the visible ones.
		addElement(new ControlFrame(),"_TOP_SECRET_")
			.setProperty("waitForReset","true")
			.setProperty("visible","false")
			.setProperty("background","green")
			.setProperty("size","100,100");
		// Closing this frame runs `_model._onExit()`. Every element sets `_ejs_SecondAction_` to
		// `updateAfterModelAction()`.
		mainFrame = (Component) addElement(new ControlFrame(),"mainFrame")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("exit","true")
			.setProperty("onExit","_model._onExit()")
			.setProperty("waitForReset","true")
			.setProperty("title","Vector Field")
			.setProperty("layout","border")
			.setProperty("visible","true")
			.setProperty("location","4,0")
			.setProperty("size","478,425")
			.getObject();
		// Autoscaling on both axes plus `square` keeps x and y at the same scale whatever the
		// range.
		fieldPlottingPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"fieldPlottingPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","mainFrame")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("square","true")
			.setProperty("titleX","x")
			.setProperty("titleY","y")
			.setProperty("fixedGutters","false")
			.getObject();
		// Text between % signs calls a model method; a plain name such as `range` or
		// `xComponentData` binds to a view variable. Both maxima follow `range`, and the arrows
		// come from the two component arrays that `read` and `propagateValues` keep in step.
		vectorField = (org.opensourcephysics.drawing2d.VectorField) addElement(new ControlVectorField2D(),"vectorField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","fieldPlottingPanel")
			.setProperty("minimumX","%_model._method_for_vectorField_minimumX()%")
			.setProperty("maximumX","range")
			.setProperty("minimumY","%_model._method_for_vectorField_minimumY()%")
			.setProperty("maximumY","range")
			.setProperty("xcomponent","xComponentData")
			.setProperty("ycomponent","yComponentData")
			.setProperty("length","%_model._method_for_vectorField_length()%")
			.setProperty("elementposition","CENTERED")
			.setProperty("mincolor","BLUE")
			.setProperty("maxcolor","RED")
			.getObject();
		controlPanel = (JPanel) addElement(new ControlPanel(),"controlPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","south")
			.setProperty("parent","mainFrame")
			.setProperty("layout","border")
			.setProperty("borderType","LOWERED_ETCHED")
			.getObject();
		// The button's action calls the model's reset handler; its image is loaded from the
		// library's resource path.
		reseButton = (JButton) addElement(new ControlButton(),"reseButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","controlPanel")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("action","_model._method_for_reseButton_action()")
			.getObject();
		// One row with two columns holds the range and grid inputs side by side.
		varPanel = (JPanel) addElement(new ControlPanel(),"varPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","east")
			.setProperty("parent","controlPanel")
			.setProperty("layout","GRID:1,2,0,0")
			.getObject();
		rangePanel = (JPanel) addElement(new ControlPanel(),"rangePanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","varPanel")
			.setProperty("layout","border")
			.getObject();
		rangeLabel = (JLabel) addElement(new ControlLabel(),"rangeLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","rangePanel")
			.setProperty("text","  range = ")
			.getObject();
		// Bound to `range` and shown with format "0.0"; its action calls a model method.
		rangeField = (JTextField) addElement(new ControlParsedNumberField(),"rangeField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","rangePanel")
			.setProperty("variable","range")
			.setProperty("format","0.0")
			.setProperty("action","_model._method_for_rangeField_action()")
			.setProperty("size","40,23")
			.getObject();
		gridPanel = (JPanel) addElement(new ControlPanel(),"gridPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","varPanel")
			.setProperty("layout","border")
			.getObject();
		gridLabel = (JLabel) addElement(new ControlLabel(),"gridLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","gridPanel")
			.setProperty("text","  grid = ")
			.getObject();
		// Bound to the integer `m` with format "00", so a grid size of 7 shows as "07".
		gridField = (JTextField) addElement(new ControlParsedNumberField(),"gridField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","gridPanel")
			.setProperty("variable","m")
			.setProperty("format","00")
			.setProperty("action","_model._method_for_gridField_action()")
			.setProperty("size","40,23")
			.getObject();
		componentsPanel = (JPanel) addElement(new ControlPanel(),"componentsPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","controlPanel")
			.setProperty("layout","GRID:1,2,0,0")
			.getObject();
		xPanel = (JPanel) addElement(new ControlPanel(),"xPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","componentsPanel")
			.setProperty("layout","border")
			.getObject();
		xLabel = (JLabel) addElement(new ControlLabel(),"xLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","xPanel")
			.setProperty("text"," Ax(x,y) = ")
			.getObject();
		// Formula in x and y, with default cos(y/2) and no Java syntax. It is not bound to a view
		// variable here.
		xFunction = (FunctionTextField) addElement(new ControlFunction(),"xFunction")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","xPanel")
			.setProperty("value","cos(y/2)")
			.setProperty("independent","x,y")
			.setProperty("javaSyntax","false")
			.getObject();
		yPanel = (JPanel) addElement(new ControlPanel(),"yPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","north")
			.setProperty("parent","componentsPanel")
			.setProperty("layout","border")
			.getObject();
		yLabel = (JLabel) addElement(new ControlLabel(),"yLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","yPanel")
			.setProperty("text"," Ay(x,y) = ")
			.getObject();
		// Second formula field, with default sin(x), in the same independent variables.
		yFunction = (FunctionTextField) addElement(new ControlFunction(),"yFunction")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","yPanel")
			.setProperty("value","sin(x)")
			.setProperty("independent","x,y")
			.setProperty("javaSyntax","false")
			.getObject();
	}

	/**
	 * Restores only the fixed properties set in `createControl`. Variable-bound ones such as
	 * `minimumX`, `xcomponent` or a field's `variable` are left out.
	 */
	public void reset() {
		getElement("mainFrame")
			.setProperty("title","Vector Field")
			.setProperty("visible","true");
		getElement("fieldPlottingPanel")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("square","true")
			.setProperty("titleX","x")
			.setProperty("titleY","y")
			.setProperty("fixedGutters","false");
		getElement("vectorField")
			.setProperty("elementposition","CENTERED")
			.setProperty("mincolor","BLUE")
			.setProperty("maxcolor","RED");
		getElement("controlPanel")
			.setProperty("borderType","LOWERED_ETCHED");
		getElement("reseButton")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
		// Elements with no fixed properties are only looked up here.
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
		getElement("componentsPanel");
		getElement("xPanel");
		getElement("xLabel")
			.setProperty("text"," Ax(x,y) = ");
		getElement("xFunction")
			.setProperty("value","cos(y/2)")
			.setProperty("independent","x,y")
			.setProperty("javaSyntax","false");
		getElement("yPanel");
		getElement("yLabel")
			.setProperty("text"," Ay(x,y) = ");
		getElement("yFunction")
			.setProperty("value","sin(x)")
			.setProperty("independent","x,y")
			.setProperty("javaSyntax","false");
		// Every block is lifted before `super.reset()` runs, so the model values it propagates
		// reach all four variables.
		__range_canBeChanged__ = true;
		__m_canBeChanged__ = true;
		__xComponentData_canBeChanged__ = true;
		__yComponentData_canBeChanged__ = true;
		super.reset();
	}

}
