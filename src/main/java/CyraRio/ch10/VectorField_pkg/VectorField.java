package CyraRio.ch10.VectorField_pkg;

import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;

/**
 * EJS model for a 2D vector field sampled on an m by m grid. Component values come from the
 * xFunction and yFunction expressions in the view.
 */
public class VectorField extends Model {

  //-----------------------------
  // Public variables declaration
  //-----------------------------
  public VectorFieldSimulation _simulation = null;
  public VectorFieldView _view = null;

  public VectorField _model = this;

  /** 
   * Gets the name of the EJS file used to create this model
   * @return String
   */
  public static String _getEjsModel() {
    return "/CyraRio/ch10/VectorField.xml";
  } //end of method

  /** 
   * Gets the path to the model relative to the working directory
   * @return String
   */
  public static String _getModelDirectory() {
    return "PhysicsModeling/ch10/";
  } //end of method

  /** 
   * Gets the preferred size for an applet running this model
   * @return Dimension
   */
  public static java.awt.Dimension _getEjsAppletDimension() {
    return new java.awt.Dimension(478,425);
}

  /**
   * Gets the list of resources needed by this model
   * @return Set of Strings
   */
  public static java.util.Set<String> _getEjsResources() {
    // Create an empty set:
    final java.util.Set<String> result = new java.util.HashSet<String>();
    result.add("/CyraRio/ch10/VectorField/VectorField.html");
    result.add("/CyraRio/ch10/VectorField/VectorField.gif");
    result.add("/CyraRio/ch10/VectorField/VectorField.html");
    result.add("/CyraRio/ch10/VectorField/VectorField.jpg");
    return result;
  } //end of method


  /**
   * Common initialization (model and applet)
   */
  public static boolean _common_initialization(String[] _args) {
    String _lookAndFeelName = null;
    

    boolean _decorateWindows = true;
    if(_args != null) {
      for(int _i=0;_i<_args.length;_i++) {
        if(_args[_i].equals("-_lookAndFeel")) {
          _i++;
          _lookAndFeelName = _args[_i];
        } else if(_args[_i].equals("-_decorateWindows")) {
          _decorateWindows = true;
        } else if(_args[_i].equals("-_doNotDecorateWindows")) {
          _decorateWindows = false;
        }
      }
    }
    
    // The window decoration flag has effect only when a look and feel name was given.
    if(_lookAndFeelName!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_decorateWindows,_lookAndFeelName);      
    
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("PhysicsModeling/ch10/");
    
    // Set the path to the library when running under EJS
    boolean _library = false;
    try {
      // The library path is set here only when the osp_ejs property exists. Otherwise it is set
      // after the screen number.
      if(System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/");
        _library = true;
      }
    } catch (Exception exc) { _library = false; }
    
    // Set the default screen number
    try { org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception exc) { }
        
    // If return value is false then halt and exit is called if standalone, do nothing if launcher
    if(!_library) Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/");
    // This method always returns true, so the exit branch in main is never taken.
    return true;
  }

  /**
   * Main method of the model
   */
  public static void main(String[] _args) {
    if(!_common_initialization(_args)) {
      if(org.opensourcephysics.display.OSPRuntime.isLauncherMode())
    		return;
      System.exit(-1);
    }
    new VectorField(_args);
  } //end of main
  /**
   * Returns the model pane to be used as part of the launcher tool
   */
  public static javax.swing.JComponent getModelPane(String[] _args,javax.swing.JFrame _frame) {
    if(!_common_initialization(_args)) return null;
    VectorField _model = new VectorField("mainFrame",_frame,null,null, _args,true);
    return (javax.swing.JComponent) _model._getView().getComponent("mainFrame");
  }
  /**
   * Default constructor
   */
  public VectorField() {
    this(null,null,null,null,null,false);
  }
  /** 
   * Constructor with String[] arguments (used by main)
   * @param _args to get the arguments
   */
  public VectorField(String[] _args) {
    this(null,null, null,null, _args, true);
  }
  /** 
   * Constructor with arguments
   *
   * @param _simName name of the main window element
   * @param _attach  Java Frame where the View panel is to be displayed
   * @param _codebase the code base of the simulation
   * @param _applet the launcher applet, if any
   * @param _args  String[] arguments used this constructor
   * @param _delayReset true if autoplay is turned off before the reset
   */
  public VectorField(String  _simName, java.awt.Frame _attach, 
         java.net.URL _codebase, org.colos.ejs.library.LauncherApplet _applet, 
         String[] _args, boolean _delayReset)  {
    __theArguments = _args;
    __theApplet = _applet;
    // Use '.' as the decimal separator
    java.text.NumberFormat _numberFormat = java.text.NumberFormat.getInstance();
    if(_numberFormat instanceof java.text.DecimalFormat) {
    	java.text.DecimalFormatSymbols _symbols = ((java.text.DecimalFormat) _numberFormat).getDecimalFormatSymbols();
    	_symbols.setDecimalSeparator('.');
    	((java.text.DecimalFormat) _numberFormat).setDecimalFormatSymbols(_symbols);
    }
    // Create and attach the simulation to the view
    _simulation = new  VectorFieldSimulation(this,_simName,_attach,_codebase,_delayReset);
    _view = (VectorFieldView) _simulation.getView();
    _simulation.processArguments(_args);
  } //end of constructor
 
