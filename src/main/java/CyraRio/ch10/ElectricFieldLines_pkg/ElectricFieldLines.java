/*
 * Draws electric field lines and a grid of field vectors for up to nMax point charges in a plane.
 * Charge positions and strengths sit in the parallel arrays x, y and q. _constraints1 fills Ex and
 * Ey from these arrays at each grid node. A click runs computeFieldLine, which steps a
 * three-variable ODE (position and arc length) along the unit field direction from the mouse
 * point, first one way and then the other. A state event sets atSingularity when the line comes
 * within 2*ds of a charge, which stops that trace. Editing goes through the selection pair ns and
 * index and the edit values xs, ys and qs.
 */
package CyraRio.ch10.ElectricFieldLines_pkg;

import java.awt.Color;
import java.util.Hashtable;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.GeneralStateEvent;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.CashKarp45;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Keeps the simulation state in public fields that the view reads and writes, and routes stepping
 * and updates to the ODE and to the field computation.
 */
public class ElectricFieldLines extends Model
{
	public ElectricFieldLinesSimulation _simulation = null;
	public ElectricFieldLinesView _view = null;
	public ElectricFieldLines _model = this;

	public static String _getEjsModel () {
		return "/CyraRio/ch10/ElectricFieldLines.xml";
	}

	public static String _getModelDirectory () {
		return "PhysicsModeling/ch10/";
	}

	public static java.awt.Dimension _getEjsAppletDimension () {
		return new java.awt.Dimension (449, 429);
	}

	public static java.util.Set<String> _getEjsResources () {
		java.util.Set<String> resources = new java.util.HashSet<String>();
		resources.add("/CyraRio/ch10/ElectricFieldLines/ElectricFieldLines.html");
		resources.add("/CyraRio/ch10/ElectricFieldLines/FieldLines.gif");
		resources.add("/CyraRio/ch10/ElectricFieldLines/ElectricFieldLines.html");
		return resources;
	}

	/**
	 * -_lookAndFeel takes the next argument as its value, and the decoration flags only have an
	 * effect when a look and feel is given; the method returns true on every path.
	 */
	public static boolean _common_initialization (String[] _arguments) {
		String _lookAndFeel = null;
		boolean _decorated = true;
		if (_arguments != null) {
			for (int _i=0; _i<_arguments.length; _i++) {
				if (_arguments[_i].equals("-_lookAndFeel")) {
					_lookAndFeel = _arguments[++_i];
				} else if (_arguments[_i].equals("-_decorateWindows")) {
					_decorated = true;
				} else if (_arguments[_i].equals("-_doNotDecorateWindows")) {
					_decorated = false;
				}
			}
		}
		if (_lookAndFeel != null)  OSPRuntime.setLookAndFeel(_decorated,_lookAndFeel);
		ResourceLoader.addSearchPath("PhysicsModeling/ch10/");
		boolean _EjsOk = false;
		/** @j2sIgnore */
		try {
			if(System.getProperty("osp_ejs")!=null) {
				Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/");
				_EjsOk = true;
			}
		} catch(Exception exc) { _EjsOk = false; }
		/** @j2sIgnore */
		try {
			// A missing or non-numeric screen property makes parseInt throw, and the empty catch
			// leaves the default screen as it was.
			EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
		} catch(Exception exc) {}
		if(!_EjsOk) Simulation.setPathToLibrary("C:/ejs/EJS_4.2.7/bin/config/");
		return true;
	}

