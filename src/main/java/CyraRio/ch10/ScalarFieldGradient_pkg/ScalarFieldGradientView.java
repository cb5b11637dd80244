/*
 * Builds a Swing window that plots a scalar field with its gradient arrows, and keeps the widgets
 * in step with fields of a ScalarFieldGradient model. The constructor links view and model, resets
 * the model, builds the widgets on the event dispatch thread with createControl, and then
 * registers listeners for eight variable names. read copies one named view value into the model.
 * propagateValues pushes model values back to the view. blockVariable stops that push for one
 * variable until read or reset allows it again. reset reapplies the fixed widget properties and
 * then hands over to the superclass.
 */
package CyraRio.ch10.ScalarFieldGradient_pkg;

import java.awt.Frame;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawables.ControlScalarField;
import org.colos.ejs.library.control.drawables.Plot2DWrapper;
import org.colos.ejs.library.control.drawing2d.ControlVectorField2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlFunction;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlRadioButton;
import org.colos.ejs.library.control.swing.FunctionTextField;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.VectorField;

/**
 * View half of the simulation. Each public field holds the Swing or drawing object that
 * createControl makes, so those fields stay null until the constructor has run createControl.
 */
class ScalarFieldGradientView extends EjsControl implements View {
/**
 * Kept so propagateValues can report the play and pause state. The model is fetched from it once,
 * in the constructor.
 */
private ScalarFieldGradientSimulation _simulation=null;
private ScalarFieldGradient _model=null;
public java.awt.Component mainFrame;
public PlottingPanel2D scalarFieldPlottingPanel;
public Plot2DWrapper scalarField;
public VectorField vectorField;
public javax.swing.JPanel controlPanel;
public javax.swing.JButton reseButton;
public javax.swing.JPanel fPanel;
public javax.swing.JLabel fLabel;
public FunctionTextField function;
public javax.swing.JPanel varPanel;
public javax.swing.JPanel rangePanel;
public javax.swing.JLabel rangeLabel;
public javax.swing.JTextField rangeField;
public javax.swing.JPanel gridPanel;
public javax.swing.JLabel gridLabel;
public javax.swing.JTextField gridField;
public javax.swing.JPanel topPanel;
public javax.swing.JRadioButton gridRadioButton;
public javax.swing.JRadioButton interpolatedRadioButton;
public javax.swing.JRadioButton contourRadioButton;
public javax.swing.JRadioButton surfaceRadioButton;
public javax.swing.JCheckBox showPotentialBox;
/**
 * One flag per exchanged variable. While a flag is true, propagateValues may overwrite that view
 * value with the model's. blockVariable clears a flag. read, for the same variable, and reset set
 * it back to true.
 */
private boolean __showPotential_canBeChanged__=true, __range_canBeChanged__=true,
__plotType_canBeChanged__=true, __m_canBeChanged__=true, 
__scalarData_canBeChanged__=true, __xGradData_canBeChanged__=true, 
__yGradData_canBeChanged__=true, __gradMax_canBeChanged__=true;

/**
 * The order of steps matters. The model is reset before the first update, so the first values
 * pushed are its initial state. The widgets are created before the second update, so that update
 * reaches them. Listeners are added last, after simulation updates are switched back on.
 */
public ScalarFieldGradientView(ScalarFieldGradientSimulation _simulation, String _name, Frame _frame)
{
	super(_simulation,_name,_frame);
	this._simulation = _simulation;
	_model = (ScalarFieldGradient) _simulation.getModel();
	// Gives the model a back-reference to this view, so model code can reach the widgets.
	_model._view = this;
	addTarget("_simulation", this._simulation);
	addTarget("_model", _model);
	// Runs before initialize and update, so the model fields hold their starting values when they
	// are first propagated.
	_model._resetModel();
	initialize();
	// Turned off while the window is being assembled and turned on again once construction is
	// done.
	setUpdateSimulation(false);
	try {
		// If the jnlp.codebase system property is unset, getProperty returns null and the URL
		// constructor throws. The empty catch then leaves the user codebase unset, and
		// construction goes on.
		setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
	}
	catch(Exception exc) {}
	update();
	// Swing components must be built on the event dispatch thread. invokeAndWait blocks until
	// createControl has finished, so the second update further down finds every element in place.
	if (SwingUtilities.isEventDispatchThread()) createControl();
	else {
		try {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() { createControl(); }
		});
	} catch(java.lang.reflect.InvocationTargetException exc) {
		// Both exceptions are only printed. The constructor carries on even if the widgets were
		// not built.
		exc.printStackTrace();
	} catch(InterruptedException exc) { 
		exc.printStackTrace();
	}
}
addElementsMenuEntries();

