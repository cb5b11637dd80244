// Part of the stand-in runtime in stubs/ (see README): links a model and its view and runs their life cycle.
package org.colos.ejs.library;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

public abstract class Simulation {
  private static final ResourceBundle STRINGS = ResourceBundle.getBundle("org.colos.ejs.library.strings");

  protected TranslatorUtil translatorUtil;
  protected VideoUtil videoUtil;
  private Model model;
  private View view;
  private boolean playing;
  private final List<String[]> descriptionPages = new ArrayList<String[]>();

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();
  /** Gives the elements their texts; each generated simulation overrides it. */
  protected void setViewLocale() { }

  public static void setPathToLibrary(String path) { }
  public static String getEjsString(String key) { return STRINGS.getString(key); }

  public void setUnderEjs(boolean underEjs) { }
  public void setCodebase(URL codebase) { }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setFPS(int fps) { }
  public void setStepsPerDisplay(int steps) { }
  public void setAutoplay(boolean autoplay) { }
  public boolean isPlaying() { return playing; }
  public boolean isPaused() { return !playing; }
  public void pause() { playing = false; }
  public void processArguments(String[] args) { }
  public void initEmersion() { }

  /** Brings model and view to the initial state. */
  public void reset() {
    model._resetModel();
    model._initializeModel();
    view.reset();
    setViewLocale();
    view.update();
    model._updateModel();
    view.update();
  }

  public void initialize() {
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  /** A page {title, resource, width, height} that the window's popup menu opens. */
  public void addDescriptionPage(String title, String resource, int width, int height) {
    descriptionPages.add(new String[] { title, resource, "" + width, "" + height });
  }

  public List<String[]> getDescriptionPages() { return descriptionPages; }
}
