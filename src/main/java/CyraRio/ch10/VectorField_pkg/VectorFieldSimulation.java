package CyraRio.ch10.VectorField_pkg;

import org.colos.ejs.library.Simulation;

/**
 * This class extends Simulation to build its own view
 */
class VectorFieldSimulation extends Simulation {
  /**
   * Links simulation, model and view in order, so the view is built after the model knows its
   * simulation.
   */
  public VectorFieldSimulation(VectorField _model, 
                   String _simName, 
                   java.awt.Frame _attach, 
                   java.net.URL _codebase, 
                   boolean _delayReset) {

    // Create the translator and video utilities
    translatorUtil = new org.colos.ejs.library.utils.TranslatorUtil();
    videoUtil = new org.colos.ejs.library.utils.VideoUtil();

    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
    catch (Exception exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    _model._simulation = this;
    VectorFieldView _view = new VectorFieldView(this,_simName,_attach);
    _model._view = _view;
    setView(_view);
    // An applet captures the main window
    if(_model._isApplet())
      _model._getApplet().captureWindow(_model,"mainFrame");
    setFPS(20);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches leave autoplay off. They differ only in whether reset runs before or after it
    // is turned off.
    if(_delayReset) {
      setAutoplay(false);
      // set _model in its initial state
      reset();
    } else {
      // set _model in its initial state
      reset();
      // Do not automatically play
      setAutoplay(false);
    }
    addDescriptionPage("Vector Field", "/CyraRio/ch10/VectorField/VectorField.html",798,704);
  } // end of method


  /**
   * Gets the list of names of window elements to be made visible.
   */
  @Override
  public java.util.List<String> getWindowsList() {
    java.util.List<String> _winlist = new java.util.ArrayList<String>();
    // The only window listed is the one getMainWindow names.
    _winlist.add("mainFrame");
    return _winlist;
  }

  /**
   * Gets the name of the main window
   */
  @Override
  public String getMainWindow() {
    return "mainFrame";
  }

  /**
   * Sets the texts and properties of the view elements
   */
  @Override
  protected void setViewLocale() {
    // The size matches _getEjsAppletDimension, 478 by 425.
    getView().getElement("mainFrame").setProperty("title","Vector Field")
    .setProperty("size","478,425");
    getView().getElement("fieldPlottingPanel").setProperty("titleX","x")
    .setProperty("titleY","y");
    getView().getElement("vectorField");
    getView().getElement("controlPanel");
    getView().getElement("reseButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("varPanel");
    getView().getElement("rangePanel");
    getView().getElement("rangeLabel").setProperty("text","  range = ");
    getView().getElement("rangeField").setProperty("format","0.0")
    .setProperty("size","40,23");
    getView().getElement("gridPanel");
    getView().getElement("gridLabel").setProperty("text","  grid = ");
    getView().getElement("gridField").setProperty("format","00")
    .setProperty("size","40,23");
    getView().getElement("componentsPanel");
    getView().getElement("xPanel");
    getView().getElement("xLabel").setProperty("text"," Ax(x,y) = ");
    // These default expressions are the ones _constraints1 evaluates at each grid point.
    getView().getElement("xFunction").setProperty("value","cos(y/2)");
    getView().getElement("yPanel");
    getView().getElement("yLabel").setProperty("text"," Ay(x,y) = ");
    getView().getElement("yFunction").setProperty("value","sin(x)");
    // Called last, so the superclass sees the properties set above.
    super.setViewLocale();
  } // end of method


} // end of class