// Second update, so the widgets that now exist show the current model values.
update();
setUpdateSimulation(true);
// Each listener registers an action string that calls apply with the same name that read and
// blockVariable test for.
addListener("showPotential","apply(\"showPotential\")");
addListener("range","apply(\"range\")");
addListener("plotType","apply(\"plotType\")");
addListener("m","apply(\"m\")");
addListener("scalarData","apply(\"scalarData\")");
addListener("xGradData","apply(\"xGradData\")");
addListener("yGradData","apply(\"yGradData\")");
addListener("gradMax","apply(\"gradMax\")");

	}

	/**
	 * Does nothing. Values reach the model only through read(String), one variable at a time.
	 */
	public void read() { }

	/**
	 * Copies a single named view value into the matching model field and then lets propagation
	 * resume for it. An unknown name matches no branch and changes nothing.
	 */
	public void read(String _variable)
	{
		if("showPotential".equals(_variable)) { 
			_model.showPotential = getBoolean("showPotential");
			__showPotential_canBeChanged__ = true; 
		}
		if("range".equals(_variable)) { 
			_model.range = getDouble("range");
			__range_canBeChanged__ = true; 
		}
		if("plotType".equals(_variable)) { 
			_model.plotType = getInt("plotType");
			__plotType_canBeChanged__ = true; 
		}
		if("m".equals(_variable)) { 
			_model.m = getInt("m");
			__m_canBeChanged__ = true; 
		}
		// The copy is clipped to the smaller size in each dimension, checked row by row. For
		// example, a 30x30 view array into a 20x20 model array copies only the top-left 20x20
		// cells. A 10x10 view array into that model fills 10x10 cells, and the other model cells
		// keep their old values.
		if("scalarData".equals(_variable)) { 
			double [][] array;
			array = (double[][]) getValue("scalarData").getObject();
			int length = array.length;
			if ( length>_model.scalarData.length ) { length = _model.scalarData.length; }
			for(int i=0; i<length; i++) {
				int length2 = array[i].length;
				if ( length2>_model.scalarData[i].length ) { length2 = _model.scalarData[i].length; }
				for(int j=0; j<length2; j++) {
					_model.scalarData[i][j] = array[i][j] ;
				}
			}
			__scalarData_canBeChanged__ = true; 
		}
		// Same clipped, element-by-element copy as scalarData, applied to the x gradient
		// components.
		if("xGradData".equals(_variable)) { 
			double [][] array;
			array = (double[][]) getValue("xGradData").getObject();
			int length = array.length;
			if ( length>_model.xGradData.length ) { length = _model.xGradData.length; }
			for(int i=0; i<length; i++) {
				int length2 = array[i].length;
				if ( length2>_model.xGradData[i].length ) { length2 = _model.xGradData[i].length; }
				for(int j=0; j<length2; j++) {
					_model.xGradData[i][j] = array[i][j] ;
				}
			}
			__xGradData_canBeChanged__ = true; 
		}
		// Same clipped copy again, for the y gradient components.
		if("yGradData".equals(_variable)) { 
			double [][] array;
			array = (double[][]) getValue("yGradData").getObject();
			int length = array.length;
			if ( length>_model.yGradData.length ) { length = _model.yGradData.length; }
			for(int i=0; i<length; i++) {
				int length2 = array[i].length;
				if ( length2>_model.yGradData[i].length ) { length2 = _model.yGradData[i].length; }
				for(int j=0; j<length2; j++) {
					_model.yGradData[i][j] = array[i][j] ;
				}
			}
			__yGradData_canBeChanged__ = true; 
		}
		if("gradMax".equals(_variable)) { 
			_model.gradMax = getDouble("gradMax");
			__gradMax_canBeChanged__ = true; 
		}
	}

	/**
	 * The play and pause state is sent on every call. Each model variable is sent only while its
	 * flag is true, so a value blocked because the user is editing it is not overwritten by the
	 * model.
	 */
	public void propagateValues()
	{
		setValue("_isPlaying", _simulation.isPlaying());
		setValue("_isPaused", _simulation.isPaused());
		if(__showPotential_canBeChanged__) setValue("showPotential",_model.showPotential);
		if(__range_canBeChanged__) setValue("range",_model.range);
		if(__plotType_canBeChanged__) setValue("plotType",_model.plotType);
		if(__m_canBeChanged__) setValue("m",_model.m);
		if(__scalarData_canBeChanged__) setValue("scalarData",_model.scalarData);
		if(__xGradData_canBeChanged__) setValue("xGradData",_model.xGradData);
		if(__yGradData_canBeChanged__) setValue("yGradData",_model.yGradData);
		if(__gradMax_canBeChanged__) setValue("gradMax",_model.gradMax);
	}

	/**
	 * Clears the flag for the named variable, so later propagateValues calls skip it until read or
	 * reset sets the flag again.
	 */
	public void blockVariable(String _variable)
	{
		if("showPotential".equals(_variable)) __showPotential_canBeChanged__ = false;
		if("range".equals(_variable)) __range_canBeChanged__ = false;
		if("plotType".equals(_variable)) __plotType_canBeChanged__ = false;
		if("m".equals(_variable)) __m_canBeChanged__ = false;
		if("scalarData".equals(_variable)) __scalarData_canBeChanged__ = false;
		if("xGradData".equals(_variable)) __xGradData_canBeChanged__ = false;
		if("yGradData".equals(_variable)) __yGradData_canBeChanged__ = false;
		if("gradMax".equals(_variable)) __gradMax_canBeChanged__ = false;
	}

	/**
	 * Adds each element after the element its "parent" property names, starting with the frames.
	 * Changing the order means keeping every parent ahead of its children.
	 */
	private void createControl()
	{
		// A small frame that is not visible, under the name given here. None of the widgets below
		// name it as their parent.
		addElement(new ControlFrame(),"_TOP_SECRET_")
			.setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green")
			.setProperty("size","100,100");
		// Main window. "exit" and "onExit" tie closing the window to the model's _onExit method.
		mainFrame = (java.awt.Component) addElement(new ControlFrame(),"mainFrame")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("exit","true")
			.setProperty("onExit","_model._onExit()")
			.setProperty("waitForReset","true")
			.setProperty("title","Scalar Field and Gradient")
			.setProperty("layout","border")
			.setProperty("visible","true")
			.setProperty("location","4,0")
			.setProperty("size","580,561")
			.getObject();
		// Plotting panel in the frame's centre. Both axes autoscale and the panel stays square.
		// Whether axes are shown comes from a model method.
		scalarFieldPlottingPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"scalarFieldPlottingPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","mainFrame")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("square","true")
			.setProperty("showAxes","%_model._method_for_scalarFieldPlottingPanel_showAxes()%")
			.setProperty("titleX","x")
			.setProperty("titleY","y")
			.setProperty("fixedGutters","false")
			.getObject();
		// The z values come from the variable scalarData. The upper x and y bounds both use range,
		// and the lower bounds come from model methods. plotType selects the drawing style, and
		// showPotential controls visibility.
		scalarField = (Plot2DWrapper) addElement(new ControlScalarField(),"scalarField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","scalarFieldPlottingPanel")
			.setProperty("z","scalarData")
			.setProperty("autoscaleZ","true")
			.setProperty("minimumX","%_model._method_for_scalarField_minimumX()%")
			.setProperty("maximumX","range")
			.setProperty("minimumY","%_model._method_for_scalarField_minimumY()%")
			.setProperty("maximumY","range")
			.setProperty("plotType","plotType")
			.setProperty("visible","showPotential")
			.setProperty("colormode","REDBLUESHADE")
			.setProperty("showgrid","%_model._method_for_scalarField_showgrid()%")
			.setProperty("gridcolor","LIGHTGRAY")
			.getObject();
		// Arrows drawn from xGradData and yGradData over the same range as the scalar field. The
		// minimum is fixed at 0 and the maximum follows gradMax. Arrow length and visibility come
		// from model methods.
		vectorField = (VectorField) addElement(new ControlVectorField2D(),"vectorField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","scalarFieldPlottingPanel")
			.setProperty("minimumX","%_model._method_for_vectorField_minimumX()%")
			.setProperty("maximumX","range")
			.setProperty("minimumY","%_model._method_for_vectorField_minimumY()%")
			.setProperty("maximumY","range")
			.setProperty("xcomponent","xGradData")
			.setProperty("ycomponent","yGradData")
			.setProperty("length","%_model._method_for_vectorField_length()%")
			.setProperty("visible","%_model._method_for_vectorField_visible()%")
			.setProperty("minimum","0")
			.setProperty("maximum","gradMax")
			.getObject();
		// Bottom strip of the frame, holding the reset button, the function entry and the range
		// and grid fields.
		controlPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"controlPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","south")
			.setProperty("parent","mainFrame")
			.setProperty("layout","border")
			.setProperty("borderType","LOWERED_ETCHED")
			.getObject();
		// Pressing it calls the model's reset-button method.
		reseButton = (javax.swing.JButton) addElement(new ControlButton(),"reseButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","controlPanel")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("action","_model._method_for_reseButton_action()")
			.getObject();
		fPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"fPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","controlPanel")
			.setProperty("layout","border")
			.getObject();
		fLabel = (javax.swing.JLabel) addElement(new ControlLabel(),"fLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","fPanel")
			.setProperty("text","  U(x,y) = ")
			.getObject();
		// Text field for U with independent variables x and y, starting as sin(x*y). javaSyntax is
		// set to false.
		function = (FunctionTextField) addElement(new ControlFunction(),"function")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","fPanel")
			.setProperty("value","sin(x*y)")
			.setProperty("independent","x,y")
			.setProperty("javaSyntax","false")
			.getObject();
		// Grid layout of one row and two columns: rangePanel and gridPanel side by side.
		varPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"varPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","east")
			.setProperty("parent","controlPanel")
			.setProperty("layout","GRID:1,2,0,0")
			.getObject();
		rangePanel = (javax.swing.JPanel) addElement(new ControlPanel(),"rangePanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","varPanel")
			.setProperty("layout","border")
			.getObject();
		rangeLabel = (javax.swing.JLabel) addElement(new ControlLabel(),"rangeLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","rangePanel")
			.setProperty("text","  range = ")
			.getObject();
		// Edits the variable range with one decimal place.
		rangeField = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"rangeField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","rangePanel")
			.setProperty("variable","range")
			.setProperty("format","0.0")
			.setProperty("size","40,23")
			.getObject();
		gridPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"gridPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","varPanel")
			.setProperty("layout","border")
			.getObject();
		gridLabel = (javax.swing.JLabel) addElement(new ControlLabel(),"gridLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","gridPanel")
			.setProperty("text","  grid = ")
			.getObject();
		// Edits the variable m with a two-digit format. Entering a value also runs the model's
		// gridField action.
		gridField = (javax.swing.JTextField) addElement(new ControlParsedNumberField(),"gridField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","gridPanel")
			.setProperty("variable","m")
			.setProperty("format","00")
			.setProperty("action","_model._method_for_gridField_action()")
			.setProperty("size","40,23")
			.getObject();
		topPanel = (javax.swing.JPanel) addElement(new ControlPanel(),"topPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","north")
			.setProperty("parent","mainFrame")
			.setProperty("layout","FLOW:center,0,0")
			.setProperty("borderType","LOWERED_ETCHED")
			.getObject();
		// One of four radio buttons in the top bar. Only this one starts selected. noUnselect is
		// set on all four, and each one's actionon calls its own model method.
		gridRadioButton = (javax.swing.JRadioButton) addElement(new ControlRadioButton(),"gridRadioButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","topPanel")
			.setProperty("selected","true")
			.setProperty("text","grid")
			.setProperty("noUnselect","true")
			.setProperty("actionon","_model._method_for_gridRadioButton_actionon()")
			.getObject();
		interpolatedRadioButton = (javax.swing.JRadioButton) addElement(new ControlRadioButton(),"interpolatedRadioButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","topPanel")
			.setProperty("text","interpolated")
			.setProperty("noUnselect","true")
			.setProperty("actionon","_model._method_for_interpolatedRadioButton_actionon()")
			.getObject();
		contourRadioButton = (javax.swing.JRadioButton) addElement(new ControlRadioButton(),"contourRadioButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","topPanel")
			.setProperty("text","contour")
			.setProperty("noUnselect","true")
			.setProperty("actionon","_model._method_for_contourRadioButton_actionon()")
			.getObject();
		surfaceRadioButton = (javax.swing.JRadioButton) addElement(new ControlRadioButton(),"surfaceRadioButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","topPanel")
			.setProperty("text","surface")
			.setProperty("noUnselect","true")
			.setProperty("actionon","_model._method_for_surfaceRadioButton_actionon()")
			.getObject();
		// Bound to showPotential, the same variable that controls scalarField visibility. Whether
		// it is enabled comes from a model method.
		showPotentialBox = (javax.swing.JCheckBox) addElement(new ControlCheckBox(),"showPotentialBox")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","topPanel")
			.setProperty("variable","showPotential")
			.setProperty("text","show U")
			.setProperty("enabled","%_model._method_for_showPotentialBox_enabled()%")
			.getObject();
	}

