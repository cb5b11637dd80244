/*
 * Samples a user-typed scalar function U(x,y) on an m-by-m grid and estimates its gradient by
 * central differences, for a view that draws the field and its arrows. The constructor builds the
 * Simulation, which creates the view and calls reset, so _resetModel sets the defaults and
 * allocates zeroed arrays before anything is drawn. Each update runs _constraints1 while the
 * "Compute Potential" page is enabled. That step reads the function and the grid-to-coordinate
 * mapping from view elements, so _view must exist first. Buttons change plotType and
 * showPotential, and the view reads them back through the _method_for_ getters.
 */
package CyraRio.ch10.ScalarFieldGradient_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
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
 * Its public fields are the shared state that the view binds to and that _constraints1 overwrites
 * on every update.
 */
public class ScalarFieldGradient extends Model {

  public ScalarFieldGradientSimulation _simulation = null;
  public ScalarFieldGradientView _view = null;
  public ScalarFieldGradient _model = this;

  public static String _getEjsModel() { return "/CyraRio/ch10/ScalarFieldGradient.xml"; }
  public static String _getModelDirectory() { return "PhysicsModeling/ch10/"; }
  public static Dimension _getEjsAppletDimension() { return new Dimension(580, 561); }
  /**
   * Uses a HashSet, so a path listed twice is stored once.
   */
  public static Set<String> _getEjsResources() {
    Set<String> _resources = new HashSet<String> ();
    _resources.add("/CyraRio/ch10/ScalarFieldGradient/GradientEqn.gif");
    _resources.add("/CyraRio/ch10/ScalarFieldGradient/ScalarFieldGradient.gif");
    _resources.add("/CyraRio/ch10/ScalarFieldGradient/ScalarFieldGradient.html");
    _resources.add("/CyraRio/ch10/ScalarFieldGradient/ScalarFieldGradient.html");
    return _resources;
  }

  /**
   * Parses the launch options, sets the resource search path and sets the library path; it returns
   * true whenever it returns.
   */
  public static boolean _common_initialization(String [] _args) {
    String lookAndFeelDefault = null;
    boolean decorateFrameDefault = true;
  // "-_lookAndFeel" takes the next argument as its value by advancing i, so {"-_lookAndFeel", "X"}
  // sets lookAndFeelDefault to "X" and ends the loop.
  for(int i=0;(_args != null) && i<_args.length;i++) {
    if (_args[i].equals("-_lookAndFeel")) lookAndFeelDefault = _args[++i];
    else if (_args[i].equals("-_decorateWindows")) decorateFrameDefault = true;
    else if (_args[i].equals("-_doNotDecorateWindows")) decorateFrameDefault = false;
  }
  // The window-decoration flag is applied only together with an explicit look and feel; on its own
  // it has no effect.
  if (lookAndFeelDefault != null) OSPRuntime.setLookAndFeel(decorateFrameDefault,lookAndFeelDefault);
  ResourceLoader.addSearchPath("PhysicsModeling/ch10/");

    boolean isSetPathToLibrary=false;
    try {
      if (System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/");
        isSetPathToLibrary = true;
      }
    } catch (Exception exc) {
      isSetPathToLibrary = false;
    }
    try {
      // A missing or non-numeric "screen" property makes parseInt throw, and the empty catch keeps
      // the default screen.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception exc) {
    }
    // Covers the case where the property check did not set the path, including when reading the
    // property threw.
    if(!isSetPathToLibrary) {
      Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/");
    }
    return true;
  }

