// Stand-in for the EJS library's Simulation (org.colos.ejs.library.Simulation): runs a model and its view.
package org.colos.ejs.library;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.opensourcephysics.tools.ResourceLoader;

public class Simulation {
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean playing, ended;
  // The loop runs on the Swing event thread, as the view's actions do, so they never race
  private final Timer timer = new Timer(100, e -> step());
  private final List<String> descriptionPages = new ArrayList<>();

  public static void setPathToLibrary(String path) {
    // This runtime has no library files to find: nothing to do
  }

  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  /** Frames per second: the pause between displays. */
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void play() {
    if (ended) return;
    playing = true;
    timer.start();
  }

  public void pause() {
    playing = false;
    timer.stop();
  }

  public boolean isPlaying() { return playing; }
  public boolean isPaused() { return !playing; }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    initialize();
  }

  public void initialize() {
    pause();
    model._initializeModel();
    update();
  }

  public void update() {
    model._updateModel();
    view.update();
  }

  private void step() {
    if (!playing) return; // a tick queued before the pause
    for (int i = 0; i < stepsPerDisplay && playing; i++) model._stepModel();
    update();
  }

  /** The loop stops for good. */
  public void setEnded() {
    ended = true;
    pause();
  }

  public void onExit() {
    pause();
    model._freeMemory();
    ((EjsControl) view).dispose();
  }

  public void processArguments(String[] args) {
    // This program has no simulation-level options: nothing to do
  }

  public void initEmersion() {
    // No remote lab here: nothing to join
  }

  public void addDescriptionPage(String name) { descriptionPages.add(name); }

  /** A window with one tab a description page, in the default locale's language. */
  public void showDescription() {
    JTabbedPane tabs = new JTabbedPane();
    LocaleItem locale = LocaleItem.getLocaleItem(Locale.getDefault().toString());
    for (String page : descriptionPages) {
      HtmlPageInfo info = model._getHtmlPageInfo(page, locale);
      try {
        JEditorPane html = new JEditorPane(ResourceLoader.getResource(info.getLink()));
        html.setEditable(false);
        tabs.addTab(info.getTitle(), new JScrollPane(html));
      }
      catch (Exception exc) { System.err.println("Description page not found: " + page); }
    }
    JFrame frame = new JFrame("Description");
    frame.add(tabs);
    frame.setSize(520, 450);
    frame.setVisible(true);
  }
}