/**
 * Reapplies only the constant properties set in createControl. Properties bound to model variables
 * or model methods are not listed here. The getElement calls that set no property only look the
 * element up.
 */
public void reset() {
	getElement("mainFrame")
			.setProperty("title","Scalar Field and Gradient")
			.setProperty("visible","true");
	getElement("scalarFieldPlottingPanel")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("square","true")
			.setProperty("titleX","x")
			.setProperty("titleY","y")
			.setProperty("fixedGutters","false");
	getElement("scalarField")
			.setProperty("autoscaleZ","true")
			.setProperty("colormode","REDBLUESHADE")
			.setProperty("gridcolor","LIGHTGRAY");
	getElement("vectorField")
			.setProperty("minimum","0");
	getElement("controlPanel")
			.setProperty("borderType","LOWERED_ETCHED");
	getElement("reseButton")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
	getElement("fPanel");
	getElement("fLabel")
			.setProperty("text","  U(x,y) = ");
	getElement("function")
			.setProperty("value","sin(x*y)")
			.setProperty("independent","x,y")
			.setProperty("javaSyntax","false");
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
	getElement("topPanel")
			.setProperty("borderType","LOWERED_ETCHED");
	getElement("gridRadioButton")
			.setProperty("selected","true")
			.setProperty("text","grid")
			.setProperty("noUnselect","true");
	getElement("interpolatedRadioButton")
			.setProperty("text","interpolated")
			.setProperty("noUnselect","true");
	getElement("contourRadioButton")
			.setProperty("text","contour")
			.setProperty("noUnselect","true");
	getElement("surfaceRadioButton")
			.setProperty("text","surface")
			.setProperty("noUnselect","true");
	getElement("showPotentialBox")
			.setProperty("text","show U");

		// All flags are set back to true before super.reset, so every model variable can be pushed
		// to the view again after a reset.
		__showPotential_canBeChanged__ = true; 
		__range_canBeChanged__ = true; 
		__plotType_canBeChanged__ = true; 
		__m_canBeChanged__ = true; 
		__scalarData_canBeChanged__ = true; 
		__xGradData_canBeChanged__ = true; 
		__yGradData_canBeChanged__ = true; 
		__gradMax_canBeChanged__ = true; 
	super.reset();
}
}
