/*
 * Starts the model inside an applet. The static block turns off several optional OSP tools before
 * any instance exists. init adds resource search paths, builds the model with or without a parent
 * frame, stores the model, simulation and view in inherited fields, and then calls initEmersion.
 */
package CyraRio.ch10.ScalarFieldGradient_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class ScalarFieldGradientApplet extends LauncherApplet {

  static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }

  public ScalarFieldGradientApplet() {
    super();
  }

  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/PhysicsModeling/ch10/");
  ResourceLoader.addSearchPath(getCodeBase()+"PhysicsModeling/ch10/");
  ResourceLoader.addSearchPath("PhysicsModeling/ch10/");

    // With a parent Frame the model is named "mainFrame" and attached to it; otherwise it gets no
    // name or parent.
    if (getParentFrame()!=null && getParentFrame() instanceof java.awt.Frame) {
      _model = new ScalarFieldGradient("mainFrame", getParentFrame(), getCodeBase(), this, null, true);
      _simulation =  _model._getSimulation();
      _view =  _model._getView();
    }
    else {
      _model = new ScalarFieldGradient(null, null, getCodeBase(), this, null, true);  
      _simulation =  _model._getSimulation();
      _view =  _model._getView();
    }
    _simulation.initEmersion();
  }

  public void _reset(){ ((ScalarFieldGradient) _model)._reset(); }

  public void _initialize(){ ((ScalarFieldGradient) _model)._initialize(); }

  /**
   * Leaving the page runs the model's exit handling.
   */
  public void stop() {
    ((ScalarFieldGradient) _model)._onExit();
  }

}
