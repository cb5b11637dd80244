/*
 * Holds the state of an interactive plotter for a two-dimensional vector field given by two
 * formula strings, and connects it to the EJS runtime. Construction creates an
 * AnalyticVectorFieldSimulation, which builds the AnalyticVectorFieldView, and that view calls
 * _resetModel so the four public variables hold their defaults before any control is bound to
 * them. The view reads the plot bounds and arrow length through the
 * _method_for_analyticVectorField2D_ helpers and writes edited values straight back into the
 * public fields. _stepModel is empty, so the plot changes only when a field action or reset
 * updates the view.
 */
package CyraRio.ch10.AnalyticVectorField_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * AnalyticVectorField is a Model class for the Java EJS model "AnalyticVectorField.xml".
 * @see CyraRio.ch10.AnalyticVectorField_pkg.AnalyticVectorFieldView
 */

public class AnalyticVectorField extends Model { 

// --------------------------
// Model methods
// --------------------------

	public static String _getEjsModel() {
		// Classpath location of the EJS model description that belongs to this class, returned
		// from a static method so no instance is needed.
		return "/CyraRio/ch10/AnalyticVectorField.xml";
	}

	public static  String _getModelDirectory()  {
		return "PhysicsModeling/ch10/";
	}

	/**
	 * Applet size in pixels, the same 473 by 373 that the mainFrame element is given in the view.
	 */
	public static Dimension _getEjsAppletDimension() {                 
			return new Dimension (473,373); 
	}

	/**
	 * The paths go into a HashSet, so a path added more than once is kept once.
	 */
	public static Set<String> _getEjsResources()  { 
	  Set<String> _EjsResources = new HashSet<String>();
		_EjsResources.add("/CyraRio/ch10/AnalyticVectorField/AnalyticVectorField.html");
		_EjsResources.add("/CyraRio/ch10/AnalyticVectorField/AnalyticVectorField.jpg");
		_EjsResources.add("/CyraRio/ch10/AnalyticVectorField/AnalyticVectorField.html");
		return _EjsResources;
		}                                           

	// -----------------------------
	// Initialization  
	//  ----------------------------
	
	public static boolean _common_initialization (String[] args) { 
		// Process the arguments.
		String _theLookAndFeel = null;
		// The decoration flag is passed only to setLookAndFeel, so it has an effect only when a
		// look and feel is also given.
		boolean _theShouldDecorate = true;
		if (args != null) {
		  for (int i = 0; i < args.length; i++) {
		    // The look-and-feel name is the argument after the flag, and ++i makes the loop skip
		    // that value.
		    if (args[i].equals("-_lookAndFeel")) {
		    	_theLookAndFeel = args[++i];
		    }
		    else if (args[i].equals("-_decorateWindows")) {
		    	_theShouldDecorate = true;
		    }
		    else if (args[i].equals("-_doNotDecorateWindows")) {
		    	_theShouldDecorate = false;
		    }
		  }
		}
		if (_theLookAndFeel != null) { // Change the look and feel.
			OSPRuntime.setLookAndFeel (_theShouldDecorate,_theLookAndFeel);  
		}

		// Lets ResourceLoader find files under the same directory that _getModelDirectory returns.
		ResourceLoader.addSearchPath ("PhysicsModeling/ch10/"); 
		
		boolean _underEjs = false;
		try {
			// The osp_ejs system property marks a run from inside EJS; any exception while reading
			// it falls back to the standalone case.
			if (System.getProperty("osp_ejs")!=null) {
    		Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/"); 
				_underEjs = true;
			}
		} 
		catch (Exception exc) { _underEjs = false; }
				
		// An absent or non-numeric screen property makes parseInt throw, and the empty catch
		// leaves the default screen unchanged.
		try {
			EjsControl.setDefaultScreen (Integer.parseInt(System.getProperty("screen")));
		} 
		catch (Exception exc) {}

		if (!_underEjs) { // not running under EjsS
    	Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/"); 
		}
	
		return true;   
	}
	
	public static void main(java.lang.String[] args) {
		if (!_common_initialization (args)) { // Something is wrong!
			if (OSPRuntime.isLauncherMode()) return;
			System.exit(-1);
		}
		new AnalyticVectorField(args);
	}
	
	/**
	 * Embeds the model in a host frame: it builds the model with autoplayFirst true and returns
	 * the view's mainFrame element as a component.
	 */
	public static JComponent getModelPane (String[] args,JFrame frame) {
		if (!_common_initialization (args)) return null;
	  AnalyticVectorField _theModel =  new AnalyticVectorField("mainFrame",frame,null,null,args,true);
	  return (JComponent) _theModel._getView().getComponent("mainFrame");
	}
	
	public AnalyticVectorField() {
		this (null,null,null,null,null,false);
	}

