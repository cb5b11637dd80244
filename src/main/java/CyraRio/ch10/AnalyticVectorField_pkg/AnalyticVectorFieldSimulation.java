/*
 * Connects the model and view to the EJS Simulation runtime. The constructor registers the model,
 * builds the view and, in applet mode, captures mainFrame. It then sets 20 frames per second and
 * the model's steps per display, resets, and adds the HTML description page. setViewLocale
 * reapplies the translatable texts, formats and sizes of the elements before handing off to the
 * base class.
 */
package CyraRio.ch10.AnalyticVectorField_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * AnalyticVectorFieldSimulation is a Simulation class for the Java EJS model "AnalyticVectorField.xml".
 * @see CyraRio.ch10.AnalyticVectorField_pkg.AnalyticVectorField
 */
class AnalyticVectorFieldSimulation extends Simulation { 

	public AnalyticVectorFieldSimulation (AnalyticVectorField _model,String _simulationName,Frame _frame,URL _codebase,boolean _autoplayFirst) {
		translatorUtil = new TranslatorUtil();
		videoUtil = new VideoUtil();
	
		// Whether the simulation runs under EJS itself, taken from the osp_ejs property
		try { 
			setUnderEjs("true".equals(System.getProperty("osp_ejs"))); 
		}
		catch (Exception exc) { setUnderEjs(false); }
		
		setCodebase(_codebase);

		setModel (_model); // sets up this simulation's model
		
		// The view constructor reads the model back through getModel, so setModel must run before
		// the view is created.
		_model._simulation = this;
		_model._view = new AnalyticVectorFieldView(this,_simulationName,_frame);
		setView (_model._view);
		// In applet mode the applet captures the mainFrame window.
		if (_model._isApplet()) {
			_model._getApplet().captureWindow(_model,"mainFrame");
		}

		// Sets default fps & steps per display
		setFPS(20);  
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		
		// Autoplay stays off in both cases; only the order of reset differs
		if (_autoplayFirst) {
			setAutoplay (false);
			reset();
		}
		else {
			reset();
			setAutoplay (false);
		}
		
		// The description page is registered at 798 by 704, separate from the 473 by 373 main
		// window.
		addDescriptionPage ("Analytic Vector Field","/CyraRio/ch10/AnalyticVectorField/AnalyticVectorField.html",798,704);
	}
	
	/**
	 * mainFrame is the only window listed, which matches getMainWindow.
	 */
	public List<String> getWindowsList() {
		List<String> _windows = new ArrayList<String>();
		_windows.add("mainFrame");
		return _windows;
	}

	public String getMainWindow() {
			return "mainFrame";
	}
	
	/**
	 * The values match those set in createControl, so reapplying the locale gives back the
	 * original titles, label texts, formats and sizes.
	 */
	protected void setViewLocale() {
		// First window values
		getView().getElement("mainFrame")
			.setProperty("title","Analytic Vector Field Plotter")
			.setProperty("size","473,373");
		getView().getElement("plottingPanel");
		getView().getElement("analyticVectorField2D");
		getView().getElement("controlPanel");
		getView().getElement("inputPanel");
		getView().getElement("xPanel");
		getView().getElement("xLabel")
			.setProperty("text"," Fx (x,y)  = ");
		getView().getElement("xFunction")
			.setProperty("value","cos(y/2)");
		getView().getElement("yPanel");
		getView().getElement("yLabel")
			.setProperty("text"," Fy (x,y)  = ");
		getView().getElement("yFunction")
			.setProperty("value","sin(x)");
		getView().getElement("resetButton")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("size","40,23");
		getView().getElement("varPanel");
		getView().getElement("rangePanel");
		getView().getElement("rangeLabel")
			.setProperty("text","  range = ");
		getView().getElement("rangeField")
			.setProperty("format","0.0")
			.setProperty("size","40,23");
		getView().getElement("gridPanel");
		getView().getElement("gridLabel")
			.setProperty("text","  grid = ");
		getView().getElement("gridField")
			.setProperty("format","00")
			.setProperty("size","40,23");
		super.setViewLocale();
	}
  
} // End of class AnalyticVectorFieldSimulation
