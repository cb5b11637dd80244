/*
 * Runs the model as an applet. The static block turns off the optional OSP tools before init runs.
 * init registers resource search paths and builds the model, inside the parent frame when there is
 * one and without a frame otherwise. _reset, _initialize and stop are forwarded to the model.
 */
package CyraRio.ch10.AnalyticVectorField_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class AnalyticVectorFieldApplet extends LauncherApplet {

	static { // To avoid loading some tools
  		OSPRuntime.loadTranslatorTool = false;
  		OSPRuntime.loadVideoTool = false;
  		OSPRuntime.loadDataTool = false;
  		OSPRuntime.loadFourierTool = false;
  		OSPRuntime.loadExportTool = false;
	}
    
	public void init() {
		super.init();

		ResourceLoader.addAppletSearchPath ("/PhysicsModeling/ch10/"); 
		ResourceLoader.addSearchPath (getCodeBase() + "PhysicsModeling/ch10/"); 
		ResourceLoader.addSearchPath ("PhysicsModeling/ch10/"); 
		// Only this branch passes the name mainFrame and the parent frame; the other passes nulls
		// for both.
		if (getParentFrame()!=null && getParentFrame() instanceof Frame) {
			_model = new AnalyticVectorField("mainFrame",getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		else {
			_model = new AnalyticVectorField(null,null,getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		_simulation.initEmersion();
	} 

	public void _reset() {
		((AnalyticVectorField)_model)._reset();
	}

	public void _initialize() {
		((AnalyticVectorField)_model)._initialize();
	}
	
	public void stop() {
		((AnalyticVectorField)_model)._onExit();
	}

}
