/*
 * Connects the model to its view and sets the run parameters. The constructor links the simulation
 * back to the model, creates the view and stores it on both, fixes 20 frames per second and one
 * step per display, resets, and registers the HTML description page. setViewLocale puts the window
 * title and size, the labels, the default function text and the field formats on the named view
 * elements before handing over to the superclass.
 */
package CyraRio.ch10.ScalarFieldGradient_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.Simulation;

class ScalarFieldGradientSimulation extends Simulation  {

  public ScalarFieldGradientSimulation(final ScalarFieldGradient _model, final String _simName,   
                         final Frame _parentFrame, final URL _codebase, 
                         final boolean _autoplayFirst) {
    super();

    translatorUtil = new org.colos.ejs.library.utils.TranslatorUtil();
    videoUtil = new org.colos.ejs.library.utils.VideoUtil();

    try {
      // Only the exact value "true" enables EJS mode; a missing property or a failed read gives
      // false.
      setUnderEjs(  "true".equals(System.getProperty("osp_ejs")));
    } catch (Exception exc) {
      setUnderEjs( false );
    }
    setCodebase(_codebase);
    // The back-reference is set before the view is built, so model code running later can reach
    // this simulation.
    this.setModel(_model);_model._simulation = this;
    this.setView(  _model._view = new ScalarFieldGradientView(this,_simName,_parentFrame)  );
    // In an applet the "mainFrame" window is captured by the applet.
    if (_model._isApplet() ) _model._getApplet().captureWindow(  _model, "mainFrame");
    setFPS(20);
    // The model asks for one step per display.
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches turn autoplay off and reset, so the _autoplayFirst argument changes only their
    // order and never starts the run.
    if (_autoplayFirst) {
      setAutoplay(false);
      reset();  // initialize
    }
    else {
      reset();  // initialize
      setAutoplay(false);
    }
    // Registers the description page with a width of 798 and a height of 704.
    addDescriptionPage("Scalar Field Gradient","/CyraRio/ch10/ScalarFieldGradient/ScalarFieldGradient.html",798,704);
  }

  public java.util.List<String> getWindowsList() {
    java.util.List<String> _main_list = new java.util.ArrayList<String>();
    _main_list.add("mainFrame");
    return _main_list;
  }

  public String getMainWindow() { return "mainFrame"; }

  protected void setViewLocale() {
    getView().getElement("mainFrame")
        .setProperty("title","Scalar Field and Gradient")
        .setProperty("size","580,561");
    getView().getElement("scalarFieldPlottingPanel")
        .setProperty("titleX","x")
        .setProperty("titleY","y");
    getView().getElement("scalarField");
    getView().getElement("vectorField");
    getView().getElement("controlPanel");
    getView().getElement("reseButton")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("fPanel");
    getView().getElement("fLabel")
        .setProperty("text","  U(x,y) = ");
    // "sin(x*y)" is the initial text of the function element, which _constraints1 evaluates at
    // every grid node.
    getView().getElement("function")
        .setProperty("value","sin(x*y)");
    getView().getElement("varPanel");
    getView().getElement("rangePanel");
    getView().getElement("rangeLabel")
        .setProperty("text","  range = ");
    // Format "0.0" shows the range with one decimal; the grid field below uses "00" for two
    // digits.
    getView().getElement("rangeField")
        .setProperty("format","0.0")
        .setProperty("size","40,23");
    getView().getElement("gridPanel");
    getView().getElement("gridLabel")
        .setProperty("text","  grid = ");
    getView().getElement("gridField")
        .setProperty("format","00")
        .setProperty("size","40,23");
    getView().getElement("topPanel");
    getView().getElement("gridRadioButton")
        .setProperty("text","grid");
    getView().getElement("interpolatedRadioButton")
        .setProperty("text","interpolated");
    getView().getElement("contourRadioButton")
        .setProperty("text","contour");
    getView().getElement("surfaceRadioButton")
        .setProperty("text","surface");
    getView().getElement("showPotentialBox")
        .setProperty("text","show U");

    super.setViewLocale();
  }

}
