/*
 * Connects a simulation model's public fields to a tree of EJS display elements and Swing
 * controls, matching each field to a view variable of the same name. The constructor links the
 * simulation and model, resets the model, builds the elements on the Swing event thread, and then
 * registers one listener per variable. propagateValues pushes model fields into the view, and
 * read(String) copies one named view variable back into the model. Twenty-four boolean flags
 * decide which variables propagateValues may overwrite: blockVariable clears a flag, while read
 * and reset set it back to true.
 */
package CyraRio.ch10.ElectricFieldLines_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.drawing2d.ControlTrail2D;
import org.colos.ejs.library.control.drawing2d.ControlVectorField2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.Set;
import org.opensourcephysics.drawing2d.VectorField;

/** The View layer class. */
class ElectricFieldLinesView
		extends EjsControl
		implements View {


	/**
	 * Kept for propagateValues, which pushes the simulation's playing and paused state into the
	 * view on every call.
	 */
	private ElectricFieldLinesSimulation _simulation;
	/**
	 * The model whose public fields are read and written by name throughout this class; the
	 * constructor also stores this view in the model's _view field.
	 */
	private ElectricFieldLines _model;
	// target variables
	public Component mainFrame; 
	/**
	 * The plotting area is the parent of vectorField, fieldLineTrail and chargeShapes, as set by
	 * their "parent" properties in createControl.
	 */
	public PlottingPanel2D electricFieldPlottingPanel; 
	/**
	 * Draws arrows from the model's Ex and Ey arrays over a region whose lower bounds come from
	 * model methods and whose upper bounds are d.
	 */
	public VectorField vectorField; 
	public ElementTrail fieldLineTrail; 
	/**
	 * Holds n shapes placed at the model's x and y arrays and filled from colors, with the
	 * selected element bound to index.
	 */
	public Set chargeShapes; 
	public JPanel controlPanel; 
	public JPanel inputPanel; 
	public JPanel nsPanel; 
	public JLabel nsLabel; 
	/**
	 * Bound to ns and shown with format "0", so the selected charge index appears as a whole
	 * number.
	 */
	public JTextField nsField; 
	public JPanel xPanel; 
	public JLabel xLabel; 
	/**
	 * Bound to xs; xField, yField and qField edit the selected charge's x, y and q through the
	 * scalar copies xs, ys and qs.
	 */
	public JTextField xField; 
	public JPanel yPanel; 
	public JLabel yLabel; 
	public JTextField yField; 
	public JPanel qPanel; 
	public JLabel qLabel; 
	public JTextField qField; 
	public JPanel buttonPanel; 
	public JButton resetButton; 
	/**
	 * Bound to showFieldVectors, which is also the vector field's "visible" property, so ticking
	 * the box shows or hides the arrows.
	 */
	public JCheckBox showVectorsCheck; 
	public JButton addParticle; 
	/**
	 * One flag per synchronized variable, all starting true. While a flag is true, propagateValues
	 * overwrites the view value with the model value. blockVariable sets it false, and
	 * read(String) or reset sets it true again.
	 */
	private boolean  __showFieldVectors_canBeChanged__ = true, 
		 __dragMsg_canBeChanged__ = true, 
		 __d_canBeChanged__ = true, 
		 __eGrid_canBeChanged__ = true, 
		 __Ex_canBeChanged__ = true, 
		 __Ey_canBeChanged__ = true, 
		 __direction_canBeChanged__ = true, 
		 __atSingularity_canBeChanged__ = true, 
		 __xFL_canBeChanged__ = true, 
		 __yFL_canBeChanged__ = true, 
		 __s_canBeChanged__ = true, 
		 __ds_canBeChanged__ = true, 
		 __tol_canBeChanged__ = true, 
		 __nMax_canBeChanged__ = true, 
		 __n_canBeChanged__ = true, 
		 __index_canBeChanged__ = true, 
		 __ns_canBeChanged__ = true, 
		 __xs_canBeChanged__ = true, 
		 __ys_canBeChanged__ = true, 
		 __qs_canBeChanged__ = true, 
		 __x_canBeChanged__ = true, 
		 __y_canBeChanged__ = true, 
		 __q_canBeChanged__ = true, 
		 __colors_canBeChanged__ = true;

	/** Constructor */
	public ElectricFieldLinesView(ElectricFieldLinesSimulation simulation, String _name, Frame _frame) {
		// The superclass receives the simulation as well as the name and frame; the model is then
		// taken from that simulation.
		super(simulation, _name, _frame);
		_simulation = simulation;
		// The cast throws ClassCastException if the simulation's model is not an
		// ElectricFieldLines.
		_model = (ElectricFieldLines) _simulation.getModel();
		// The back-link lets the model reach this view.
		_model._view = this;
		// Registered under these names because the action and property strings in createControl
		// call methods as "_model._method_for_...()".
		addTarget("_simulation", _simulation);
		addTarget("_model", _model);
		// The model is reset before initialize and the first update, so the first values pushed
		// into the view are the reset ones.
		_model._resetModel();
		initialize();
		// Turned off here and on again at the end, once the elements exist and have received their
		// values.
		setUpdateSimulation(false);
	// --------------------------------------
	// Setup public codebase according to the JWS setup
	// --------------------------------------
		try	{ setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); }
	   catch(Exception exc)	 { }
	// --------------------------------------
	// End of public codebase setup
	// --------------------------------------
		update();
		// Swing components must be created on the event dispatch thread. From any other thread,
		// invokeAndWait blocks until createControl finishes, so the lines below see the element
		// fields filled in. If it fails, the exception is only printed and construction continues.
		if (SwingUtilities.isEventDispatchThread()) createControl();
		else {
			try { SwingUtilities.invokeAndWait(new Runnable() {
					public void run() { createControl(); }
				}); } catch (InvocationTargetException exc) { exc.printStackTrace();
				} catch (InterruptedException exc) { exc.printStackTrace(); }
		}
		// Added only after createControl, since the menu entries concern elements that now exist.
		addElementsMenuEntries();
		// The second update pushes model values into the newly built elements, whose properties
		// are bound to variable names.
		update();
		// Turned back on now that every element exists.
		setUpdateSimulation(true);
		// Listeners come last, after both updates, so the initial propagation does not fire them.
		// Each of the 24 variables gets an action string that calls apply with its own name, in
		// the same order as the flags.
		addListener("showFieldVectors","apply(\"showFieldVectors\")");
		addListener("dragMsg","apply(\"dragMsg\")");
		addListener("d","apply(\"d\")");
		addListener("eGrid","apply(\"eGrid\")");
		addListener("Ex","apply(\"Ex\")");
		addListener("Ey","apply(\"Ey\")");
		addListener("direction","apply(\"direction\")");
		addListener("atSingularity","apply(\"atSingularity\")");
		addListener("xFL","apply(\"xFL\")");
		addListener("yFL","apply(\"yFL\")");
		addListener("s","apply(\"s\")");
		addListener("ds","apply(\"ds\")");
		addListener("tol","apply(\"tol\")");
		addListener("nMax","apply(\"nMax\")");
		addListener("n","apply(\"n\")");
		addListener("index","apply(\"index\")");
		addListener("ns","apply(\"ns\")");
		addListener("xs","apply(\"xs\")");
		addListener("ys","apply(\"ys\")");
		addListener("qs","apply(\"qs\")");
		addListener("x","apply(\"x\")");
		addListener("y","apply(\"y\")");
		addListener("q","apply(\"q\")");
		addListener("colors","apply(\"colors\")");
	}

	/** Does nothing; variables are read one at a time by read(String) */
	public void read() {
	}

	/** Reads a single variable from the view tree and writes it on the model */
	public void read (String _var) {
		// The name tests are independent ifs without else, but the names differ, so at most one
		// branch runs; an unknown name changes nothing. Every branch also sets its flag to true,
		// so later propagateValues calls push that variable again.
		if ("showFieldVectors".equals(_var)) {
			_model.showFieldVectors = getBoolean("showFieldVectors");
			__showFieldVectors_canBeChanged__ = true;
		}
		if ("dragMsg".equals(_var)) {
			_model.dragMsg = getString("dragMsg");
			__dragMsg_canBeChanged__ = true;
		}
		if ("d".equals(_var)) {
			_model.d = getInt("d");
			__d_canBeChanged__ = true;
		}
		if ("eGrid".equals(_var)) {
			_model.eGrid = getInt("eGrid");
			__eGrid_canBeChanged__ = true;
		}
		if ("Ex".equals(_var)) {
			// The view array is copied element by element into the existing model array, not
			// assigned, so the model keeps its own array and size. The loop is clipped to the
			// shorter dimension: a 3x5 view array copied into a 4x4 model fills 3 rows of 4
			// columns and leaves the fourth model row unchanged. A value that is not a double[][]
			// throws ClassCastException.
			double [][] array = (double [][]) getValue("Ex").getObject();
			int min1 = array.length;
			if (min1>_model.Ex.length) min1 = _model.Ex.length;
			for (int i1=0;i1<min1;i1++){
				int min2 = array[i1].length;
				// Clipping is done per row, so rows of different lengths in either array are
				// handled.
				if (min2>_model.Ex[i1].length) min2 = _model.Ex[i1].length;
				for (int i2=0;i2<min2;i2++){
					_model.Ex[i1][i2] = array[i1][i2];
				}
			}
			__Ex_canBeChanged__ = true;
		}
		if ("Ey".equals(_var)) {
			// Same clipped element-by-element copy as for Ex, applied to Ey.
			double [][] array = (double [][]) getValue("Ey").getObject();
			int min1 = array.length;
			if (min1>_model.Ey.length) min1 = _model.Ey.length;
			for (int i1=0;i1<min1;i1++){
				int min2 = array[i1].length;
				if (min2>_model.Ey[i1].length) min2 = _model.Ey[i1].length;
				for (int i2=0;i2<min2;i2++){
					_model.Ey[i1][i2] = array[i1][i2];
				}
			}
			__Ey_canBeChanged__ = true;
		}
		if ("direction".equals(_var)) {
			_model.direction = getInt("direction");
			__direction_canBeChanged__ = true;
		}
		if ("atSingularity".equals(_var)) {
			_model.atSingularity = getBoolean("atSingularity");
			__atSingularity_canBeChanged__ = true;
		}
		if ("xFL".equals(_var)) {
			_model.xFL = getDouble("xFL");
			__xFL_canBeChanged__ = true;
		}
		if ("yFL".equals(_var)) {
			_model.yFL = getDouble("yFL");
			__yFL_canBeChanged__ = true;
		}
		if ("s".equals(_var)) {
			_model.s = getDouble("s");
			__s_canBeChanged__ = true;
		}
		if ("ds".equals(_var)) {
			_model.ds = getDouble("ds");
			__ds_canBeChanged__ = true;
		}
		if ("tol".equals(_var)) {
			_model.tol = getDouble("tol");
			__tol_canBeChanged__ = true;
		}
		if ("nMax".equals(_var)) {
			_model.nMax = getInt("nMax");
			__nMax_canBeChanged__ = true;
		}
		if ("n".equals(_var)) {
			_model.n = getInt("n");
			__n_canBeChanged__ = true;
		}
		if ("index".equals(_var)) {
			_model.index = getInt("index");
			__index_canBeChanged__ = true;
		}
		if ("ns".equals(_var)) {
			_model.ns = getInt("ns");
			__ns_canBeChanged__ = true;
		}
		if ("xs".equals(_var)) {
			_model.xs = getDouble("xs");
			__xs_canBeChanged__ = true;
		}
		if ("ys".equals(_var)) {
			_model.ys = getDouble("ys");
			__ys_canBeChanged__ = true;
		}
		if ("qs".equals(_var)) {
			_model.qs = getDouble("qs");
			__qs_canBeChanged__ = true;
		}
		if ("x".equals(_var)) {
			// One-dimensional version of the same clipping: a view array of length 5 copied into a
			// model x of length 3 writes only x[0] to x[2].
			double [] array = (double []) getValue("x").getObject();
			int min = array.length;
			if (min>_model.x.length) min = _model.x.length;
			for (int i=0;i<min;i++){
				_model.x[i] = array[i];
			}
			__x_canBeChanged__ = true;
		}
		if ("y".equals(_var)) {
			// Same clipped copy into the model's y array.
			double [] array = (double []) getValue("y").getObject();
			int min = array.length;
			if (min>_model.y.length) min = _model.y.length;
			for (int i=0;i<min;i++){
				_model.y[i] = array[i];
			}
			__y_canBeChanged__ = true;
		}
		if ("q".equals(_var)) {
			// Same clipped copy into the model's q array.
			double [] array = (double []) getValue("q").getObject();
			int min = array.length;
			if (min>_model.q.length) min = _model.q.length;
			for (int i=0;i<min;i++){
				_model.q[i] = array[i];
			}
			__q_canBeChanged__ = true;
		}
		if ("colors".equals(_var)) {
			// colors is copied as Object references, clipped to the shorter length; the element
			// objects themselves are shared, not duplicated.
			Object [] array = (Object []) getValue("colors").getObject();
			int min = array.length;
			if (min>_model.colors.length) min = _model.colors.length;
			for (int i=0;i<min;i++){
				_model.colors[i] = array[i];
			}
			__colors_canBeChanged__ = true;
		}
	}

	/** Propagates all variables from model to view */
	public void propagateValues() {
		// Playing and paused state are pushed on every call; no flag gates them.
		setValue("_isPlaying", _simulation.isPlaying());
		setValue("_isPaused", _simulation.isPaused());
		// Each variable is pushed only while its flag is true, so a blocked variable keeps
		// whatever value the view holds.
		if (__showFieldVectors_canBeChanged__) setValue("showFieldVectors",_model.showFieldVectors);
		if (__dragMsg_canBeChanged__) setValue("dragMsg",_model.dragMsg);
		if (__d_canBeChanged__) setValue("d",_model.d);
		if (__eGrid_canBeChanged__) setValue("eGrid",_model.eGrid);
		// The model arrays themselves are passed to setValue; what the view does with the
		// reference is up to setValue.
		if (__Ex_canBeChanged__) setValue("Ex",_model.Ex);
		if (__Ey_canBeChanged__) setValue("Ey",_model.Ey);
		if (__direction_canBeChanged__) setValue("direction",_model.direction);
		if (__atSingularity_canBeChanged__) setValue("atSingularity",_model.atSingularity);
		if (__xFL_canBeChanged__) setValue("xFL",_model.xFL);
		if (__yFL_canBeChanged__) setValue("yFL",_model.yFL);
		if (__s_canBeChanged__) setValue("s",_model.s);
		if (__ds_canBeChanged__) setValue("ds",_model.ds);
		if (__tol_canBeChanged__) setValue("tol",_model.tol);
		if (__nMax_canBeChanged__) setValue("nMax",_model.nMax);
		if (__n_canBeChanged__) setValue("n",_model.n);
		if (__index_canBeChanged__) setValue("index",_model.index);
		if (__ns_canBeChanged__) setValue("ns",_model.ns);
		if (__xs_canBeChanged__) setValue("xs",_model.xs);
		if (__ys_canBeChanged__) setValue("ys",_model.ys);
		if (__qs_canBeChanged__) setValue("qs",_model.qs);
		if (__x_canBeChanged__) setValue("x",_model.x);
		if (__y_canBeChanged__) setValue("y",_model.y);
		if (__q_canBeChanged__) setValue("q",_model.q);
		if (__colors_canBeChanged__) setValue("colors",_model.colors);
	}

	/** Prevents automatic resetting of the given variable */
	public void blockVariable(String _var) {
		// Clearing a flag stops propagateValues from overwriting that view variable until
		// read(String) or reset sets the flag true again. Names that match no variable are
		// ignored.
		if ("showFieldVectors".equals(_var)) 
			__showFieldVectors_canBeChanged__ = false;
		if ("dragMsg".equals(_var)) 
			__dragMsg_canBeChanged__ = false;
		if ("d".equals(_var)) 
			__d_canBeChanged__ = false;
		if ("eGrid".equals(_var)) 
			__eGrid_canBeChanged__ = false;
		if ("Ex".equals(_var)) 
			__Ex_canBeChanged__ = false;
		if ("Ey".equals(_var)) 
			__Ey_canBeChanged__ = false;
		if ("direction".equals(_var)) 
			__direction_canBeChanged__ = false;
		if ("atSingularity".equals(_var)) 
			__atSingularity_canBeChanged__ = false;
		if ("xFL".equals(_var)) 
			__xFL_canBeChanged__ = false;
		if ("yFL".equals(_var)) 
			__yFL_canBeChanged__ = false;
		if ("s".equals(_var)) 
			__s_canBeChanged__ = false;
		if ("ds".equals(_var)) 
			__ds_canBeChanged__ = false;
		if ("tol".equals(_var)) 
			__tol_canBeChanged__ = false;
		if ("nMax".equals(_var)) 
			__nMax_canBeChanged__ = false;
		if ("n".equals(_var)) 
			__n_canBeChanged__ = false;
		if ("index".equals(_var)) 
			__index_canBeChanged__ = false;
		if ("ns".equals(_var)) 
			__ns_canBeChanged__ = false;
		if ("xs".equals(_var)) 
			__xs_canBeChanged__ = false;
		if ("ys".equals(_var)) 
			__ys_canBeChanged__ = false;
		if ("qs".equals(_var)) 
			__qs_canBeChanged__ = false;
		if ("x".equals(_var)) 
			__x_canBeChanged__ = false;
		if ("y".equals(_var)) 
			__y_canBeChanged__ = false;
		if ("q".equals(_var)) 
			__q_canBeChanged__ = false;
		if ("colors".equals(_var)) 
			__colors_canBeChanged__ = false;
	}

	/** Creates the visual elements */
	private void createControl() {
		// An invisible 100x100 frame is added before mainFrame; it is created here but not kept in
		// a field.
		addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
		// The main window, 449x429 with a border layout. Closing it calls the model's _onExit.
		// Like every element here, it has a second action of updateAfterModelAction().
		mainFrame = (Component) addElement(new ControlFrame(),"mainFrame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("onExit","_model._onExit()").setProperty("waitForReset","true").setProperty("title","Electric Field Line Model").setProperty("layout","border").setProperty("visible","true").setProperty("location","7,7").setProperty("size","449,429").getObject();
		// Pressing, dragging and releasing in the plot call model methods. BRmessage "%dragMsg%"
		// shows the dragMsg variable in a corner of the panel, so the model can change that text
		// through dragMsg.
		electricFieldPlottingPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"electricFieldPlottingPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","mainFrame").setProperty("autoscaleX","true").setProperty("autoscaleY","true").setProperty("square","true").setProperty("x","6.338028169014084").setProperty("y","2.84037558685446").setProperty("pressaction","_model._method_for_electricFieldPlottingPanel_pressaction()").setProperty("dragaction","_model._method_for_electricFieldPlottingPanel_dragaction()").setProperty("action","_model._method_for_electricFieldPlottingPanel_action()").setProperty("title","Electrostatic Field Lines").setProperty("titleX","x").setProperty("titleY","y").setProperty("fixedGutters","false").setProperty("BRmessage","%dragMsg%").getObject();
		// With autoscale false, arrow scaling is fixed to the range 0 to 0.25, and the length is
		// 0.8. Visibility follows showFieldVectors.
		vectorField = (VectorField) addElement(new ControlVectorField2D(),"vectorField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","electricFieldPlottingPanel").setProperty("minimumX","%_model._method_for_vectorField_minimumX()%").setProperty("maximumX","d").setProperty("minimumY","%_model._method_for_vectorField_minimumY()%").setProperty("maximumY","d").setProperty("xcomponent","Ex").setProperty("ycomponent","Ey").setProperty("length","0.8").setProperty("visible","showFieldVectors").setProperty("elementposition","CENTERED").setProperty("autoscale","false").setProperty("minimum","0").setProperty("maximum","0.25").getObject();
		// No points are given to the trail here. norepeat is set, and measured is false, so the
		// trail does not take part in the panel's autoscaling.
		fieldLineTrail = (ElementTrail) addElement(new ControlTrail2D(),"fieldLineTrail").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","electricFieldPlottingPanel").setProperty("measured","false").setProperty("norepeat","true").setProperty("lineColor","PINK").setProperty("lineWidth","2").getObject();
		// enabledPosition allows the shapes to be dragged. The dragged element is bound to index,
		// and press and drag actions call model methods. Sizes are 10 pixels because pixelSize is
		// true.
		chargeShapes = (Set) addElement(new ControlShapeSet2D(),"chargeShapes").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","electricFieldPlottingPanel").setProperty("numberOfElements","n").setProperty("x","x").setProperty("y","y").setProperty("sizeX","10").setProperty("sizeY","10").setProperty("pixelSize","true").setProperty("measured","false").setProperty("enabledPosition","true").setProperty("elementSelected","index").setProperty("pressAction","_model._method_for_chargeShapes_pressAction()").setProperty("dragAction","_model._method_for_chargeShapes_dragAction()").setProperty("fillColor","colors").getObject();
		// South strip of the main frame, laid out with inputPanel in the center, buttonPanel to
		// the west and addParticle to the east.
		controlPanel = (JPanel) addElement(new ControlPanel(),"controlPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","mainFrame").setProperty("layout","border:0,0").setProperty("borderType","LOWERED_ETCHED").getObject();
		inputPanel = (JPanel) addElement(new ControlPanel(),"inputPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","controlPanel").setProperty("layout","FLOW:right,0,0").getObject();
		nsPanel = (JPanel) addElement(new ControlPanel(),"nsPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","inputPanel").setProperty("layout","border").getObject();
		nsLabel = (JLabel) addElement(new ControlLabel(),"nsLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","nsPanel").setProperty("text","i = ").setProperty("tooltip","Index of selected charge.").getObject();
		// Entering a value calls the model's nsField action method; the column count and size keep
		// the field narrow.
		nsField = (JTextField) addElement(new ControlParsedNumberField(),"nsField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","nsPanel").setProperty("variable","ns").setProperty("format","0").setProperty("action","_model._method_for_nsField_action()").setProperty("columns","2").setProperty("size","0,24").setProperty("tooltip","Index of selected particle.").getObject();
		xPanel = (JPanel) addElement(new ControlPanel(),"xPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","inputPanel").setProperty("layout","border").getObject();
		xLabel = (JLabel) addElement(new ControlLabel(),"xLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","xPanel").setProperty("text"," x[i] = ").getObject();
		// The value is shown with two decimals, and editing it calls the model's xField action
		// method.
		xField = (JTextField) addElement(new ControlParsedNumberField(),"xField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","xPanel").setProperty("variable","xs").setProperty("format","0.00").setProperty("action","_model._method_for_xField_action()").setProperty("columns","3").setProperty("size","0,24").setProperty("tooltip","X-position of selected particle.").getObject();
		yPanel = (JPanel) addElement(new ControlPanel(),"yPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","inputPanel").setProperty("layout","border").getObject();
		yLabel = (JLabel) addElement(new ControlLabel(),"yLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","yPanel").setProperty("text"," y[i] = ").getObject();
		// Same as xField but bound to ys and calling the yField action method.
		yField = (JTextField) addElement(new ControlParsedNumberField(),"yField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","yPanel").setProperty("variable","ys").setProperty("format","0.00").setProperty("action","_model._method_for_yField_action()").setProperty("columns","3").setProperty("size","0,24").setProperty("tooltip","Y-position of selected particle.").getObject();
		qPanel = (JPanel) addElement(new ControlPanel(),"qPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","inputPanel").setProperty("layout","border").getObject();
		qLabel = (JLabel) addElement(new ControlLabel(),"qLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","qPanel").setProperty("text"," q[i] = ").getObject();
		// Same as xField but bound to qs and calling the qField action method.
		qField = (JTextField) addElement(new ControlParsedNumberField(),"qField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","qPanel").setProperty("variable","qs").setProperty("format","0.00").setProperty("action","_model._method_for_qField_action()").setProperty("columns","3").setProperty("size","0,24").setProperty("tooltip","Charge of selected particle.").getObject();
		buttonPanel = (JPanel) addElement(new ControlPanel(),"buttonPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","controlPanel").setProperty("layout","FLOW:right,0,0").getObject();
		// The image is loaded from the library's resource path, and the button calls the model's
		// reset action method.
		resetButton = (JButton) addElement(new ControlButton(),"resetButton").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonPanel").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("action","_model._method_for_resetButton_action()").setProperty("size","40,23").setProperty("tooltip","Resets the simulation.").getObject();
		showVectorsCheck = (JCheckBox) addElement(new ControlCheckBox(),"showVectorsCheck").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonPanel").setProperty("variable","showFieldVectors").setProperty("text","Vector field").getObject();
		// Calls the model's addParticle action method, which adds a charge according to its
		// tooltip.
		addParticle = (JButton) addElement(new ControlButton(),"addParticle").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","east").setProperty("parent","controlPanel").setProperty("image","/org/opensourcephysics/resources/controls/images/hilite.gif").setProperty("action","_model._method_for_addParticle_action()").setProperty("size","40,23").setProperty("tooltip","Add charge.").getObject();
	}

	/** Resets the top level element and all of its children */
	public void reset() {
		// Reapplies only the constant properties given in createControl. Bindings such as
		// variable, action and parent are not touched, so the links to model variables survive the
		// reset.
		getElement("mainFrame").setProperty("title","Electric Field Line Model").setProperty("visible","true");
		getElement("electricFieldPlottingPanel").setProperty("autoscaleX","true").setProperty("autoscaleY","true").setProperty("square","true").setProperty("x","6.338028169014084").setProperty("y","2.84037558685446").setProperty("title","Electrostatic Field Lines").setProperty("titleX","x").setProperty("titleY","y").setProperty("fixedGutters","false");
		getElement("vectorField").setProperty("length","0.8").setProperty("elementposition","CENTERED").setProperty("autoscale","false").setProperty("minimum","0").setProperty("maximum","0.25");
		getElement("fieldLineTrail").setProperty("measured","false").setProperty("norepeat","true").setProperty("lineColor","PINK").setProperty("lineWidth","2");
		getElement("chargeShapes").setProperty("sizeX","10").setProperty("sizeY","10").setProperty("pixelSize","true").setProperty("measured","false").setProperty("enabledPosition","true");
		getElement("controlPanel").setProperty("borderType","LOWERED_ETCHED");
		// Elements with no constant properties are only looked up and have nothing to restore.
		getElement("inputPanel");
		getElement("nsPanel");
		getElement("nsLabel").setProperty("text","i = ").setProperty("tooltip","Index of selected charge.");
		getElement("nsField").setProperty("format","0").setProperty("columns","2").setProperty("size","0,24").setProperty("tooltip","Index of selected particle.");
		getElement("xPanel");
		getElement("xLabel").setProperty("text"," x[i] = ");
		getElement("xField").setProperty("format","0.00").setProperty("columns","3").setProperty("size","0,24").setProperty("tooltip","X-position of selected particle.");
		getElement("yPanel");
		getElement("yLabel").setProperty("text"," y[i] = ");
		getElement("yField").setProperty("format","0.00").setProperty("columns","3").setProperty("size","0,24").setProperty("tooltip","Y-position of selected particle.");
		getElement("qPanel");
		getElement("qLabel").setProperty("text"," q[i] = ");
		getElement("qField").setProperty("format","0.00").setProperty("columns","3").setProperty("size","0,24").setProperty("tooltip","Charge of selected particle.");
		getElement("buttonPanel");
		getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("size","40,23").setProperty("tooltip","Resets the simulation.");
		getElement("showVectorsCheck").setProperty("text","Vector field");
		getElement("addParticle").setProperty("image","/org/opensourcephysics/resources/controls/images/hilite.gif").setProperty("size","40,23").setProperty("tooltip","Add charge.");
		// All flags return to true before the superclass reset, so the next propagation writes
		// every model variable into the view, including those blocked earlier.
		__showFieldVectors_canBeChanged__ = true;
		__dragMsg_canBeChanged__ = true;
		__d_canBeChanged__ = true;
		__eGrid_canBeChanged__ = true;
		__Ex_canBeChanged__ = true;
		__Ey_canBeChanged__ = true;
		__direction_canBeChanged__ = true;
		__atSingularity_canBeChanged__ = true;
		__xFL_canBeChanged__ = true;
		__yFL_canBeChanged__ = true;
		__s_canBeChanged__ = true;
		__ds_canBeChanged__ = true;
		__tol_canBeChanged__ = true;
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
		// The superclass reset runs last, after the constant properties and flags are restored.
		super.reset();
	}

}
