/*
 * Drives the model as a user would. Each test starts the model through _common_initialization and
 * the constructor, keeps every window it opens in windows, and disposes them all afterwards.
 * Clicks, reads of model fields and state checks go through onEdt, so they run on the Swing event
 * thread. The simulation's timer steps the model on that same thread, so a check never sees a
 * half-done step. waitFor polls a condition there until a run ends, with a 30 s limit. The helpers
 * find components, read an icon's file name, and check both the start state and the conservation
 * of molecules and energy that every run must keep.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** The jobs as a user does them: the model started as main starts it, the view's own controls clicked. */
class SecondLawBoltzmannStatisticsTest {
  /**
   * These windows are disposed after each test, so an earlier test's frames are no longer showing
   * when modelPaneRunsInTheCallersFrame checks that only its host window is.
   */
  private final List<Window> windows = new ArrayList<>();

  private SecondLawBoltzmannStatistics start(String... args) {
    // A false result fails the test before any view is built.
    assertTrue(SecondLawBoltzmannStatistics._common_initialization(args));
    SecondLawBoltzmannStatistics model = new SecondLawBoltzmannStatistics(args);
    windows.add((Window) model._view.frame);
    return model;
  }

  @AfterEach
  void closeWindows() throws Exception {
    onEdt(() -> { for (Window window : windows) window.dispose(); return null; });
  }

  /**
   * Wrapping the task in a FutureTask lets invokeAndWait hand back a value; an exception thrown by
   * the task comes out of get() wrapped in an ExecutionException and so fails the test.
   */
  private static <T> T onEdt(Callable<T> task) throws Exception {
    FutureTask<T> future = new FutureTask<>(task);
    SwingUtilities.invokeAndWait(future);
    return future.get();
  }

