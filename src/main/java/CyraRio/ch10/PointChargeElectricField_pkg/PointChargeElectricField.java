/*
 * Models up to nMax point charges in a plane and computes their electric field on a square grid
 * and at a mouse position. The constructor builds the simulation, and that in turn builds the
 * view. _resetModel fills the state, and _updateModel recomputes the grid field from the arrays x,
 * y and q while the "Compute electric field" page is enabled. Charges are edited through a
 * selected slot: setNumbersFromArray copies that charge into xs, ys and qs, and
 * setArrayFromNumbers writes edits back and recolours the charge by sign. The field of each charge
 * is taken as q times the offset vector divided by the cube of the distance, with no physical
 * constant.
 */
package CyraRio.ch10.PointChargeElectricField_pkg;

import java.awt.Color;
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

public class PointChargeElectricField extends Model  {

  public PointChargeElectricFieldSimulation _simulation = null;
  public PointChargeElectricFieldView _view = null;
  public PointChargeElectricField _model = this;

  public static String _getEjsModel() { return "/CyraRio/ch10/PointChargeElectricField.xml"; }
  public static String _getModelDirectory() { return "PhysicsModeling/ch10/"; }
  public static Dimension _getEjsAppletDimension() { return new Dimension( 415, 326 ); }

  public static Set<String> _getEjsResources() {
    Set<String> resourceSet= new HashSet<String>();
    resourceSet.add("/CyraRio/ch10/PointChargeElectricField/electric_field_eqn.gif");
    resourceSet.add("/CyraRio/ch10/PointChargeElectricField/PointChargeDipole.gif");
    resourceSet.add("/CyraRio/ch10/PointChargeElectricField/PointChargeElectricField.html");
    resourceSet.add("/CyraRio/ch10/PointChargeElectricField/PointChargeElectricField.html");
    return resourceSet;
  }