	public AnalyticVectorField(String[] args) {
		this (null,null,null,null,args,true);
	}

	/**
	 * main, getModelPane, the other two constructors and the applet all end up in this
	 * constructor.
	 */
	public AnalyticVectorField(String _simulationName,Frame _frame,URL _codebase, LauncherApplet _applet,String[] args,boolean _autoplayFirst) {
		__theArguments = args;
		__theApplet = _applet;
		NumberFormat lNumberFormat;
		lNumberFormat = NumberFormat.getInstance();
		// Sets '.' as the decimal separator on this format instance when it is a DecimalFormat,
		// whatever the default locale uses.
		if ( lNumberFormat instanceof DecimalFormat ) {
			DecimalFormatSymbols lSymbols = ((DecimalFormat)lNumberFormat).getDecimalFormatSymbols();
			lSymbols.setDecimalSeparator('.');
			((DecimalFormat)lNumberFormat).setDecimalFormatSymbols(lSymbols);
		}
		// The simulation constructor also builds the view, which calls _resetModel, so by the next
		// line range, m and both formulas hold their defaults.
		_simulation = new AnalyticVectorFieldSimulation(this,_simulationName,_frame,_codebase,_autoplayFirst);
		_view = (AnalyticVectorFieldView) _simulation.getView();
		// Arguments are applied only once the view exists.
		_simulation.processArguments (args);

	}

		
	public View _getView() {
		return _view;
	}

	public Simulation _getSimulation() {
		return _simulation;
	}

	/**
	 * Read by the simulation constructor, which sets one step per display.
	 */
	public int _getPreferredStepsPerDisplay () {
	  return 1;
	}

	/**
	 * Same values as the field initializers: x and y each run from -5 to 5, with 24 points per
	 * axis, Fx = cos(y/2) and Fy = sin(x).
	 */
	public void _resetModel () {
		range = 5.0;
		m = 24;
		xFunction = "cos(y/2)";
		yFunction = "sin(x)";
	}

	public void _initializeSolvers() {
	}

	public void _initializeModel () {
		_initializeSolvers();
	}

	/**
	 * Resets the initial conditions held by the external-application handler; no solvers are
	 * created here.
	 */
	public void _resetSolvers() {
		_external.resetIC();
	}

	public void _stepModel() { 
	}                            

	public void _updateModel() { 
	}                            

	public void _freeMemory () {
		System.gc();
	}  

  public String _externalInitCommand(String _type) {
  	return null;
  }

  public void _externalSetValues(boolean _dialogShown, ExternalApp _externalApp) {
  }

  public void _externalGetValues(boolean _dialogShown, ExternalApp _externalApp) {
  }

	// --------------------------
	// Variables for EjsS.
	// --------------------------

	public AnalyticVectorFieldSimulation _simulation = null;
	public AnalyticVectorFieldView _view = null;
	public AnalyticVectorField _model = this;

	/**
	 * The only use in this class is resetIC in _resetSolvers.
	 */
	private ExternalAppsHandler _external = new ExternalAppsHandler(this);
	/**
	 * Half-width of the square plotted region, so x and y each run from -range to range.
	 */
	public double range  = 5.0 ;
	/**
	 * Number of grid points along each axis of the vector field, and the divisor for the arrow
	 * length.
	 */
	public int m  = 24 ;
	/**
	 * Formula text for Fx, given to the vector field element with javaSyntax off; the default uses
	 * y.
	 */
	public String xFunction  = "cos(y/2)" ;
	public String yFunction  = "sin(x)" ;

// --------------------------
// Methods for EjsS
// --------------------------

	public void _setPageEnabled(String pagetitle,boolean enabled) {
		boolean _found_one = 
				false;
		if (!_found_one) {
			System.out.println("_setPageEnabled() warning. Page not found: "+pagetitle);
		}
	}
	
	public double _method_for_analyticVectorField2D_minimumX() {
 return -range;
	}

	public double _method_for_analyticVectorField2D_minimumY() {
 return -range;
	}

	/**
	 * Arrow length is the grid span divided by m: with the defaults 2*5.0/24 ≈ 0.417, so arrows
	 * scale with the spacing. The division is done in double, so m = 0 gives Infinity rather than
	 * an exception.
	 */
	public double _method_for_analyticVectorField2D_length() {
 return 2.0*range/m;
	}

	public void _method_for_resetButton_action() {
_reset();
	}

	/**
	 * Runs when range is committed in its field; update makes the view re-read range, so the
	 * bounds and arrow length follow it.
	 */
	public void _method_for_rangeField_action() {
 _view.update();
	}

	/**
	 * Same for m from the grid field.
	 */
	public void _method_for_gridField_action() {
 _view.update();
	}

} // End of class AnalyticVectorField