  private static void click(AbstractButton button) throws Exception {
    // doClick runs the button's actions at once on the event thread, between two timer ticks.
    onEdt(() -> { button.doClick(); return null; });
  }

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    // Each round evaluates the condition on the event thread; while it is false, the deadline is
    // checked and the loop sleeps 20 ms before asking again.
    for (long end = System.currentTimeMillis() + 30000; !onEdt(condition); Thread.sleep(20))
      assertTrue(System.currentTimeMillis() < end, "timed out");
  }

  private static void waitPaused(SecondLawBoltzmannStatistics model) throws Exception {
    waitFor(() -> model._simulation.isPaused());
  }

  /**
   * The search is depth first: a component comes before its own descendants and siblings keep
   * container order, so the view's plots come back in layout order.
   */
  private static <T> List<T> find(Container container, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component component : container.getComponents()) {
      if (type.isInstance(component)) found.add(type.cast(component));
      if (component instanceof Container) found.addAll(find((Container) component, type));
    }
    return found;
  }

  private static String icon(AbstractButton button) {
    // An ImageIcon built from a URL takes the URL's text as its description; the part after the
    // last '/' is the file name, such as "play.gif", and a text with no '/' is returned whole.
    String description = ((ImageIcon) button.getIcon()).getDescription();
    return description.substring(description.lastIndexOf('/') + 1);
  }

  private static void assertConserved(SecondLawBoltzmannStatistics model) {
    // Every molecule starts at level 10, so the total energy is 10 per molecule: 10000 for 1000
    // molecules.
    assertEquals(10 * model.N, Arrays.stream(model.en).sum());
    assertEquals(model.N, Arrays.stream(model.npi).sum());
    // npi must be exactly the histogram of en: for each level below nn, its count equals the
    // number of molecules whose entry in en is that level.
    for (int level = 0; level < model.nn; level++) {
      final int l = level;
      assertEquals(Arrays.stream(model.en).filter(e -> e == l).count(), model.npi[level]);
    }
  }

  private static void assertAtStart(SecondLawBoltzmannStatistics model) {
    SecondLawBoltzmannStatisticsView view = model._view;
    assertEquals("Simulation=0", view.plottingEntropy.messages.get("BL"));
    assertEquals("Entropy=0.0", view.plottingEntropy.messages.get("TR"));
    assertEquals("Total of collisions=0", view.plottingDistributions.messages.get("BR"));
    // At the start all 1000 molecules sit at level 10 and every other level is empty.
    for (double[] point : view.simulationDistribution.getPoints()) assertEquals(point[0] == 10 ? 1000 : 0, point[1]);
    for (double[] point : view.entropyEvolution.getPoints()) assertEquals(0, point[1]);
    assertEquals("play.gif", icon(view.playPauseButton));
  }

  @Test
  void startShowsTheSimulationAtItsStart() {
    SecondLawBoltzmannStatistics model = start();
    SecondLawBoltzmannStatisticsView view = model._view;
    JFrame frame = (JFrame) view.frame;
    assertTrue(frame.isShowing());
    assertEquals("Entropy and Boltzmann's Statistics", frame.getTitle());
    assertEquals(new Rectangle(5, 7, 456, 630), frame.getBounds());
    assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
    assertFalse(((Window) view.getElement("_TOP_SECRET_").getObject()).isShowing());
    assertEquals("Play/Pause", view.playPauseButton.getToolTipText());
    assertEquals("Reset the Simulation", view.resetButton.getToolTipText());
    assertEquals("reset.gif", icon(view.resetButton));
    assertEquals("1000", view.pField.getText());
    assertEquals("2000", view.cField.getText());
    assertFalse(view.pField.isEditable() || view.cField.isEditable() || view.checkBox.isSelected());
    assertEquals("Entropy Evolution", view.plottingEntropy.title);
    assertEquals("S / k  = ln W", view.plottingEntropy.titleY);
    assertEquals("Approaching Boltzmann's Distribution", view.plottingDistributions.title);
    assertAtStart(model);
    double[][] curve = view.theoreticalDistribution.getPoints();
    double sum = 0;
    // The exponent 0.1 is one over the mean energy of 10 per molecule. Over the 41 levels the sum
    // is about 10.334, so curve[0] is about 1000 / 10.334 ≈ 96.8, and each following point is
    // e^-0.1 ≈ 0.905 times the one before.
    for (int i = 0; i <= 40; i++) sum += Math.exp(-0.1 * i);
    assertEquals(41, curve.length);
    for (int i = 0; i <= 40; i++) assertEquals(1000 * Math.exp(-0.1 * i) / sum, curve[i][1], 1e-9);
  }

  @Test
  void lookAndFeelAndLauncherModeComeFromTheOptions() throws Exception {
    // The property is set before start so the model comes up in launcher mode; in finally it,
    // launcher mode and the look and feel are put back so later tests in this JVM start as main
    // would.
    System.setProperty("org.osp.launcher", "true");
    try {
      SecondLawBoltzmannStatistics model = start("-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows");
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      JFrame frame = (JFrame) model._view.frame;
      onEdt(() -> { frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)); return null; });
      assertFalse(frame.isDisplayable()); // closed, and this JVM goes on
    }
    finally {
      System.clearProperty("org.osp.launcher");
      // Launcher mode is static state of OSPRuntime, so clearing the property alone would leave it
      // on.
      OSPRuntime.setLauncherMode(false);
      UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
    }
  }

  @Test
  void playRunsOneSimulationAndPauses() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    SecondLawBoltzmannStatisticsView view = model._view;
    // Each click runs one simulation of 2000 collisions and then pauses: after simulation k, st is
    // 2000k, so 2000 and then 4000.
    for (int simulation = 1; simulation <= 2; simulation++) {
      click(view.playPauseButton);
      waitPaused(model);
      assertEquals(2000 * simulation, model.st);
      assertEquals("Total of collisions=" + 2000 * simulation, view.plottingDistributions.messages.get("BR"));
      assertEquals("Simulation=" + simulation, view.plottingEntropy.messages.get("BL"));
      assertEquals("Entropy=" + model._format(model.lnW, "0.0"), view.plottingEntropy.messages.get("TR"));
      assertEquals("play.gif", icon(view.playPauseButton));
      // The entropy trace holds only the current simulation's 40 points, one every 50 collisions:
      // for k = 2 its x values run from 2050 to 4000, since (4000 - 2050) / 39 = 50.
      double[][] entropy = view.entropyEvolution.getPoints();
      assertEquals(40, entropy.length);
      assertEquals(2000 * simulation - 1950, entropy[0][0]);
      assertEquals(2000 * simulation, entropy[39][0]);
      assertEquals(model.lnW, entropy[39][1]);
      assertConserved(model);
    }
  }

  private static double distanceToBoltzmann(SecondLawBoltzmannStatistics model) {
    double distance = 0;
    // This is the L1 gap between the counts in npi and ynib; at the start npi is 1000 at level 10
    // and 0 at every other level.
    for (int i = 0; i <= 40; i++) distance += Math.abs(model.npi[i] - model.ynib[i]);
    return distance;
  }

  @Test
  void dynPlotRunsSimulationsUntilUnchecked() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    SecondLawBoltzmannStatisticsView view = model._view;
    double atStart = distanceToBoltzmann(model);
    click(view.checkBox);
    assertTrue(model.dyn);
    click(view.playPauseButton);
    // With dyn set, simulations follow one another and nsi counts them.
    waitFor(() -> model.nsi >= 5);
    // Unchecking and reading nsi happen in one event-thread task, so no simulation can end between
    // the two.
    int simulations = onEdt(() -> { view.checkBox.doClick(); return model.nsi; });
    assertFalse(model.dyn);
    waitPaused(model);
    assertEquals(simulations + 1, model.nsi); // the current simulation ends, no other starts
    // Five or more simulations bring the counts at least halfway closer to ynib than they were at
    // the start.
    assertTrue(distanceToBoltzmann(model) < atStart / 2);
  }

  @Test
  void resetBringsBackTheStartRunningOrPaused() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    SecondLawBoltzmannStatisticsView view = model._view;
    click(view.checkBox);
    click(view.playPauseButton);
    waitFor(() -> model.nsi >= 2);
    // Reset comes while dyn keeps simulations running; it must leave the model paused as well as
    // back at the start.
    click(view.resetButton);
    assertTrue(onEdt(() -> model._simulation.isPaused()));
    assertAtStart(model);
    // This second click clears dyn, so this play runs a single simulation before the reset.
    click(view.checkBox);
    click(view.playPauseButton);
    waitPaused(model);
    click(view.resetButton);
    assertAtStart(model);
  }

  @Test
  void pagesSwitchTheModelsParts() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    SecondLawBoltzmannStatisticsView view = model._view;
    model._setPageEnabled("Evol Page", false);
    click(view.playPauseButton);
    Thread.sleep(500);
    // The task gives -1 unless the model is playing, so 0 proves that it plays with st still 0,
    // meaning no step ran.
    assertEquals(0, (int) onEdt(() -> model._simulation.isPlaying() ? model.st : -1));
    // This click pauses the model before the pages change.
    click(view.playPauseButton);
    model._setPageEnabled("Evol Page", true);
    // With "FixRel Page" off, npi moves during a run but y keeps its start value of 1000 at level
    // 10.
    model._setPageEnabled("FixRel Page", false);
    click(view.playPauseButton);
    waitPaused(model);
    assertNotEquals(1000, model.npi[10]);
    assertEquals(1000, model.y[10]); // the plotted distribution is not taken from npi
    model._setPageEnabled("FixRel Page", true);
    model._setPageEnabled("Init Page", false);
    // With "Init Page" off, _initialize leaves npi as the last run left it; once the page is back
    // on, level 10 again holds all 1000 molecules.
    onEdt(() -> { model._initialize(); return null; });
    assertNotEquals(1000, model.npi[10]);
    model._setPageEnabled("Init Page", true);
    onEdt(() -> { model._initialize(); return null; });
    assertEquals(1000, model.npi[10]);
    // The warning for an unknown page goes to System.out; it is captured here and restored in
    // finally so later output prints normally.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try { model._setPageEnabled("Other Page", false); }
    finally { System.setOut(out); }
    assertEquals("_setPageEnabled() warning. Page not found: Other Page", printed.toString().trim());
  }

  @Test
  void collisionsKeepEnergyAndMoleculesAndTakeNothingFromAnEmptyMolecule() {
    SecondLawBoltzmannStatistics model = start();
    // 20000 collisions, the worth of ten simulations, must keep every total.
    for (int i = 0; i < 20000; i++) model.collide();
    assertConserved(model);
    // All molecules are moved to level 0 and npi is set to match, so no molecule has energy to
    // give and 1000 collisions change nothing.
    Arrays.fill(model.en, 0);
    Arrays.fill(model.npi, 0);
    model.npi[0] = model.N;
    for (int i = 0; i < 1000; i++) model.collide();
    assertEquals(model.N, model.npi[0]);
    assertEquals(0, Arrays.stream(model.en).sum());
  }

  @Test
  void entropyIsLnOfTheMicrostatesAndLnFactorialIsLnOfNFactorial() {
    SecondLawBoltzmannStatistics model = start();
    // At the start all 1000 molecules are at level 10, so W = 1000!/1000! = 1.
    model.entropy();
    assertEquals(0, model.lnW, 1e-9); // all molecules at one level
    Arrays.fill(model.npi, 0);
    model.npi[0] = 998;
    model.npi[1] = 1;
    model.npi[2] = 1;
    // For counts 998, 1 and 1, W = 1000 × 999 = 999000, so lnW ≈ 13.8145.
    model.entropy();
    assertEquals(Math.log(1000.0 * 999), model.lnW, 1e-6); // W = 1000! / 998!
    assertEquals(0, model.lnFactorial(0));
    assertEquals(Math.log(120), model.lnFactorial(5), 1e-12);
  }

  @Test
  void descriptionOpensFromEitherPlotWithItsThreePages() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    // Both plots carry the entry as the first item of their popup menu; the entropy plot's entry
    // is the one clicked.
    JMenuItem entry = (JMenuItem) model._view.plottingDistributions.getComponentPopupMenu().getComponent(0);
    assertEquals("Description", entry.getText());
    entry = (JMenuItem) model._view.plottingEntropy.getComponentPopupMenu().getComponent(0);
    click(entry);
    // The description window is found among all windows by its title and kept so closeWindows
    // disposes it.
    JFrame description = onEdt(() -> (JFrame) Arrays.stream(Window.getWindows())
        .filter(w -> w.isShowing() && "Description".equals(((Frame) w).getTitle())).findFirst().get());
    windows.add(description);
    JTabbedPane tabs = find(description.getContentPane(), JTabbedPane.class).get(0);
    String[] titles = {"Outline", "Theory", "Simulation Details"};
    assertEquals(3, tabs.getTabCount());
    for (int i = 0; i < 3; i++) {
      String title = titles[i];
      assertEquals(title, tabs.getTitleAt(i));
      JEditorPane page = (JEditorPane) ((JScrollPane) tabs.getComponentAt(i)).getViewport().getView();
      // The file names hold a space, so each URL ends in "%20" and then the page number, 1 to 3.
      assertTrue(page.getPage().toString().endsWith("users/lisboa/SecondLawBoltzmannStatistics_Intro%20" + (i + 1) + ".html"));
      // A page's text can arrive after its tab is built, so its own title is polled for.
      waitFor(() -> page.getDocument().getText(0, page.getDocument().getLength()).contains(title));
    }
  }

  @Test
  void aLocaleWithoutPagesGetsTheDefaultOnesAndAnUnknownPageNone() {
    // This runs the class-level set-up, as start does, before any page info is asked for.
    SecondLawBoltzmannStatistics._common_initialization(null);
    // "es" has no pages of its own, so the default page and its title come back.
    assertEquals("Theory", SecondLawBoltzmannStatistics._getHtmlPageClassInfo("Theory", LocaleItem.getLocaleItem("es")).getTitle());
    // A page that is not one of the three gives null.
    assertNull(SecondLawBoltzmannStatistics._getHtmlPageClassInfo("Index", LocaleItem.getLocaleItem("_default_")));
  }

  private static JButton button(Container container, String tooltip) {
    // get() throws NoSuchElementException when no button has that tooltip, which fails the test.
    return find(container, JButton.class).stream().filter(b -> tooltip.equals(b.getToolTipText())).findFirst().get();
  }

  @Test
  void modelPaneRunsInTheCallersFrame() throws Exception {
    JFrame host = new JFrame("Launcher");
    windows.add(host);
    JComponent pane = SecondLawBoltzmannStatistics.getModelPane(null, host);
    onEdt(() -> { host.add(pane); host.pack(); host.setVisible(true); return null; });
    // A window showing besides host would mean the model had opened a frame of its own.
    assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w.isShowing() && w != host));
    List<PlottingPanel2D> plots = find(pane, PlottingPanel2D.class); // the distribution, then the entropy
    assertEquals("Entropy Evolution", plots.get(1).title);
    click(button(pane, "Play/Pause"));
    // The button is looked up anew at each poll; the run is over once simulation 1 is reported and
    // the icon is back to play.
    waitFor(() -> "Simulation=1".equals(plots.get(1).messages.get("BL")) && "play.gif".equals(icon(button(pane, "Play/Pause"))));
    assertEquals("Total of collisions=2000", plots.get(0).messages.get("BR"));
    click(button(pane, "Reset the Simulation"));
    assertEquals("Simulation=0", plots.get(1).messages.get("BL"));
  }

  /** The applet as a browser's viewer holds it; the test reads its model. */
  static class Applet extends SecondLawBoltzmannStatisticsApplet {
    /**
     * _model is protected in the applet's base class; this method gives the test the model.
     */
    SecondLawBoltzmannStatistics model() { return (SecondLawBoltzmannStatistics) _model; }
  }

  @Test
  void appletHoldsTheSimulationUntilStopped() throws Exception {
    Applet applet = new Applet();
    URL base = new File("").getAbsoluteFile().toURI().toURL();
    // The proxy answers getCodeBase and getDocumentBase, the methods whose names end in "Base",
    // with the current folder, and every other AppletStub method with null.
    applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AppletStub.class},
        (proxy, method, args) -> method.getName().endsWith("Base") ? base : null));
    JFrame viewer = new JFrame();
    windows.add(viewer);
    viewer.add(applet);
    applet.init();
    SecondLawBoltzmannStatistics model = applet.model();
    // init puts the captured window content, with both plots, into the applet, while the model's
    // own frame stays hidden.
    assertEquals(2, find(applet, PlottingPanel2D.class).size());
    assertFalse(((Window) model._view.frame).isVisible());
    click(model._view.playPauseButton);
    waitPaused(model);
    assertEquals(2000, model.st);
    // _initialize brings npi back to the start but keeps st; only _reset brings everything back.
    onEdt(() -> { applet._initialize(); return null; });
    assertEquals(1000, model.npi[10]);
    assertEquals(2000, model.st);
    onEdt(() -> { applet._reset(); return null; });
    assertAtStart(model);
    onEdt(() -> { applet.stop(); return null; });
    assertNull(model.npi); // the model freed its memory
    // After stop, play leaves the simulation paused.
    model._simulation.play();
    assertFalse(model._simulation.isPlaying());
  }
}
