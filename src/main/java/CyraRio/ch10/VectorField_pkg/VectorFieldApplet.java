/*
 * Embeds the VectorField model in an EJS launcher applet. The static block turns off optional OSP
 * tools once per class load, and init registers resource search paths, builds the model with this
 * applet as launcher, and copies its simulation and view into the inherited fields. The reset,
 * initialize and stop calls are forwarded to the model.
 */
package CyraRio.ch10.VectorField_pkg;

public class VectorFieldApplet extends org.colos.ejs.library.LauncherApplet  {
  static {
    org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
    org.opensourcephysics.display.OSPRuntime.loadDataTool = false;
    org.opensourcephysics.display.OSPRuntime.loadFourierTool = false;
    org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
  }
  /**
   * Initialization
   */
  @Override
  public void init() {
  	super.init();
    // Resources are searched under the applet path, the codebase and the working directory.
    org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/PhysicsModeling/ch10/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"PhysicsModeling/ch10/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("PhysicsModeling/ch10/");
    // With a Frame parent, the model's "mainFrame" window is attached to that frame; otherwise no
    // window name or frame is passed.
    if(getParentFrame()!=null && getParentFrame() instanceof java.awt.Frame) {
      _model = new VectorField("mainFrame",getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else { 
      _model = new VectorField(null,null, getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // Runs only after either branch has set the model, simulation and view fields.
    _simulation.initEmersion();
  } //end of init method
  /**
   * Resets the model
   */
  @Override
  public void _reset() {
    ((VectorField) _model)._reset();
  }

  /**
   * Completely reinitializes the model
   */
  @Override
  public void _initialize() {
    ((VectorField) _model)._initialize();
  }

  /**
   * Calls the exit routine of the model when stopping
   */
  @Override
  public void stop() {
    ((VectorField) _model)._onExit();
  }

} // End of class