  /**
   * Parses the launch options, then sets the resource search path, the library path and the
   * default screen. The "-_lookAndFeel" option takes the next argument as the class name. This
   * version always returns true.
   */
  public static boolean _common_initialization(String[] _args) {
    String lfClass= null;
    boolean decorate= true;
    if (_args!=null) {
      for (int i=0; i<_args.length; i++) {
        if (_args[i].equals("-_lookAndFeel")) { 
          lfClass=_args[++i]; 
        } 
        else if (_args[i].equals("-_decorateWindows")) { 
          decorate= true; 
        } 
        else if (_args[i].equals("-_doNotDecorateWindows")) { 
          decorate= false; 
        } 
      }
    }
    if (lfClass!=null) OSPRuntime.setLookAndFeel(decorate,lfClass);
    
    ResourceLoader.addSearchPath("PhysicsModeling/ch10/");
    boolean _underEjs= false;
    try {
       // If reading the property throws, _underEjs stays false and the check after this block still
       // sets the library path. The path is therefore set on both branches.
       if (System.getProperty("osp_ejs") != null) {
          Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/");
          _underEjs= true;
       }
    }
    catch (Exception _e) { _underEjs=false; }
    try {
      // If the "screen" property is absent or not an integer, the exception is swallowed and the
      // default screen is left as it was.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    }
    catch (Exception _e) {}
    if (_underEjs==false) Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/");
    return true;
  }

  public static void main(String[] _args) {
    if (! _common_initialization(_args)) {
      if(OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new PointChargeElectricField(_args);
  }

  public static JComponent getModelPane(String[] _args,JFrame _theFrame) {
    if (! _common_initialization(_args)) return null;
    // Builds the model inside the given frame and hands back the Swing component of the view
    // element named "mainFrame".
    return (JComponent) new PointChargeElectricField("mainFrame",_theFrame, null,null,_args,true)._getView().getComponent("mainFrame");
  }

  public PointChargeElectricField() { this(null,null,null,null,null,false); }
  public PointChargeElectricField(String[] _args) { this(null,null,null,null,_args,true); }
  public PointChargeElectricField(String _name,Frame _startupFrame,URL _codebase,LauncherApplet _applet,String[] _args,boolean _autoplayFirst) {
    __theArguments= _args;
    __theApplet= _applet;
    NumberFormat _format= NumberFormat.getInstance();
    if (_format instanceof DecimalFormat) {
      DecimalFormatSymbols _symbols = ((DecimalFormat) _format).getDecimalFormatSymbols();
      _symbols.setDecimalSeparator('.');
      ((DecimalFormat) _format).setDecimalFormatSymbols(_symbols);
    }
    // The simulation constructor assigns _view and resets the model itself, so _view can be read
    // back here and arguments are processed only after the model state exists.
    _simulation = new PointChargeElectricFieldSimulation(this,_name,_startupFrame,_codebase,_autoplayFirst);
    _view = (PointChargeElectricFieldView) _simulation.getView();
    _simulation.processArguments(_args);
  }

  @Override
  public View _getView() { return _view; }
  @Override
  public Simulation _getSimulation() { return _simulation; }
  @Override
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  /**
   * Restores the starting state: one charge with q=1 at the origin, selected as index 0, and eGrid
   * by eGrid field arrays of zeros. The charge arrays are sized nMax, so adding charges never
   * reallocates. Unused slots also start as red charges with q=1 at the origin.
   */
  @Override
  public void _resetModel() {
    _isEnabled_constraints1= true;
    dragMsg = null;
    d = 10;
    eGrid = 24;
    Ex = new double[eGrid][eGrid];
    for(int i=0; i<eGrid; i++) {
      for(int j=0; j<eGrid; j++) Ex[i][j] = 0;
    }
    Ey = new double[eGrid][eGrid];
    for(int i=0; i<eGrid; i++) {
      for(int j=0; j<eGrid; j++) Ey[i][j] = 0;
    }
    nMax = 10;
    n = 1;
    index = 0;
    ns = 1;
    xs = 0;
    ys = 0;
    qs = 1;
    x = new double[nMax];
    for(int i=0; i<nMax; i++) x[i] = 0;
    y = new double[nMax];
    for(int i=0; i<nMax; i++) y[i] = 0;
    q = new double[nMax];
    for(int i=0; i<nMax; i++) q[i] = 1;
    colors = new Object[nMax];
    for(int i=0; i<nMax; i++) colors[i] = Color.RED;
  }

  public void _initializeSolvers() {
  }

  @Override
  public void _initializeModel() {
    _initializeSolvers();
  }

  @Override
  public void _resetSolvers() {
    // Resets the initial conditions held by the external-app handler.
    _external.resetIC();
  }

  @Override
  public void _stepModel() {
  }

  @Override
  public void _updateModel() {
    if (_isEnabled_constraints1) _constraints1();
  }

  /**
   * Drops the arrays, so _resetModel must allocate them again before the field or charge methods
   * can run.
   */
  @Override
  public void _freeMemory() {
    Ex= null;
    Ey= null;
    x= null;
    y= null;
    q= null;
    colors= null;
    System.gc();
  }

  public String _externalInitCommand(String _iExtApp) { return null; }

  public void _externalSetValues(boolean _finalCall, ExternalApp _iExtApp) {
  }

  public void _externalGetValues(boolean _finalCall, ExternalApp _iExtApp) {
  }

  /**
   * d gives the lower bound -d of the vector field's x and y range. eGrid is the number of grid
   * points on each axis, and n is the count of active charges, from 1 to nMax. index is the
   * zero-based selected slot and ns is its one-based form, and xs, ys and qs are the editable copy
   * of that slot.
   */
  private ExternalAppsHandler _external= new ExternalAppsHandler(this);
  public String dragMsg = null;
  public int d = 10;
  public int eGrid = 24;
  public double[][] Ex;
  public double[][] Ey;
  public int nMax = 10;
  public int n = 1;
  public int index = 0;
  public int ns = 1;
  public double xs = 0;
  public double ys = 0;
  public double qs = 1;
  public double[] x;
  public double[] y;
  public double[] q;
  public Object[] colors;
  private boolean _isEnabled_constraints1= true;
  /**
   * Only one page name is recognised; any other name prints a warning and changes nothing.
   */
  public void _setPageEnabled(String name, boolean _enabled) {
    boolean _found= false;
    if ("Compute electric field".equals(name)) { _found= true; _isEnabled_constraints1= _enabled; }
    if (!_found) System.out.println("_setPageEnabled() warning. Page not found: "+name);
  }

  /**
   * For each grid node, the node's position comes from the vector field's index mapping. The
   * method then sums the contributions of the first n charges. A charge that sits exactly on a
   * node is skipped (r2 == 0) rather than giving an infinite value. Example: one charge q=1 at
   * (0,0) and a node at (2,0) give r2=4 and r3=8, so Ex=2/8=0.25 and Ey=0.
   */
  public void _constraints1() {
    
    // compute the field
    double xx, yy, d, r2, r3;
    for (int i = 0; i<eGrid; i++) { 
      xx = _view.vectorField.indexToX(i);
      for (int j = 0; j<eGrid; j++) {
        yy = _view.vectorField.indexToY(j);
        // Both components are zeroed before summing, because the arrays still hold the values from
        // the last update.
        Ey[i][j] = Ex[i][j] = 0;
        for (int k = 0; k<n; k++) {
          d = xx-x[k];
          r2 = d*d;
          d = yy-y[k];
          r2 += d*d;
          r3 = r2*Math.sqrt(r2);
          if (r2 != 0) {
            Ex[i][j] += q[k]*(xx-x[k])/r3;
            Ey[i][j] += q[k]*(yy-y[k])/r3;
          }
        }
      }
    }
    
  }

  /**
   * Selects the new charge and loads its stored values into the edit fields. Example: n=3 becomes
   * n=4, ns=4 and index=3. After a reset, the new slot holds q=1 at the origin.
   */
  public void addCharge() {
  	n++;
  	// Caps the count at nMax, so the arrays are never overrun. When already at nMax, the last
  	// charge is selected again.
  	n = Math.min(n, nMax);
  	ns = n;
  	index = ns-1;
  	setNumbersFromArray();
  	
  }

  /**
   * Requires index to lie in 0..nMax-1.
   */
  public void setNumbersFromArray() {
  	xs = x[index];
  	ys = y[index];
  	qs = q[index];
  	
  }

  /**
   * Charges below zero are drawn blue, and zero or positive charges red.
   */
  public void setArrayFromNumbers() {
  	x[index] = xs;
  	y[index] = ys;
  	q[index] = qs;
  	if(qs<0) colors[index] = Color.BLUE;
  	else colors[index] = Color.RED;
  	
  }

  /**
   * Uses the same sum as _constraints1, but at the mouse position in the plotting panel, and
   * stores the magnitude as formatted text in dragMsg. If the mouse is exactly on a charge, both
   * components become NaN and the loop stops, so the magnitude is NaN. Example: q=1 at (0,0), q=-1
   * at (2,0) and the mouse at (1,0) give Ex=1+1=2 and Ey=0, so |E|=2.
   */
  public void computeFieldMagnitude() {
  	double xx = _view.electricFieldPlottingPanel.getMouseX();
  	 double yy = _view.electricFieldPlottingPanel.getMouseY();
  	 double Ex = 0;
  	 double Ey = 0;
  	 double d, r2, r3;
  	 for(int k=0; k<n; k++) {
  	  d = xx-x[k];
  	  r2 = d*d;
  	  d = yy-y[k];
  	  r2 += d*d;
  	  r3 = r2*Math.sqrt(r2);
  	  if(r2 == 0) {
  		  Ex = Double.NaN; // field undefined at the position of a charge
  	  		Ey = Double.NaN;
  		break;
  	  }
  	  Ex += q[k]*(xx-x[k])/r3;
  	  Ey += q[k]*(yy-y[k])/r3;
  	 }
  	 double magnitude = Math.sqrt(Ex*Ex+Ey*Ey);
  	 dragMsg = "|E| ="+" " + _view.format(magnitude, "0.00E0") ;
  	
  }

  public void _method_for_electricFieldPlottingPanel_pressaction() {
    computeFieldMagnitude();
    
  }

  public void _method_for_electricFieldPlottingPanel_dragaction() {
    computeFieldMagnitude();
    
  }

  /**
   * Clears the magnitude text set by the press and drag handlers.
   */
  public void _method_for_electricFieldPlottingPanel_action() {
    dragMsg = null;
    
  }

  /**
   * With d=10 after a reset, the field grid starts at -10 on both axes.
   */
  public double _method_for_vectorField_minimumX() {
    return -d;
  }

  public double _method_for_vectorField_minimumY() {
    return -d;
  }

  /**
   * Derives the one-based ns from index, then reloads the edit values for that charge.
   */
  public void _method_for_chargeShapes_pressAction() {
    ns = index+1;
    setNumbersFromArray();
    
  }

  /**
   * While a shape is dragged, the selected charge's stored position is copied into the edit
   * fields.
   */
  public void _method_for_chargeShapes_dragAction() {
    setNumbersFromArray();
    
  }

  public void _method_for_resetButton_action() {
    _reset();
    
  }

  /**
   * Clamps the typed index into 1..n before converting it. Example: with n=3, typing 7 gives ns=3
   * and index=2, and typing 0 gives ns=1.
   */
  public void _method_for_nsField_action() {
  	ns = Math.max(1, ns);
  	ns = Math.min(n, ns);
  	index = ns-1;
  	setNumbersFromArray();
  	
  }

  /**
   * Each of the x, y and q fields writes all three edit values back to the selected slot.
   */
  public void _method_for_xField_action() {
    setArrayFromNumbers();
    
  }

  public void _method_for_yField_action() {
    setArrayFromNumbers();
    
  }

  public void _method_for_qField_action() {
    setArrayFromNumbers();
    
  }

  public void _method_for_addParticle_action() {
  	
  	addCharge();
  	
  	
  }

}
