/*
 * Simulates energy exchange among N particles that each hold a whole number of energy quanta, all
 * starting at 10, and tracks the energy histogram spreading toward an exponential Boltzmann shape
 * while ln W grows. The EJS framework drives it. _resetModel sizes the arrays and _initializeModel
 * runs _initialization1 to fill them. Each _stepModel runs _evolution1, which performs nc random
 * collisions and samples the entropy every 50, and _updateModel runs _constraints1 to copy the
 * histogram into the plot arrays. collide keeps the shared particle energies en and level counts
 * npi in step.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

public class SecondLawBoltzmannStatistics extends Model 
{

  //---------------------------------------------------------------------
  // Variables
  //---------------------------------------------------------------------

  public SecondLawBoltzmannStatisticsSimulation _simulation = null;
  public SecondLawBoltzmannStatisticsView _view = null;
  public SecondLawBoltzmannStatistics _model = this;
  /**
   * Number of particles; en has one slot per particle, and N sets the ln N! term in entropy.
   */
  public int N = 1000; // interface
  /**
   * Number of energy levels; npi, x and y are sized by it, so each particle energy must stay below
   * nn for collide to index npi.
   */
  public int nn = 200; // interface
  public int nc = 2000; // interface
  /**
   * One entropy sample per 50 collisions: 2000/50 gives 40 slots, matching the 40 multiples of 50
   * in 1..nc.
   */
  public int nentr = nc/50; // interface
  /**
   * npi[k] counts the particles whose energy is k, so its entries sum to N.
   */
  public int npi[]; // interface
  /**
   * en[i] is the energy of particle i; the total stays 10*N because collide only moves one quantum
   * from one particle to another.
   */
  public int en[]; // interface
  public double x[]; // interface
  public double y[]; // interface
  /**
   * Reference Boltzmann curve over energies 0..40, filled once in _initialization1.
   */
  public double ynib[]; // interface
  public double xnib[]; // interface
  /**
   * ln W = ln N! minus the sum of ln npi[k]!, the log of the number of ways to assign the
   * particles to the current histogram.
   */
  public double lnW; // interface
  /**
   * Entropy trace for the latest step: xentropy holds cumulative collision counts and yentropy the
   * matching lnW.
   */
  public double yentropy[]; // interface
  public double xentropy[]; // interface
  /**
   * Total collisions over all steps.
   */
  public int st = 0; // interface
  /**
   * Number of evolution steps run so far.
   */
  public int nsi = 0; // interface
  /**
   * When false, _evolution1 pauses after one step, so each press of play runs one batch of nc
   * collisions.
   */
  public boolean dyn; // interface


  //---------------------------------------------------------------------
  // Enable variables
  //---------------------------------------------------------------------

  private boolean _isEnabled_initialization1 = true; // interface
  private boolean _isEnabled_evolution1 = true; // interface
  private boolean _isEnabled_constraints1 = true; // interface


  //---------------------------------------------------------------------
  // Static Variables
  //---------------------------------------------------------------------
  static {
    __translatorUtil = new TranslatorUtil(); // to initialize the translator tool
  }


  //---------------------------------------------------------------------
  // Enabling pages
  //---------------------------------------------------------------------

  public void _setPageEnabled(String _pageName, boolean _enabled) {
    boolean _found = false;

    // Check each of the pages available
    if ("Init Page".equals(_pageName)) {
      _found = true;
      _isEnabled_initialization1 = _enabled;
    }
    if ("Evol Page".equals(_pageName)) {
      _found = true;
      _isEnabled_evolution1 = _enabled;
    }
    if ("FixRel Page".equals(_pageName)) {
      _found = true;
      _isEnabled_constraints1 = _enabled;
    }

    
    if (!_found) {
      System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
    }
  }


  //---------------------------------------------------------------------
  // Resource management
  //---------------------------------------------------------------------

  static private Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
  /**
   * Creates the page key's set on first use; a locale string that LocaleItem does not resolve adds
   * nothing.
   */
  static public void _addHtmlPageInfo(String _page, String _locale, String _title, String _path) {
    Set<HtmlPageInfo> _set = __htmlPagesMap.get(_page);
    if (_set==null) {
      _set = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(_page, _set);
    }
    LocaleItem _localeItem = LocaleItem.getLocaleItem(_locale);
    if (_localeItem!=null) {
     _set.add( new HtmlPageInfo(_localeItem, _title, _path) );
    }
  }
  /**
   * Returns the entry whose locale equals the requested one, else the last default-locale entry
   * seen during the scan, else null; it also returns null for a page key never registered.
   */
  static public HtmlPageInfo _getHtmlPageClassInfo(String _page, LocaleItem _locale) {
    Set<HtmlPageInfo> _set = __htmlPagesMap.get(_page);
    if (_set==null)
      return null;
    HtmlPageInfo _default = null;
    for (HtmlPageInfo _item : _set) { // Find the HtmlPageInfo with _locale
      if (_item.getLocaleItem().isDefaultItem()) 
        _default = _item;
      if (_item.getLocaleItem().equals(_locale))
        return _item;
    }
    return _default;
  }
  public HtmlPageInfo _getHtmlPageInfo(String _page, LocaleItem _locale) {
    return _getHtmlPageClassInfo(_page,_locale);
  }

  static public String _getEjsModel() {
    return "/users/lisboa/SecondLawBoltzmannStatistics.xml";
  }

   
  static public String _getModelDirectory() {
    return "users/lisboa/";
  }

  static public Dimension _getEjsAppletDimension() {
    return new java.awt.Dimension( 456, 653 );
  }

  static public Set<String> _getEjsResources() {
    Set<String> _hashSet = new HashSet<String>();
    return _hashSet;
  }

  /**
   * Applies the launch options and system properties, sets the library path and registers the
   * three info pages; its only return statement returns true.
   */
  static public boolean _common_initialization(String[] _arguments) {
    String _lookAndFeel = null;
    boolean _frameDecorated = true;
    if (_arguments!=null) {
      for (int _i=0; _i<_arguments.length; _i++) {
        // -_lookAndFeel takes the next argument as its value, so the index skips past it; the
        // decorate flags take effect only when a look and feel is given.
        if (_arguments[_i].equals("-_lookAndFeel")) _lookAndFeel = _arguments[++_i];
        else if (_arguments[_i].equals("-_decorateWindows")) _frameDecorated = true;
        else if (_arguments[_i].equals("-_doNotDecorateWindows")) _frameDecorated = false;
      }
    }
    if (_lookAndFeel!=null)
      org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_frameDecorated,_lookAndFeel);
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(_getModelDirectory());
    boolean _standalone = false;
    boolean _firstExample = false;
    try { // to see if there is the launcher property
      // An exception while reading the property is ignored and leaves launcher mode unchanged.
      if ("true".equals(System.getProperty("org.osp.launcher"))) {
        org.opensourcephysics.display.OSPRuntime.setLauncherMode(true);
      }
    }
    catch(Exception _exc) {
    }
    try {
      // Any value of osp_ejs counts; the library path is then set here, and _firstExample stops
      // the later call from setting it again.
      if (System.getProperty("osp_ejs")!=null) {
        _standalone = true;
        Simulation.setPathToLibrary("C:/Users/ejsuser/ejs/EJS_4.3.7/bin/config/");
        _firstExample = true;
      }
    }
    catch(Exception _exc) {
      _firstExample = false;
    }
    try { // to see if we want to use a preferred screen
      // A missing or non-numeric screen property makes parseInt throw, which is ignored, so the
      // default screen is kept.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    }
    catch(Exception _exc) {
    }
    if (!_firstExample)
      Simulation.setPathToLibrary("C:/Users/ejsuser/ejs/EJS_4.3.7/bin/config/");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Outline", "_default_", "Outline", "./SecondLawBoltzmannStatistics_Intro 1.html");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Theory", "_default_", "Theory", "./SecondLawBoltzmannStatistics_Intro 2.html");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Simulation Details", "_default_", "Simulation Details", "./SecondLawBoltzmannStatistics_Intro 3.html");
    return true;
  }

  static public void main(String[] _arguments) {
    if (!_common_initialization(_arguments)) {
      if (org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new SecondLawBoltzmannStatistics(_arguments);
  }

  /**
   * Builds the model under the name "frame" with the given window as parent and returns that view
   * element, so another Swing container can embed it.
   */
  static public javax.swing.JComponent getModelPane(String[] _arguments, javax.swing.JFrame _frame) {
    if (!_common_initialization(_arguments))
      return null;
    SecondLawBoltzmannStatistics _EJS_MODEL_ = new SecondLawBoltzmannStatistics("frame", _frame, null, null, _arguments, true );
    return (javax.swing.JComponent) _EJS_MODEL_._getView().getComponent("frame");
  }

  public SecondLawBoltzmannStatistics() {
    this(null, null, null, null, null, false);
  }

  public SecondLawBoltzmannStatistics(String[] _arguments) {
    this(null, null, null, null,_arguments, true);
  }

  public SecondLawBoltzmannStatistics(String _name, Frame _parent, java.net.URL _codeBase, LauncherApplet _applet, String[] _arguments, boolean _visible) {
    org.colos.ejs.library.control.swing.ControlWindow.setKeepHidden(true); //view invisible until it is completely ready
    __theArguments = _arguments; 
    __theApplet = _applet;
    // To force decimal symbol in English
    java.text.NumberFormat _numberFormat = java.text.DecimalFormat.getInstance();
    if( _numberFormat instanceof java.text.DecimalFormat ) {
      java.text.DecimalFormatSymbols _theSymbols = ((java.text.DecimalFormat) _numberFormat).getDecimalFormatSymbols();
      _theSymbols.setDecimalSeparator('.');
      ((java.text.DecimalFormat) _numberFormat).setDecimalFormatSymbols(_theSymbols);
    }

    // Creating the simulation also creates the view, which _view takes by cast; the arguments are
    // applied only after both exist.
    _simulation = new SecondLawBoltzmannStatisticsSimulation(this,_name,_parent,_codeBase,_visible); // Parent could be null

    _view = (SecondLawBoltzmannStatisticsView) _simulation.getView();
    _simulation.processArguments(_arguments);
    org.colos.ejs.library.control.swing.ControlWindow.setKeepHidden(false); // Let the view visible
  }

  //---------------------------------------------------------------------
  // Control methods
  //---------------------------------------------------------------------
 
  public String _getClassEjsModel() {
    return _getEjsModel();
  }

  public java.util.Set<String> _getClassEjsResources() {
    return _getEjsResources();
  }

  public String _getClassModelDirectory() {
    return _getModelDirectory();
  }

  public View _getView() {
    return _view;
  }

  public Simulation _getSimulation() {
    return _simulation;
  }

  public int _getPreferredStepsPerDisplay() {
    return 1; // The preferred steps per display value of the model
  }

  /**
   * nentr must be recomputed after nc, and every array is reallocated here before _initialization1
   * fills it.
   */
  public void _resetModel() {
    _isEnabled_initialization1 = true; // It is enabled by default
    _isEnabled_evolution1 = true; // It is enabled by default
    _isEnabled_constraints1 = true; // It is enabled by default
    N = 1000;
    nn = 200;
    nc = 2000;
    nentr = nc/50;
    npi = new int[nn];;
    en = new int[N];;
    x = new double[nn];;
    y = new double[nn];;
    ynib = new double[41];;
    xnib = new double[41];;
    yentropy = new double[nentr];;
    xentropy = new double[nentr];;
    st = 0;
    nsi = 0;
  }

  public void _initializeSolvers() {}

  /**
   * __shouldBreak is cleared first, so only a request raised during this call makes it return
   * early.
   */
  public void _initializeModel() {
    __shouldBreak = false;
    // Initialize data
    if (_isEnabled_initialization1) {
      _initialization1(); // Condition and action
    }
    if (__shouldBreak) return; // To avoid long loops
    _initializeSolvers();
  }

  public void       _automaticResetSolvers() {}

  public void _resetSolvers() { }

  public void _stepModel() {
    __shouldBreak = false;
    if (_isEnabled_evolution1) {
      _evolution1(); // Condition and action
    }
    if (__shouldBreak) return; // To avoid long loops
  }

  public void _updateModel() {
    __shouldBreak = false;
    if (_isEnabled_constraints1) {
      _constraints1(); // Action
    }
    if (__shouldBreak) return; // To avoid long loops
  }

  /**
   * Ends the simulation, then drops the array references; _resetModel allocates them again.
   */
  public void _freeMemory() {
    getSimulation().setEnded();
    npi = null;
    en = null;
    x = null;
    y = null;
    ynib = null;
    xnib = null;
    yentropy = null;
    xentropy = null;
    // Free the memory
    System.gc();
  }

  //---------------------------------------------------------------------
  // Code for initialization1
  //---------------------------------------------------------------------

  public void _initialization1() {
    // All particles start with 10 quanta, so the histogram is one spike of N at level 10.
    for (int _i0 = 0; _i0 < N; _i0++) { 
      en[_i0] = 10;
    };
    for (int _i1 = 0; _i1 < nn; _i1++) { 
      npi[_i1] = 0;
      x[_i1] = 0.0;
      y[_i1] = 0.0;
    };
    npi[10] = N;
    x[10] = 10.0;
    y[10] = npi[10];
    // W = N!/N! = 1 when every particle shares one level, so ln W starts at 0.
    lnW = 0.0;
    _view.resetTraces();
    // Z sums exp(-0.1k) for k = 0..40, giving the Boltzmann factor for a mean energy of 10. Z ≈ (1
    // - e^-4.1)/(1 - e^-0.1) ≈ 10.33, so ynib[0] ≈ 1000/10.33 ≈ 96.8 particles at energy 0.
    double _partitionFunction = 0.0;
    for (int _i2 = 0; _i2 < 41; _i2++) { 
      _partitionFunction+=Math.exp(-0.1*_i2);
    };
    for (int _i3 = 0; _i3 < 41; _i3++) { 
      xnib[_i3] = _i3;
      ynib[_i3] = N*Math.exp(-0.1*_i3)/_partitionFunction;
    };
  }

  //---------------------------------------------------------------------
  // Code for evolution1
  //---------------------------------------------------------------------

  public void _evolution1() {
    // Both counters restart each step, so the entropy arrays hold only the current batch.
    int _kk = 0;
    int _kentr = 0;
    // st is advanced before the loop, so st-nc is the total at the start of this step. With st =
    // 4000 after two steps, the sample at _kk = 50 is plotted at 2050.
    st = st+nc;
    nsi = nsi+1;
    for (int _i0 = 1; _i0 <= nc; _i0++) { 
      _kk = _kk+1;
      // The sample is taken before this iteration's collision, so the point at _kk = 50 reflects
      // 49 collisions of this step.
      if ((_kk%50)==0) {
        this.entropy();
        xentropy[_kentr] = _kk+(st-nc);
        yentropy[_kentr] = lnW;
        _kentr = _kentr+1;
      };
      this.collide();
    };
    // After a full loop _kk equals nc, so whenever dyn is false the simulation pauses after each
    // batch.
    if (!dyn&&(_kk==nc)) {
      _pause();
    };
  }

  //---------------------------------------------------------------------
  // Code for constraints1
  //---------------------------------------------------------------------

  public void _constraints1() {
    // Traces are cleared before refilling, so the plot shows only the current npi, with the energy
    // level as x and its count as y.
    _view.resetTraces();
    for (int _i0 = 0; _i0 < nn; _i0++) { 
      x[_i0] = _i0;
      y[_i0] = npi[_i0];
    };
  }

  //---------------------------------------------------------------------
  // Methods included from the model
  //---------------------------------------------------------------------

  public void collide() {
    // Picks two particles uniformly at random; when i equals j nothing happens.
    int i = (int)(Math.random()*N);
    int j = (int)(Math.random()*N);
    // A quantum moves only when j holds at least one, so energies never go negative. Both
    // particles leave their old levels before their energies change and then join their new ones,
    // which keeps npi matched to en. For example, with en[i] = en[j] = 10, npi[10] drops by 2
    // while npi[11] and npi[9] each rise by 1.
    if ((i!=j)&&(en[j]-1>=0)) {
      npi[en[i]] = npi[en[i]]-1;
      npi[en[j]] = npi[en[j]]-1;
      en[i] = en[i]+1;
      en[j] = en[j]-1;
      npi[en[i]] = npi[en[i]]+1;
      npi[en[j]] = npi[en[j]]+1;
    };
  }

  /**
   * Recomputes ln W from scratch: ln N! minus ln npi[k]! over every level, and empty levels add ln
   * 0! = 0. Because the counts sum to N, each call evaluates about 2N logarithms.
   */
  public void entropy() {
    double ln1 = lnFactorial(N);
    double ln2 = 0.0;
    for (int k = 0; k < nn; k++) { 
      ln2+=lnFactorial(npi[k]);
    };
    lnW = ln1-ln2;
  }

  // Natural logarithm of n!
  public double lnFactorial(int n) {
    // Sums ln i for i = 1..n; when n is 0 or negative the loop does not run and 0 is returned. For
    // example, lnFactorial(3) = ln 2 + ln 3 ≈ 1.792.
    double w = 0.0;
    for (int i = 1; i <= n; i++) { 
      if (n==0) w = 0; else w+=Math. log(i);
    };
    return w;
  }

  //---------------------------------------------------------------------
  // Methods for messages
  //---------------------------------------------------------------------

  public String _method_for_plottingDistributions_BRmessage() {
    return "Total of collisions="+ _format(st,"0.#");
  }

  public String _method_for_plottingEntropy_TRmessage() {
    return "Entropy="+ _format(lnW,"0.0");
  }

  public String _method_for_plottingEntropy_BLmessage() {
    return "Simulation="+ _format(nsi,"0.###");
  }

  //---------------------------------------------------------------------
  // Methods for actions
  //---------------------------------------------------------------------

  public void _method_for_playPauseButton_actionOn() {
    _play();
  }

  public void _method_for_playPauseButton_actionOff() {
    _pause();
  }

  public void _method_for_resetButton_action() {
    _reset();
  }

}
