/*
 * Creates the simulation that links the electric field lines model to its view. The constructor
 * sets the model, gives the model a back-link, builds the view, moves the main window into the
 * applet when there is one, and runs the first reset. The inherited reset() calls setViewLocale
 * between resetting and updating the view, so the titles, tooltips, formats and sizes set there
 * are applied again on every reset.
 */
package CyraRio.ch10.ElectricFieldLines_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

/** The Simulation class: links model and view, and resets both to the initial state. */
class ElectricFieldLinesSimulation extends Simulation {

	public ElectricFieldLinesSimulation(ElectricFieldLines _model, String _name, Frame _frame, URL _codebase, boolean _autoplayFirst) {
		translatorUtil = new TranslatorUtil();
		videoUtil = new VideoUtil();
		// An absent or different osp_ejs property gives false, and so does an exception while
		// reading it.
		try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
		catch (Exception exc) { setUnderEjs(false); }
		setCodebase(_codebase);
		// The model is set before the view is built, as the view constructor reads it back.
		setModel(_model);
		_model._simulation = this;
		// The view is also stored in the model's _view field, and the tests reach its elements
		// through that field.
		setView(_model._view = new ElectricFieldLinesView(this,_name,_frame));
		// For an applet, the content of the "mainFrame" window is shown inside the applet instead
		// of in a window of its own.
		if (_model._isApplet()) _model._getApplet().captureWindow(_model,"mainFrame");
		setFPS(20);
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		// Both branches reset once with autoplay off; only the order differs.
		if (_autoplayFirst) { setAutoplay(false); reset(); }
		else { reset(); setAutoplay(false); }
		// The page that the popup menu opens: its title and class-path resource, then its width
		// and height in pixels.
		addDescriptionPage("Electric Field Lines","/CyraRio/ch10/ElectricFieldLines/ElectricFieldLines.html",798,704);
	}

	/**
	 * Names the single window; the same "mainFrame" name is used for the capture and in
	 * setViewLocale.
	 */
	public List<String> getWindowsList() {
		List<String> _windows = new ArrayList<String>();
		_windows.add("mainFrame");
		return _windows;
	}

	public String getMainWindow() {
		return "mainFrame";
	}

	/** Sets the texts of the elements, then lets the superclass finish. */
	protected void setViewLocale() {
		getView().getElement("mainFrame").setProperty("title","Electric Field Line Model").setProperty("size","449,429");
		getView().getElement("electricFieldPlottingPanel").setProperty("title","Electrostatic Field Lines").setProperty("titleX","x").setProperty("titleY","y");
		getView().getElement("vectorField");
		getView().getElement("fieldLineTrail");
		getView().getElement("chargeShapes");
		getView().getElement("controlPanel");
		getView().getElement("inputPanel");
		getView().getElement("nsPanel");
		getView().getElement("nsLabel").setProperty("text","i = ").setProperty("tooltip","Index of selected charge.");
		// Format "0" shows the index as a whole number, while the x, y and q fields below use two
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
		getView().getElement("buttonPanel");
		getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("size","40,23").setProperty("tooltip","Resets the simulation.");
		getView().getElement("showVectorsCheck").setProperty("text","Vector field");
		getView().getElement("addParticle").setProperty("image","/org/opensourcephysics/resources/controls/images/hilite.gif").setProperty("size","40,23").setProperty("tooltip","Add charge.");
		super.setViewLocale();
	}

}
