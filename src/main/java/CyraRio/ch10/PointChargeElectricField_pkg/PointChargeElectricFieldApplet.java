/*
 * Runs the model as an applet. It turns off several optional OSP tool loaders, adds the resource
 * search paths, builds the model, and forwards reset, initialize and stop to it.
 */
package CyraRio.ch10.PointChargeElectricField_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * PointChargeElectricFieldApplet extends LauncherApplet
 */
public class PointChargeElectricFieldApplet extends LauncherApplet {

  static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }
  @Override
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/PhysicsModeling/ch10/");
    ResourceLoader.addSearchPath(getCodeBase()+"PhysicsModeling/ch10/");
    ResourceLoader.addSearchPath("PhysicsModeling/ch10/");
    // With a parent frame, the model's main window is named "mainFrame" and attached to that
    // frame. Otherwise the name and frame are null, and only the codebase and applet are passed
    // in.
    if (getParentFrame()!=null && getParentFrame() instanceof Frame) { 
      _model= new PointChargeElectricField("mainFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation= _model._getSimulation();
      _view= _model._getView();
    }
    else { 
      _model= new PointChargeElectricField(null,null,getCodeBase(),this,null,true);
      _simulation= _model._getSimulation();
      _view= _model._getView();
    }
    // Runs only after the model, simulation and view references above are set.
    _simulation.initEmersion();
  }
  @Override
  public void _reset() { ((PointChargeElectricField) _model)._reset(); }
  @Override
  public void _initialize() { ((PointChargeElectricField) _model)._initialize(); }
  @Override
  public void stop() {
    ((PointChargeElectricField) _model)._onExit();
  }
}