  public static void main(String[]  args) {
    if (!_common_initialization(args)) {
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new ScalarFieldGradient(args);
  }

  public static JComponent getModelPane(String[]  args, JFrame frame) {
    if (!_common_initialization(args)) return null;
    // Builds a model named "mainFrame" with the caller's frame as parent, then returns that
    // window's component so a host can embed it.
    return (JComponent) new ScalarFieldGradient("mainFrame", frame, null, null,  args, true)._getView().getComponent("mainFrame");   
  }

  /**
   * Passes no arguments and _autoplayFirst false, so the simulation resets before turning autoplay
   * off.
   */
  public ScalarFieldGradient() { this(null, null, null, null, null, false); }

  public ScalarFieldGradient(String [] _args) { this(null, null, null, null, _args, true); }

  public ScalarFieldGradient(final String _simName, final Frame _parentFrame, final URL _codebase,  
            final LauncherApplet _applet, final String [] _args, final boolean _autoplayFirst) {
    __theArguments = _args;
    __theApplet = _applet;
    // The '.' separator is set only on this NumberFormat instance, and only when it is a
    // DecimalFormat.
    java.text.NumberFormat _current_nf = java.text.NumberFormat.getInstance();
    if (_current_nf instanceof java.text.DecimalFormat) {
      java.text.DecimalFormatSymbols _symbols = ((java.text.DecimalFormat) _current_nf).getDecimalFormatSymbols();
      _symbols.setDecimalSeparator('.');
      ((java.text.DecimalFormat) _current_nf).setDecimalFormatSymbols(_symbols);
    }
    // The Simulation constructor assigns _model._simulation and _model._view itself and resets the
    // model, so the arrays exist before processArguments runs.
    _simulation = new ScalarFieldGradientSimulation(this, _simName, _parentFrame, _codebase, _autoplayFirst);
    _view = (ScalarFieldGradientView) _simulation.getView();   
    _simulation.processArguments(_args);
  }

  public View _getView() { return _view; }

  public Simulation _getSimulation() { return _simulation; }

  public int _getPreferredStepsPerDisplay() { return 1; }

  /**
   * Restores every field to its declared default and reallocates the three 24-by-24 arrays, filled
   * with zeros.
   */
  public void _resetModel() {
    _isEnabled_constraints1 = true;
    showPotential = true;
    range = 2.0;
    plotType = 0;
    m = 24;
    scalarData = new double[m][m];
    for (int index0=0; index0<m; index0++)
      for (int index1=0; index1<m; index1++)
        scalarData[index0][index1] = 0.0;
    xGradData = new double[m][m];
    for (int index0=0; index0<m; index0++)
      for (int index1=0; index1<m; index1++)
        xGradData[index0][index1] = 0.0;
    yGradData = new double[m][m];
    for (int index0=0; index0<m; index0++)
      for (int index1=0; index1<m; index1++)
        yGradData[index0][index1] = 0.0;
    gradMax = 1.0;
  }

  public void _initializeSolvers() {
  }

  public void _initializeModel() {
    _initializeSolvers();
  }

  public void _resetSolvers() {
    // Delegates the initial-condition reset to the external-application handler created with this
    // model.
    _external.resetIC();
  }

  public void _stepModel() {
  }

  public void _updateModel() {
    // Recomputes the field only while the page is enabled, and _setPageEnabled is the only place
    // that switches this off.
    if (_isEnabled_constraints1) _constraints1();
  }

  /**
   * After this the arrays are null, so allocateArrays must run again before _constraints1.
   */
  public void _freeMemory() {
    scalarData = null;
    xGradData = null;
    yGradData = null;
    System.gc();
  }

  public String _externalInitCommand(String cmd) { return null; }

  public void _externalSetValues(boolean external_active_state, ExternalApp _externalApp) {
  }

  public void _externalGetValues(boolean external_active_state, ExternalApp _externalApp) {
  }

  private ExternalAppsHandler _external = new ExternalAppsHandler(this);
  public boolean showPotential = true;
  public double range = 2.0;
  public int plotType = 0;
  public int m = 24;
  public double[][] scalarData;
  public double[][] xGradData;
  public double[][] yGradData;
  public double gradMax = 1.0;
  private boolean _isEnabled_constraints1 = true;

  public void _setPageEnabled(String pageName,boolean enable) {
    boolean pageFound = false;
    // Only the exact name "Compute Potential" matches; any other name prints a warning and leaves
    // the flag unchanged.
    if ("Compute Potential".equals(pageName)) {
      pageFound = true;
      _isEnabled_constraints1 = enable;
    }
    if (!pageFound) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
  }

  public void _constraints1() {
    // Initialize scalarData
    for (int i = 0; i<m; i++) {
      // Row index i maps to x and column index j to y through the view's scalarField element, so
      // the sampled area follows that element's bounds.
      double x = _view.scalarField.indexToX(i);
      for (int j = 0; j<m; j++) {
        double y = _view.scalarField.indexToY(j);
        scalarData[i][j] = _view.function.evaluate(x, y);
      }
    }
    // Evaluate gradient
    double dx = 2*(_view.scalarField.indexToX(1) - _view.scalarField.indexToX(0));
    // Border rows and columns are skipped and keep their earlier values (zero after a reset or
    // allocateArrays); with m=24 the interior is 22x22, and with m below 3 no gradient is
    // computed.
    for (int i = 1; i<m-1; i++)
      for (int j = 1; j<m-1; j++) {
        xGradData[i][j] = (scalarData[i+1][j]-scalarData[i-1][j])/dx;
        yGradData[i][j] = (scalarData[i][j+1]-scalarData[i][j-1])/dx;
      }
  }

  /**
   * Reallocates all three arrays at the current m, zero-filled, and refreshes the view so the
   * plots pick up the new sizes.
   */
  public void allocateArrays() {
    scalarData = new double[m][m];
    xGradData = new double[m][m];
    yGradData = new double[m][m];
    _view.update();
  }

  public boolean _method_for_scalarFieldPlottingPanel_showAxes() {
    // plotType codes are set by the radio buttons below: 0 grid, 1 interpolated, 2 contour, 3
    // surface. Axes are hidden only for the surface.
    return plotType!=3;
  }

  public double _method_for_scalarField_minimumX() {
    // The field is anchored at -range on both axes, so range 2.0 starts the grid at (-2,-2).
    return -range;
  }

  public double _method_for_scalarField_minimumY() {
    return -range;
  }

  public boolean _method_for_scalarField_showgrid() {
    return plotType!=1; // the interpolated plot hides the grid
  }

  public double _method_for_vectorField_minimumX() {
    return -range;
  }

  public double _method_for_vectorField_minimumY() {
    return -range;
  }

  public double _method_for_vectorField_length() {
    // One grid cell's width: range 2.0 with m=24 gives 4/24, about 0.167, so the arrows fit their
    // cells.
    return 2.0*range/m;
  }

  public boolean _method_for_vectorField_visible() {
    return plotType!=3; // only non-surface view
  }

  public void _method_for_reseButton_action() {
    _reset();
  }

  public void _method_for_gridField_action() {
    allocateArrays();
  }

  /**
   * Each plot-mode button sets its plotType code and turns showPotential back on.
   */
  public void _method_for_gridRadioButton_actionon() {
    plotType = 0; 
    showPotential = true; 
  }

  public void _method_for_interpolatedRadioButton_actionon() {
    plotType = 1;
    showPotential = true;
  }

  public void _method_for_contourRadioButton_actionon() {
    plotType = 2; 
    showPotential = true; 
  }

  public void _method_for_surfaceRadioButton_actionon() {
    plotType = 3; 
    showPotential = true; 
  }

  public boolean _method_for_showPotentialBox_enabled() {
    return plotType!=3; // no need to show U if surface mode is on
  }

}
