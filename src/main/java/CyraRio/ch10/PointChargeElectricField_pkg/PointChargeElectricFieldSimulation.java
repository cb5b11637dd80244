/*
 * Wires the model to a newly built view, sets the frame rate and steps per display, resets, and
 * registers the description page. It reports "mainFrame" as the only window and the main window.
 * On locale setup it applies titles, sizes, tooltips and number formats to the named view
 * elements.
 */
package CyraRio.ch10.PointChargeElectricField_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

class PointChargeElectricFieldSimulation extends Simulation {
  public PointChargeElectricFieldSimulation(PointChargeElectricField _model,String _name,Frame _startupFrame,URL _codebase, boolean _autoplayFirst) {
    translatorUtil= new TranslatorUtil();
    videoUtil= new VideoUtil();
    // The under-EJS flag is set only when the property equals "true", while the model's
    // initialization checks only whether the property is present.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch (Exception _e) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    _model._simulation= this;
    // The view is built after the model and its _simulation link are set, and its reference is
    // stored in _model._view too. This lets the model's field and mouse methods reach the view's
    // elements.
    setView(_model._view= new PointChargeElectricFieldView(this,_name,_startupFrame));
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"mainFrame");
    setFPS(20); // frames per second
    setStepsPerDisplay   (_model._getPreferredStepsPerDisplay());
    // Both branches reset with autoplay off. They differ only in whether autoplay is disabled
    // before or after the reset.
    if (_autoplayFirst) { setAutoplay(false); reset(); }
    else  { reset(); setAutoplay(false); }
    addDescriptionPage("Point Charge Electric Field","/CyraRio/ch10/PointChargeElectricField/PointChargeElectricField.html", 798, 704);
  }

  @Override
  public List<String> getWindowsList() {
    List<String> _windows_list= new ArrayList<String>();
    _windows_list.add("mainFrame");
    return _windows_list;
  }

  @Override
  public String getMainWindow() {
    return "mainFrame";
  }

  @Override
  protected void setViewLocale()  {
    // The window size "415,326" matches the dimension given by _getEjsAppletDimension.
    getView().getElement("mainFrame").setProperty("title","Point Charge Electric Field Model").setProperty("size","415,326");
    getView().getElement("electricFieldPlottingPanel").setProperty("title","Electrostatic Field").setProperty("titleX","x").setProperty("titleY","y");
    getView().getElement("vectorField");
    getView().getElement("chargeShapes");
    getView().getElement("controlPanel");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("size","40,23").setProperty("tooltip","Resets the simulation.");
    getView().getElement("inputPanel");
    getView().getElement("nsPanel");
    getView().getElement("nsLabel").setProperty("text","i = ").setProperty("tooltip","Index of selected charge.");
    // Format "0" shows the charge index as a whole number. The x, y and q fields below use two
    // decimals.
    getView().getElement("nsField").setProperty("format","0").setProperty("size","0,24").setProperty("tooltip","Index of selected particle.");
    getView().getElement("xPanel");
    getView().getElement("xLabel").setProperty("text"," x[i] = ");
    getView().getElement("xField").setProperty("format","0.00").setProperty("size","0,24").setProperty("tooltip","X-position of selected particle.");
    getView().getElement("yPanel");
    getView().getElement("yLabel").setProperty("text"," y[i] = ");
    getView().getElement("yField").setProperty("format","0.00").setProperty("size","0,24").setProperty("tooltip","Y-position of selected particle.");
    getView().getElement("qPanel");
    getView().getElement("qLabel").setProperty("text"," q[i] = ");
    getView().getElement("qField").setProperty("format","0.00").setProperty("size","0,24").setProperty("tooltip","Charge of selected particle.");
    getView().getElement("addParticle").setProperty("image","/org/opensourcephysics/resources/controls/images/hilite.gif").setProperty("size","40,23").setProperty("tooltip","Add charge.");
    // The superclass call comes last, after every element property has been set.
    super.setViewLocale();
  }

}
