/*
 * Applet entry point that builds the field-line model, attached to the parent frame when there is
 * one, and forwards reset, initialize and stop to it.
 */
package CyraRio.ch10.ElectricFieldLines_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class ElectricFieldLinesApplet extends LauncherApplet {

	static {
		// Turns off loading of the optional tools for the whole class before any instance exists.
		OSPRuntime.loadTranslatorTool = false;
		OSPRuntime.loadVideoTool = false;
		OSPRuntime.loadDataTool = false;
		OSPRuntime.loadFourierTool = false;
		OSPRuntime.loadExportTool = false;
	}

	public void init() {
		super.init();
		ResourceLoader.addAppletSearchPath("/PhysicsModeling/ch10/");
		ResourceLoader.addSearchPath(getCodeBase() + "PhysicsModeling/ch10/");
		ResourceLoader.addSearchPath("PhysicsModeling/ch10/");
		// With a parent frame the model is attached to it as mainFrame; otherwise it gets no name
		// or frame.
		if(getParentFrame()!=null && (getParentFrame() instanceof Frame)) {
			_model = new ElectricFieldLines("mainFrame",getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		} else {
			_model = new ElectricFieldLines(null,null,getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		_simulation.initEmersion();
	}

	public void _reset() { ((ElectricFieldLines) _model)._reset(); }

	public void _initialize() { ((ElectricFieldLines) _model)._initialize(); }

	/**
	 * Stopping the applet runs the model's exit handling.
	 */
	public void stop() { ((ElectricFieldLines) _model)._onExit(); }

}