  /**
   * Gets the View of this model
   */
  @Override
  public org.colos.ejs.library.View _getView() {
    return _view;
  }

  /**
   * Gets the  Simulation of this model
   */
  @Override
  public org.colos.ejs.library.Simulation _getSimulation() {
    return _simulation;
  }

  /**
   * Gets the preferred number of steps per display
   * @return int
   */
  @Override
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  /**
   * Resets the model to a given state
   */
  @Override
  public void _resetModel() {
     // Reset restores range 5 and grid 24 and rebuilds both arrays at that size, so edits made in
     // the range and grid fields are lost.
     _isEnabled_constraints1 = true;
     range = 5.0;
     m = 24;
     xComponentData = new double[m][m];
    	for(int _iii=0; _iii<m;_iii++) {
    		for(int _jjj=0; _jjj<m;_jjj++) {
    			xComponentData[_iii][_jjj] = 0.0;
    		}
    	}
     yComponentData = new double[m][m];
    	for(int _iii=0; _iii<m;_iii++) {
    		for(int _jjj=0; _jjj<m;_jjj++) {
    			yComponentData[_iii][_jjj] = 0.0;
    		}
    	}
 } //end of method

  /**
   * Initializes the solvers
   */
  public void _initializeSolvers() {
  }

  /**
   * Initializes the model (including the solvers)
   */
  @Override
  public void _initializeModel() {
    _initializeSolvers();
 } //end of method

  /**
   * Invalidates the existing solvers
   */
  @Override
  public void _resetSolvers() {
    // Solver reset hands off to the external apps handler; there are no local solvers.
    _external.resetIC();
  }

  /**
   * Executes the model
   * Intentionally empty
   */
  @Override
  public void _stepModel() {
 } //end of method

  /**
   * Updates the model
   */
  @Override
  public void _updateModel() {
  // When the "Compute Potential" page is disabled, the arrays keep their last computed values.
  if (_isEnabled_constraints1) _constraints1();
  }

  /**
   * Frees the memory used by the data arrays
   */
  @Override
  public void _freeMemory() {
    // Both arrays stay null until _resetModel or allocateArrays creates them again.
    xComponentData = null;
    yComponentData = null;
    System.gc();
  }
  //-----------------------------------------------------
  // Methods for running external apps
  //-----------------------------------------------------
  public String _externalInitCommand(String _command) {
    return null;
  }
 
  /**
   * This is the method where the model writes information to external applications
   * @param _isFirstCall the first time is true; in all other calls is false
   * @param _extApp the external app that should be used to send data to the external application
   */
  public void _externalSetValues(boolean _isFirstCall, org.colos.ejs.library.external.ExternalApp _extApp) {
  }

  /**
   * This is the method where the model reads information from external applications
   * @param _isFirstCall is true the first time is it is called in a cycle; in all other calls is false
   * @param _extApp the external app that should be used to read data from the external application
   */
  public void _externalGetValues(boolean _isFirstCall, org.colos.ejs.library.external.ExternalApp _extApp) {
  }

  private org.colos.ejs.library.external.ExternalAppsHandler _external = new org.colos.ejs.library.external.ExternalAppsHandler(this);
  /**
   * These defaults match the values _resetModel sets.
   */
  public double range = 5.0;
  public int m = 24;
  public double[][] xComponentData;
  public double[][] yComponentData;

  private boolean _isEnabled_constraints1 = true;
  public void _setPageEnabled(String _pageName,boolean _enableIt) {
    boolean _success = false;
    // The page name must match exactly. Any other name changes nothing and prints a warning.
    if("Compute Potential".equals(_pageName)) {
      _success = true;
  _isEnabled_constraints1 = _enableIt;
    }
    if(!_success) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
  }

  /**
   * Fills component arrays with [i][j], where i runs along x and j along y. The arrays must be at
   * least m by m, so any change to m needs allocateArrays before this runs.
   */
  public void _constraints1() {
    for (int i=0; i<m; i++) {
        double x = _view.vectorField.indexToX(i);
        for (int j=0; j<m; j++) {
            double y = _view.vectorField.indexToY(j);
            xComponentData[i][j] = _view.xFunction.evaluate(x, y);
            yComponentData[i][j] = _view.yFunction.evaluate(x, y);
        }
    }
 }


  /**
   * Needed after m changes. The new arrays hold zeros until the next update refills them.
   */
  public void allocateArrays() {
    xComponentData = new double[m][m];
    yComponentData = new double[m][m];
    _view.update();
 } //end of method


  public double _method_for_vectorField_minimumX() {
     // The plotted region is symmetric about zero, so range 5 gives a minimum of -5.
     return -range;
 } //end of method


  public double _method_for_vectorField_minimumY() {
     return -range;
 } //end of method


  public double _method_for_vectorField_length() {
     // Arrow length is 0.9 times the spacing 2*range/m. With range 5 and m 24 that gives 1.8*5/24
     // = 0.375.
     return 1.8*range/m; 
 } //end of method


  public void _method_for_reseButton_action() {
  _reset();
 } //end of method


  public void _method_for_rangeField_action() {
   // Range only shifts the plotted limits and arrow length, which are read through methods, so the
   // arrays keep their size.
   _view.update();
 } //end of method


  public void _method_for_gridField_action() {
   // A grid change alters array sizes, so the arrays are reallocated rather than only redrawn.
   allocateArrays();
 } //end of method

} // End of class