	public static void main (String[] _arguments) {
		if(!_common_initialization(_arguments)) {
			if(org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
			else System.exit(-1);
		}
		new ElectricFieldLines(_arguments);
	}

	public static javax.swing.JComponent getModelPane (String[] _arguments, javax.swing.JFrame mainFrame) {
		if(!_common_initialization(_arguments)) return null;
		// Builds the model in the given frame and returns only its mainFrame component for
		// embedding.
		return (javax.swing.JComponent)(new ElectricFieldLines("mainFrame",mainFrame,null,null,_arguments,true)._getView().getComponent("mainFrame"));
	}

	public ElectricFieldLines () {
		this(null,null,null,null,null,false);
	}

	public ElectricFieldLines (String[] _arguments) {
		this(null,null,null,null,_arguments,true);
	}

	/** This constructor is used by the Java applet */
	public ElectricFieldLines (String _name, java.awt.Frame _frame, java.net.URL _codebase, LauncherApplet _applet, String[] _arguments, boolean _autoplayFirst) {
		__theArguments = _arguments;
		__theApplet = _applet;
		java.text.NumberFormat __defaultNumberFormat = java.text.NumberFormat.getInstance();
		// Only a DecimalFormat gets '.' as its decimal separator; other NumberFormat kinds are
		// left untouched.
		if(__defaultNumberFormat instanceof java.text.DecimalFormat) {
			java.text.DecimalFormatSymbols __decimalFormatSymbols = ((java.text.DecimalFormat)__defaultNumberFormat).getDecimalFormatSymbols();
			__decimalFormatSymbols.setDecimalSeparator('.');
			((java.text.DecimalFormat)__defaultNumberFormat).setDecimalFormatSymbols(__decimalFormatSymbols);
		}
		// The simulation must exist before its view can be fetched, and arguments are processed
		// only once both are in place.
		_simulation = new ElectricFieldLinesSimulation(this,_name,_frame,_codebase,_autoplayFirst);
		_view = (ElectricFieldLinesView) _simulation.getView();
		_simulation.processArguments(_arguments);
	}

	public View _getView() {
		return _view;
	}

	public Simulation _getSimulation () {
		return _simulation;
	}

	public int _getPreferredStepsPerDisplay() {
		return 1;
	}

	/**
	 * Rebuilds the arrays sized by eGrid and nMax. The ODE object is created last because its
	 * constructor copies xFL, yFL and s into its state and registers itself under "Field Line
	 * Evolution".
	 */
	public void _resetModel () {
		_isEnabled_evolution1 = true;
		_isEnabled_evolution1_Event1 = true;
		_isEnabled_constraints1 = true;
		showFieldVectors = false;
		dragMsg = "Click in panel to compute a field line.";
		// The field grid's lower corner is (-d, -d).
		d = 10;
		// Nodes per axis in the Ex and Ey arrays; 24 gives 576 nodes.
		eGrid = 24;
		Ex = new double[eGrid][eGrid];
		for (int _nx_eGrid=0; _nx_eGrid<eGrid; _nx_eGrid++) {
			for (int _ny_eGrid=0; _ny_eGrid<eGrid; _ny_eGrid++) {
				Ex[_nx_eGrid][_ny_eGrid] = 0.0;
			}
		}
		Ey = new double[eGrid][eGrid];
		for (int _nx_eGrid=0; _nx_eGrid<eGrid; _nx_eGrid++) {
			for (int _ny_eGrid=0; _ny_eGrid<eGrid; _ny_eGrid++) {
				Ey[_nx_eGrid][_ny_eGrid] = 0.0;
			}
		}
		// +1 traces along E and -1 against it; computeFieldLine flips it between its two passes.
		direction = 1;
		atSingularity = false;
		xFL = 0.0; // x-coordinate of the field line
		yFL = 0.0; // y-coordinate of the field line
		s = 0.0;
		// Arc-length step of the ODE; it also sets the singularity radius, which is 2*ds = 0.04.
		ds = 0.02;
		tol = 1.e-7;
		// nMax sizes the charge arrays, and addCharge caps n at it.
		nMax = 10;
		// One charge is active at the start, and index is its zero-based slot.
		n = 1;
		index = 0;
		// ns is the one-based number of the selected charge, as shown to the user.
		ns = 1;
		xs = 0.0;
		ys = 0.0;
		qs = 1.0;
		x = new double[nMax];
		for (int _ix_nMax=0; _ix_nMax<nMax; _ix_nMax++) {
			x[_ix_nMax] = 0.0;
		}
		y = new double[nMax];
		for (int _iy_nMax=0; _iy_nMax<nMax; _iy_nMax++) {
			y[_iy_nMax] = 0.0;
		}
		q = new double[nMax];
		for (int _iq_nMax=0; _iq_nMax<nMax; _iq_nMax++) {
			// Every slot starts as a unit positive charge at the origin, so a newly added charge
			// appears there with q = 1 unless the slot was edited.
			q[_iq_nMax] = 1.0;
		}
		colors = new Object[nMax];
		for (int _i_nMax=0; _i_nMax<nMax; _i_nMax++) {
			// Red marks a positive charge; setArrayFromNumbers switches the slot to blue when q is
			// negative.
			colors[_i_nMax] = Color.RED;
		}
		_ODEi_evolution1 = new _ODE_evolution1();
	}

	public void _initializeSolvers () {
		// Initializes each ODE registered in _privateOdesList; the shown code registers only the
		// field-line one.
		for(EJSODE _O : _privateOdesList.values()) {
			_O.initializeSolver();
		}
	}

	public void _initializeModel () {
		_initializeSolvers();
	}

	public void _resetSolvers () {
		_ODEi_evolution1.resetSolver();
		_external.resetIC();
	}

	public void _stepModel () {
		if(_isEnabled_evolution1) _ODEi_evolution1.step();
	}

	public void _updateModel () {
		// Recomputes the whole field grid whenever the model is updated, so charge edits show in
		// the arrows.
		if(_isEnabled_constraints1) _constraints1();
	}

	public void _freeMemory() {
		Ex = null;
		Ey = null;
		x = null;
		y = null;
		q = null;
		colors = null;
		_ODEi_evolution1 = null;
		System.gc();
	}

	protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();

	/**
	 * An unknown name gives null. A null name makes Hashtable.get throw, and the catch turns that
	 * into null as well.
	 */
	public EJSODE _getODE(String ode_name) {
		try {
			return _privateOdesList.get(ode_name);
		} catch(Exception exc) { return null; }
	}

	/**
	 * For an unknown name get returns null, the call on it throws, and the catch returns null.
	 */
	public ODEInterpolatorEventSolver _getEventSolver(String ode_name) {
		try {
			return _privateOdesList.get(ode_name).getEventSolver();
		} catch(Exception exc) { return null; }
	}

	public void _setSolverClass(String ode_name, Class<?> solverClass) {
		try {
			_privateOdesList.get(ode_name).setSolverClass(solverClass);
		} catch(Exception exc) { System.err.println("There is no ODE with this name "+ode_name); }
	}

	public String _externalInitCommand(String externalName) { return null; }

	public void _externalSetValues (boolean stepCompleted, ExternalApp externalProcessName) { }

	public void _externalGetValues (boolean stepCompleted, ExternalApp externalProcessName) { }

	private ExternalAppsHandler _external = new ExternalAppsHandler(this);
	public boolean showFieldVectors = false;
	public String dragMsg = "Click in panel to compute a field line.";
	public int d = 10;
	public int eGrid = 24;
	public double[][] Ex;
	public double[][] Ey;
	public int direction = 1;
	public boolean atSingularity = false;
	public double xFL = 0; // x-coordinate of the field line
	public double yFL = 0; // y-coordinate of the field line
	public double s = 0;
	public double ds = 0.02;
	public double tol = 1.e-7;
	public int nMax = 10;
	public int n = 1;
	public int index = 0;
	public int ns = 1;
	public double xs = 0;
	public double ys = 0;
	public double qs = 1.0;
	public double[] x;
	public double[] y;
	public double[] q;
	public Object[] colors;
	private boolean _isEnabled_evolution1 = true;
	private boolean _isEnabled_evolution1_Event1 = true;
	private boolean _isEnabled_constraints1 = true;
	private _ODE_evolution1 _ODEi_evolution1; // Field Line Evolution flowGeneric

	/**
	 * Sets the enabled/disabled state of a page and all the elementary actions it contains
	 */
	public void _setPageEnabled(String _pageName, boolean _enabled) {
	  boolean _found = false;
		if("Field Line Evolution".equals(_pageName)) {
			_found = true;
			_isEnabled_evolution1 = _enabled;
			// Marks the solver to restart from the current state on its next step.
			_resetSolvers();
		}
		if("Singularity".equals(_pageName)) {
			_found = true;
			_isEnabled_evolution1_Event1 = _enabled;
			// Rebuilds the event list so that the Singularity event is added or left out according
			// to the new flag.
			_ODEi_evolution1.initializeSolver();
		}
		if("Compute electric field".equals(_pageName)) {
			_found = true;
			_isEnabled_constraints1 = _enabled;
		}
		if(!_found) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
	}

	/**
	 * Adapts the field-line equations to the library's ODE interface. The state is {x, y, s}, and
	 * a Cash-Karp 4/5 solver is wrapped in an event solver that watches for approach to a charge.
	 * xFL, yFL and s are copied into the state before each step and read back after it.
	 */
	private class _ODE_evolution1 implements EJSODE {

		private ODESolverInterpolator __solver = null;
		private ODEInterpolatorEventSolver __eventSolver = null;
		private Class<?> __solverClass = null;
		private double[] __state = null;
		private boolean __ignoreErrors = false;
		private boolean __mustInitialize = true;
		private boolean __isEnabled = true;
		/**
		 * __mustInitialize reapplies all solver settings and events on the next step, while
		 * __mustReinitialize only restarts the solver from the current state.
		 */
		private boolean __mustReinitialize = true;

		_ODE_evolution1() {
			__solverClass = CashKarp45.class;
			__instantiateSolver();
			_privateOdesList.put("Field Line Evolution",this);
		}

		public ODEInterpolatorEventSolver getEventSolver() { return __eventSolver; }

		public void setSolverClass(Class<?> solverClass) {
			__solverClass = solverClass;
			__instantiateSolver();
		}

		private void __instantiateSolver() {
			__state = new double[3];
			__pushState();
			try {
				Class[] _args = {ODE.class};
				Object[] _params = {this};
				// The solver is built by reflection through its constructor that takes an ODE. If
				// that fails, the stack trace is printed and __solver keeps its previous value,
				// which is null on the first call.
				__solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(_args).newInstance(_params);
			} catch(Exception _gotcha) { _gotcha.printStackTrace(); }
			__eventSolver = new ODEInterpolatorEventSolver(__solver);
			// Forces initializeSolver on the next step so the new solver gets the step size,
			// tolerances and events.
			__mustInitialize = true;
		}

		public void setEnabled(boolean _enabled) { __isEnabled = _enabled; }

		public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }

		public double getInternalStepSize() { return __eventSolver.getSolver().getInternalStepSize(); }

		public void initializeSolver() {
			__pushState();
			__eventSolver.initialize(ds);
			__eventSolver.setBestInterpolation(false);
			__eventSolver.setMaximumInternalSteps(10000);
			__eventSolver.removeAllEvents();
			// Events are cleared first, so repeated initializations never stack more than one
			// singularity event.
			if(_isEnabled_evolution1_Event1) __eventSolver.addEvent(new _ODE_evolution1_Event1());
			__eventSolver.setEstimateFirstStep(false);
			__eventSolver.setEnableExceptions(false);
			__eventSolver.setTolerances(tol,tol);
			__mustReinitialize = true;
			__mustInitialize = false;
		}

		private void __pushState() {
			int _index = 0;
			// Each model value is compared with the stored state, so a change made outside the
			// solver, such as a new click point, forces a restart.
			if(__state[_index]!=xFL) __mustReinitialize = true;
			__state[_index++] = xFL;
			if(__state[_index]!=yFL) __mustReinitialize = true;
			__state[_index++] = yFL;
			if(__state[_index]!=s) __mustReinitialize = true;
			__state[_index++] = s;
		}

		public void resetSolver() {
			__mustReinitialize = true;
		}

		private void __errorAction() {
			if(__ignoreErrors) return;
			System.err.println(__eventSolver.getErrorMessage());
			java.awt.Component _mainWindow = _view.getComponent(_simulation.getMainWindow());
			int _result = javax.swing.JOptionPane.showConfirmDialog(_mainWindow,ElectricFieldLinesSimulation.getEjsString("ODEError.Continue"),ElectricFieldLinesSimulation.getEjsString("Error"),javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
			// Yes ignores all later errors, Cancel pauses the run, and No carries on.
			if(_result==javax.swing.JOptionPane.YES_OPTION) __ignoreErrors = true;
			else if(_result==javax.swing.JOptionPane.CANCEL_OPTION) _pause();
		}

		public double step() { return __privateStep(false); }

		public double solverStep() { return __privateStep(true); }

		private double __privateStep(boolean _maxStepFlag) {
			if(!__isEnabled) return 0.;
			double _actualDt = 0.;
			if(__mustInitialize) initializeSolver();
			// Step sizes and tolerances are reapplied on every step, so edits to ds or tol take
			// effect without a full initialization.
			__eventSolver.setStepSize(ds);
			__eventSolver.setInternalStepSize(ds);
			__eventSolver.setMaximumInternalSteps(10000);
			__eventSolver.setTolerances(tol,tol);
			__pushState();
			if(__mustReinitialize) {
				__eventSolver.reinitialize();
				__mustReinitialize = false;
			}
			_actualDt = _maxStepFlag?__eventSolver.maxStep():__eventSolver.step();
			int _index = 0;
			// Copies the advanced state back into the model fields that the trail and the event
			// code read.
			xFL = __state[_index++];
			yFL = __state[_index++];
			s = __state[_index++];
			if(Double.isNaN(_actualDt)) {
				__errorAction();
			}
			return _actualDt;
		}

		public double[] getState() { return __state; }

		public void getRate(double[] state, double[] rate) {
			double[] _state_ = state;// to comply with EJS standards
			double[] _rate_ = rate;// to comply with EJS standards
			// The s rate is zeroed before any early return, so once atSingularity is set the arc
			// length stops growing.
			rate[rate.length-1] = 0.0; // clean s rate;
			int _index = -1;
			// Get state variables
			double x = _state_[++_index];
			double y = _state_[++_index];
			double S = _state_[++_index];
			if (atSingularity) return;
			// Compute field
			double Ex = 0;
			double Ey = 0;
			// Coulomb field with unit constant: each charge adds q*(dx,dy)/r^3. For example, a
			// unit charge at the origin and the point (1,1) give r2 = 2, r3 ≈ 2.828 and Ex = Ey ≈
			// 0.354.
			for (int i=0; i<n; i++) {
				double dx = x-_model.x[i];
				double dy = y-_model.y[i];
				double r2 = dx*dx + dy*dy;
				double r3 = r2*Math.sqrt(r2);
				// Exactly on a charge the field has no direction, so the method returns before
				// writing the position rates.
				if (r2==0) {
					Ey=0;
					Ex = 0;
					return;
				}
				Ex += q[i]*dx/r3;
				Ey += q[i]*dy/r3;
			}
			double E = Math.sqrt(Ex*Ex+Ey*Ey);
			// Rate are E components
			int rateIndex = 0;
			// Dividing by |E| gives a unit tangent, so d(x,y)/ds has length 1 and s measures arc
			// length.
			_rate_[rateIndex++] = direction*Ex/E;
			_rate_[rateIndex++] = direction*Ey/E;
			_rate_[rateIndex++] = 1.0;
		}

		/**
		 * Watches the squared distance from the line to the nearest charge.
		 */
		private class _ODE_evolution1_Event1 implements GeneralStateEvent {
			public int getTypeOfEvent() { return 1; }
			public int getRootFindingMethod() { return 1; }
			public int getMaxIterations() { return 100; }
			public String toString() { return "Singularity"; }
			public double getTolerance() { return tol; }
			public double evaluate(double[] state) {
				double[] _state_ = state;// to comply with EJS standards
				// get state variables
				int _index = 0;
				double x = _state_[_index++];
				double y = _state_[_index++];
				double S = _state_[_index++];
				// compute if singularity
				double dF = Double.MAX_VALUE;
				for (int i=0; i<n; i++) {
					double dx = x-_model.x[i];
					double dy = y-_model.y[i];
					dF = Math.min(dF,dx*dx + dy*dy);
				}
				// This is positive away from every charge and zero at radius 2*ds. With ds = 0.02
				// the sign changes at a squared distance of 0.0016, that is 0.04 from a charge.
				return dF-4*ds*ds;
			}
			/**
			 * Puts the event-time state into the model fields so userDefinedAction sees it, then
			 * writes any changes back into the solver state.
			 */
			public boolean action() {
				// Store state in local variables
				int _index = 0;
				xFL = __state[_index++];
				yFL = __state[_index++];
				s = __state[_index++];
				boolean goOn = userDefinedAction();
				// Restore variables from local ones
				_index = 0;
				__state[_index++] = xFL;
				__state[_index++] = yFL;
				__state[_index++] = s;
				return goOn;
			}

			private boolean userDefinedAction () {
				// The flag freezes the rates in getRate and ends the loops in computeFieldLine.
				atSingularity = true;
				return true; // Continue
			}
		}

	}

	/**
	 * Computes the electric field at every node of the vector field grid
	 */
	public void _constraints1 () {
		for (int nx=0; nx<eGrid; nx++) {
			// Grid indices become plot coordinates through the vector field element, so array
			// entries match the drawn arrows.
			double x = _view.vectorField.indexToX(nx);
			for (int ny=0; ny<eGrid; ny++) {
				double y = _view.vectorField.indexToY(ny);
				Ex[nx][ny] = Ey[nx][ny] = 0;
				for (int i=0; i<n; i++) {
					double dx = x-_model.x[i];
					double dy = y-_model.y[i];
					double r2 = dx*dx + dy*dy;
					double r3 = r2*Math.sqrt(r2);
					// Unlike getRate, a node exactly on a charge only skips that charge, so the
					// other charges still contribute.
					if (r2==0) continue;
					Ex[nx][ny] += q[i]*dx/r3;
					Ey[nx][ny] += q[i]*dy/r3;
				}
			}
		}
	}

	public void addCharge() {
		n++;
		// At the cap, a further press leaves n = nMax and just reselects the last charge: 10 becomes
		// 11, which is clamped back to 10.
		n = Math.min(n,nMax);
		// The newest slot becomes the selected charge and its values are loaded into the edit
		// fields.
		ns = n;
		index = ns-1;
		setNumbersFromArray();
	}

	public void setNumbersFromArray() {
		xs = x[index];
		ys = y[index];
		qs = q[index];
		_view.clearData();
	}

	public void setArrayFromNumbers() {
		x[index] = xs;
		y[index] = ys;
		q[index] = qs;
		// The colour follows the sign; q = 0 counts as positive and stays red.
		if (qs<0) colors[index] = Color.BLUE;
		else colors[index] = Color.RED;
		_view.clearData();
	}

	public void computeFieldMagnitude() {
		double X = _view.electricFieldPlottingPanel.getMouseX();
		double Y = _view.electricFieldPlottingPanel.getMouseY();
		// Compute field
		double Ex = 0;
		double Ey = 0;
		for (int i=0; i<n; i++) {
			double dx = X-x[i];
			double dy = Y-y[i];
			double r2 = dx*dx + dy*dy;
			double r3 = r2*Math.sqrt(r2);
			// On a charge the sum stops with NaN components, so E and the message come out as NaN.
			if (r2==0) {
				Ex = Double.NaN;
				Ey = Double.NaN;
				break;
			}
			Ex += q[i]*dx/r3;
			Ey += q[i]*dy/r3;
		}
		double E = Math.sqrt(Ex*Ex+Ey*Ey);
		dragMsg = "|E| = "+_view.format(E, "0.00E0");
	}

	/**
	 * Traces from the mouse point in the current direction, then reverses and traces again from
	 * the same point. Each pass stops at the singularity event or after 10000 steps of ds, that is
	 * at most 200 units of arc length. Because direction stays flipped on return, the next click
	 * starts the other way.
	 */
	public void computeFieldLine() {
		atSingularity = false;
		EJSODE fl = _getODE("Field Line Evolution");
		// The new xFL and yFL differ from the stored state, so __pushState makes the solver
		// restart from the click point.
		xFL = _view.electricFieldPlottingPanel.getMouseX();
		yFL = _view.electricFieldPlottingPanel.getMouseY();
		_view.fieldLineTrail.moveToPoint(xFL,yFL);
		for (int i=0; i<10000; i++) {
			fl.step();
			_view.fieldLineTrail.addPoint(xFL,yFL);
			if (atSingularity) break;
		}
		// Cleared so the second pass does not stop at once.
		atSingularity = false;
		direction = -direction;
		xFL = _view.electricFieldPlottingPanel.getMouseX();
		yFL = _view.electricFieldPlottingPanel.getMouseY();
		_view.fieldLineTrail.moveToPoint(xFL,yFL);
		for (int i=0; i<10000; i++) {
			fl.step();
			_view.fieldLineTrail.addPoint(xFL,yFL);
			if (atSingularity) break;
		}
	}

	public void _method_for_electricFieldPlottingPanel_pressaction () {
		computeFieldMagnitude();
	}

	public void _method_for_electricFieldPlottingPanel_dragaction () {
		computeFieldMagnitude();
	}

	public void _method_for_electricFieldPlottingPanel_action () {
		dragMsg = null;
		computeFieldLine();
	}

	public double _method_for_vectorField_minimumX () {
		return -d;
	}

	public double _method_for_vectorField_minimumY () {
		return -d;
	}

	public void _method_for_chargeShapes_pressAction () {
		// Converts the zero-based index into the one-based number shown.
		ns = index+1;
		setNumbersFromArray();
		dragMsg = null;
	}

	public void _method_for_chargeShapes_dragAction () {
		// Reloads xs, ys and qs from the arrays during a drag so the edit values follow the
		// charge.
		setNumbersFromArray();
	}

	public void _method_for_nsField_action () {
		// Clamps the typed number to the range 1..n; for example, 7 with n = 3 becomes 3, which
		// selects slot 2.
		ns = Math.max(1,ns);
		ns = Math.min(n,ns);
		index = ns-1;
		setNumbersFromArray();
	}

	public void _method_for_xField_action () {
		// Any of the x, y or q edits stores all three edit values in the selected slot.
		setArrayFromNumbers();
	}

	public void _method_for_yField_action () {
		setArrayFromNumbers();
	}

	public void _method_for_qField_action () {
		setArrayFromNumbers();
	}

	public void _method_for_resetButton_action () {
		_reset();
	}

	public void _method_for_addParticle_action () {
		addCharge();
	}

}
