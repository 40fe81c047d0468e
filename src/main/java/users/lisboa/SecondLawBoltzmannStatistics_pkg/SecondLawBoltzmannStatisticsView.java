/*
 * Binds the fields of a Boltzmann-statistics model to an EJS Swing interface: a frame with a
 * distribution plot, an entropy plot and a control strip with play/pause and reset buttons, two
 * read-only number fields and a checkbox. The constructor links view and model, resets the model,
 * builds every element on the event dispatch thread and then registers one listener for each of
 * the sixteen bound variable names. Values move both ways by name: propagateValues pushes model
 * fields into view variables, read copies one view variable back into the model, and blockVariable
 * stops the push for a name until read or reset re-enables it. reset restores the fixed element
 * properties and clears every block before delegating to EjsControl.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * Acts both as the EjsControl registry of named elements and as the View the simulation drives,
 * keeping direct references to the simulation and its model so that action strings and listeners
 * can reach them.
 */
class SecondLawBoltzmannStatisticsView extends EjsControl implements View {
	private SecondLawBoltzmannStatisticsSimulation _simulation = null;
	/**
	 * Obtained by casting the simulation's model in the constructor; its public fields are written
	 * by read and read by propagateValues, with no copy in between for scalars.
	 */
	private SecondLawBoltzmannStatistics _model = null;

	/**
	 * Swing objects returned by the getObject calls in createControl; they stay null until
	 * createControl has run on the event dispatch thread.
	 */
	public Component frame;
	public PlottingPanel2D plottingDistributions;
	public InteractiveTrace simulationDistribution;
	public InteractiveTrace theoreticalDistribution;
	public PlottingPanel2D plottingEntropy;
	public InteractiveTrace entropyEvolution;
	public JPanel controlPanel;
	public JPanel buttonsPanel;
	public JButton playPauseButton;
	public JButton resetButton;
	public JPanel particlesPanel;
	public JLabel pLabel;
	public JTextField pField;
	public JPanel collisionsPanel;
	public JLabel collLabel;
	public JTextField cField;
	public JPanel panel;
	public JLabel label;
	public JCheckBox checkBox;

	/**
	 * One flag per bound variable. While true, propagateValues overwrites the view variable with
	 * the model value; blockVariable sets it false so a value the user is changing is not
	 * overwritten, and read for that name or reset sets it true again.
	 */
	private boolean __N_canBeChanged__ = true;
	private boolean __nn_canBeChanged__ = true;
	private boolean __nc_canBeChanged__ = true;
	private boolean __nentr_canBeChanged__ = true;
	private boolean __npi_canBeChanged__ = true;
	private boolean __en_canBeChanged__ = true;
	private boolean __x_canBeChanged__ = true;
	private boolean __y_canBeChanged__ = true;
	private boolean __ynib_canBeChanged__ = true;
	private boolean __xnib_canBeChanged__ = true;
	private boolean __lnW_canBeChanged__ = true;
	private boolean __yentropy_canBeChanged__ = true;
	private boolean __xentropy_canBeChanged__ = true;
	private boolean __st_canBeChanged__ = true;
	private boolean __nsi_canBeChanged__ = true;
	private boolean __dyn_canBeChanged__ = true;

	public SecondLawBoltzmannStatisticsView(SecondLawBoltzmannStatisticsSimulation simulation,String _name,Frame _frame) {
		super(simulation,_name,_frame);
		_simulation = simulation;
		
		// The model receives this view through its _view field before _resetModel runs, so both
		// directions of the link exist before any initial values are computed.
		_model = (SecondLawBoltzmannStatistics) _simulation.getModel();
		_model._view = this;
		// Registers the objects under the names used by the action and message strings in
		// createControl, for example "_model._method_for_resetButton_action()".
		addTarget("_simulation",_simulation);
		addTarget("_model",_model);
		_model._resetModel();
		
		initialize();
		// Simulation updates stay switched off while elements are built and first filled, and are
		// switched back on only after the menu entries are added.
		setUpdateSimulation(false);
		// When the jnlp.codebase property is absent, getProperty returns null, the URL constructor
		// throws, and the empty catch leaves the user codebase unset.
		try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) {}
		// Called before any element exists; the second update below pushes the same model values
		// into the elements once they are built.
		update();
		// Swing components are created on the event dispatch thread. invokeAndWait blocks until
		// createControl finishes, so the public component fields are set before the code below
		// runs; if it fails the trace is printed and construction continues.
		if (SwingUtilities.isEventDispatchThread()) createControl();
		else { try {
		       SwingUtilities.invokeAndWait(new Runnable() { public void run() { createControl(); } }); }
		       catch(InvocationTargetException exc) { exc.printStackTrace(); }
		       catch(InterruptedException exc2) { exc2.printStackTrace(); }
		}
		addElementsMenuEntries();
		update();
		setUpdateSimulation(true);
		// Each name maps to an action string calling apply with the same name; these sixteen names
		// are exactly the ones handled by read, propagateValues and blockVariable.
		addListener("N","apply(\"N\")");
		addListener("nn","apply(\"nn\")");
		addListener("nc","apply(\"nc\")");
		addListener("nentr","apply(\"nentr\")");
		addListener("npi","apply(\"npi\")");
		addListener("en","apply(\"en\")");
		addListener("x","apply(\"x\")");
		addListener("y","apply(\"y\")");
		addListener("ynib","apply(\"ynib\")");
		addListener("xnib","apply(\"xnib\")");
		addListener("lnW","apply(\"lnW\")");
		addListener("yentropy","apply(\"yentropy\")");
		addListener("xentropy","apply(\"xentropy\")");
		addListener("st","apply(\"st\")");
		addListener("nsi","apply(\"nsi\")");
		addListener("dyn","apply(\"dyn\")");
	}

	/**
	 * The no-argument form does nothing; values come back only through read(String), one variable
	 * at a time.
	 */
	public void read() { }
  /**
   * Copies a single named view variable into the model and re-enables pushing for it. Every test
   * runs in turn, and an unknown name matches none, so the model is left unchanged.
   */
  public void read(String _var) {
  	if("N".equals(_var)) {
  		_model.N = getInt("N");
  		__N_canBeChanged__ = true;
  	}
  	if("nn".equals(_var)) {
  		_model.nn = getInt("nn");
  		__nn_canBeChanged__ = true;
  	}
  	if("nc".equals(_var)) {
  		_model.nc = getInt("nc");
  		__nc_canBeChanged__ = true;
  	}
  	if("nentr".equals(_var)) {
  		_model.nentr = getInt("nentr");
  		__nentr_canBeChanged__ = true;
  	}
  	if("npi".equals(_var)) {
			// Array values are copied element by element into the model's existing array, keeping
			// its reference. Only the shorter length is copied: a 50-element view array into a
			// 40-element model array copies indices 0 to 39, and a 30-element one leaves indices
			// 30 to 39 as they were.
			int[] _array = (int[]) getValue("npi").getObject();
			int _n = _array.length;
			if(_n>_model.npi.length) _n = _model.npi.length;
			for(int _i = 0; _i<_n; _i++) _model.npi[_i] = _array[_i];
  		__npi_canBeChanged__ = true;
  	}
  	if("en".equals(_var)) {
			int[] _array = (int[]) getValue("en").getObject();
			int _n = _array.length;
			if(_n>_model.en.length) _n = _model.en.length;
			for(int _i = 0; _i<_n; _i++) _model.en[_i] = _array[_i];
  		__en_canBeChanged__ = true;
  	}
  	if("x".equals(_var)) {
			// Same bounded copy as for the int arrays, applied to the double arrays that feed the
			// plot traces.
			double[] _array = (double[]) getValue("x").getObject();
			int _n = _array.length;
			if(_n>_model.x.length) _n = _model.x.length;
			for(int _i = 0; _i<_n; _i++) _model.x[_i] = _array[_i];
  		__x_canBeChanged__ = true;
  	}
  	if("y".equals(_var)) {
			double[] _array = (double[]) getValue("y").getObject();
			int _n = _array.length;
			if(_n>_model.y.length) _n = _model.y.length;
			for(int _i = 0; _i<_n; _i++) _model.y[_i] = _array[_i];
  		__y_canBeChanged__ = true;
  	}
  	if("ynib".equals(_var)) {
			double[] _array = (double[]) getValue("ynib").getObject();
			int _n = _array.length;
			if(_n>_model.ynib.length) _n = _model.ynib.length;
			for(int _i = 0; _i<_n; _i++) _model.ynib[_i] = _array[_i];
  		__ynib_canBeChanged__ = true;
  	}
  	if("xnib".equals(_var)) {
			double[] _array = (double[]) getValue("xnib").getObject();
			int _n = _array.length;
			if(_n>_model.xnib.length) _n = _model.xnib.length;
			for(int _i = 0; _i<_n; _i++) _model.xnib[_i] = _array[_i];
  		__xnib_canBeChanged__ = true;
  	}
  	if("lnW".equals(_var)) {
  		// lnW is the one scalar read as a double; N, nn, nc, nentr, st and nsi are read with
  		// getInt.
  		_model.lnW = getDouble("lnW");
  		__lnW_canBeChanged__ = true;
  	}
  	if("yentropy".equals(_var)) {
			double[] _array = (double[]) getValue("yentropy").getObject();
			int _n = _array.length;
			if(_n>_model.yentropy.length) _n = _model.yentropy.length;
			for(int _i = 0; _i<_n; _i++) _model.yentropy[_i] = _array[_i];
  		__yentropy_canBeChanged__ = true;
  	}
  	if("xentropy".equals(_var)) {
			double[] _array = (double[]) getValue("xentropy").getObject();
			int _n = _array.length;
			if(_n>_model.xentropy.length) _n = _model.xentropy.length;
			for(int _i = 0; _i<_n; _i++) _model.xentropy[_i] = _array[_i];
  		__xentropy_canBeChanged__ = true;
  	}
  	if("st".equals(_var)) {
  		_model.st = getInt("st");
  		__st_canBeChanged__ = true;
  	}
  	if("nsi".equals(_var)) {
  		_model.nsi = getInt("nsi");
  		__nsi_canBeChanged__ = true;
  	}
  	if("dyn".equals(_var)) {
  		// dyn is the variable bound to the checkbox built in createControl.
  		_model.dyn = getBoolean("dyn");
  		__dyn_canBeChanged__ = true;
  	}
  }

	/**
	 * The play and pause state is always pushed first, taken straight from the simulation; each
	 * model field follows only if its flag is still true.
	 */
	public void propagateValues() {
		// _isPaused is the variable the play/pause button is bound to, so the button image follows
		// the simulation state on each push.
		setValue("_isPlaying", _simulation.isPlaying());
		setValue("_isPaused", _simulation.isPaused());
		if(__N_canBeChanged__) { setValue("N",_model.N); }
		if(__nn_canBeChanged__) { setValue("nn",_model.nn); }
		if(__nc_canBeChanged__) { setValue("nc",_model.nc); }
		if(__nentr_canBeChanged__) { setValue("nentr",_model.nentr); }
		// Arrays are handed to setValue as the model's own array objects.
		if(__npi_canBeChanged__) { setValue("npi",_model.npi); }
		if(__en_canBeChanged__) { setValue("en",_model.en); }
		if(__x_canBeChanged__) { setValue("x",_model.x); }
		if(__y_canBeChanged__) { setValue("y",_model.y); }
		if(__ynib_canBeChanged__) { setValue("ynib",_model.ynib); }
		if(__xnib_canBeChanged__) { setValue("xnib",_model.xnib); }
		if(__lnW_canBeChanged__) { setValue("lnW",_model.lnW); }
		if(__yentropy_canBeChanged__) { setValue("yentropy",_model.yentropy); }
		if(__xentropy_canBeChanged__) { setValue("xentropy",_model.xentropy); }
		if(__st_canBeChanged__) { setValue("st",_model.st); }
		if(__nsi_canBeChanged__) { setValue("nsi",_model.nsi); }
		if(__dyn_canBeChanged__) { setValue("dyn",_model.dyn); }
	}

	/**
	 * Sets the flag of the named variable to false; an unknown name changes nothing and repeated
	 * calls have the same effect as one.
	 */
	public void blockVariable(String _name) {
		if("N".equals(_name)) __N_canBeChanged__ = false;
		if("nn".equals(_name)) __nn_canBeChanged__ = false;
		if("nc".equals(_name)) __nc_canBeChanged__ = false;
		if("nentr".equals(_name)) __nentr_canBeChanged__ = false;
		if("npi".equals(_name)) __npi_canBeChanged__ = false;
		if("en".equals(_name)) __en_canBeChanged__ = false;
		if("x".equals(_name)) __x_canBeChanged__ = false;
		if("y".equals(_name)) __y_canBeChanged__ = false;
		if("ynib".equals(_name)) __ynib_canBeChanged__ = false;
		if("xnib".equals(_name)) __xnib_canBeChanged__ = false;
		if("lnW".equals(_name)) __lnW_canBeChanged__ = false;
		if("yentropy".equals(_name)) __yentropy_canBeChanged__ = false;
		if("xentropy".equals(_name)) __xentropy_canBeChanged__ = false;
		if("st".equals(_name)) __st_canBeChanged__ = false;
		if("nsi".equals(_name)) __nsi_canBeChanged__ = false;
		if("dyn".equals(_name)) __dyn_canBeChanged__ = false;
	}

	/**
	 * Elements are added in an order where each one comes after the element named by its parent
	 * property, and its position property places it in the parent's border layout.
	 */
	private void createControl() {
		// A hidden 100 by 100 frame registered under its own name; it is not kept in a field and
		// gets no children below.
		addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
		// Main window; its border layout receives the distribution plot at south, the entropy plot
		// at center and the control strip at north.
		frame = (Component) addElement(new ControlFrame(),"frame")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("exit","true")
			.setProperty("waitForReset","true")
			.setProperty("title","Entropy and Boltzmann's Statistics")
			.setProperty("layout","border")
			.setProperty("visible","true")
			.setProperty("location","5,7")
			.setProperty("size","456,630")
			.getObject();
		// The x axis is fixed to 0 through 40 while the y axis autoscales. The %...% form makes
		// the bottom-right message the result of a model method call.
		plottingDistributions = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"plottingDistributions")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","south")
			.setProperty("parent","frame")
			.setProperty("autoscaleX","false")
			.setProperty("autoscaleY","true")
			.setProperty("minimumX","0")
			.setProperty("maximumX","40")
			.setProperty("minimumY","0")
			.setProperty("maximumY","120")
			.setProperty("title","Approaching Boltzmann's Distribution")
			.setProperty("titleX","Energy Levels")
			.setProperty("majorTicksX","false")
			.setProperty("titleY","Number of Molecules")
			.setProperty("majorTicksY","false")
			.setProperty("BRmessage","%_model._method_for_plottingDistributions_BRmessage()%")
			.getObject();
		// Drawn from the model arrays x and y as unconnected posts; clearAtInput makes each new
		// input replace the previous points.
		simulationDistribution = (InteractiveTrace) addElement(new ControlTrace(),"simulationDistribution")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","plottingDistributions")
			.setProperty("x","x")
			.setProperty("y","y")
			.setProperty("clearAtInput","true")
			.setProperty("connected","false")
			.setProperty("style","POST")
			.setProperty("markersize","4")
			.setProperty("secondaryColor","BLACK")
			.getObject();
		// Drawn from xnib and ynib as a connected red line of width 2 over the same axes as the
		// simulated distribution.
		theoreticalDistribution = (InteractiveTrace) addElement(new ControlTrace(),"theoreticalDistribution")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","plottingDistributions")
			.setProperty("x","xnib")
			.setProperty("y","ynib")
			.setProperty("clearAtInput","true")
			.setProperty("norepeat","true")
			.setProperty("connected","true")
			.setProperty("color","RED")
			.setProperty("stroke","2")
			.getObject();
		// Both axes autoscale here; its top-right and bottom-left messages also come from model
		// methods.
		plottingEntropy = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"plottingEntropy")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","frame")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("minimumY","0")
			.setProperty("maximumY","4000")
			.setProperty("title","Entropy Evolution")
			.setProperty("titleX","Number of Collisions")
			.setProperty("majorTicksX","false")
			.setProperty("titleY","S / k  = ln W")
			.setProperty("majorTicksY","false")
			.setProperty("TRmessage","%_model._method_for_plottingEntropy_TRmessage()%")
			.setProperty("BLmessage","%_model._method_for_plottingEntropy_BLmessage()%")
			.getObject();
		// Posts taken from the xentropy and yentropy arrays, marker size 5.
		entropyEvolution = (InteractiveTrace) addElement(new ControlTrace(),"entropyEvolution")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","plottingEntropy")
			.setProperty("x","xentropy")
			.setProperty("y","yentropy")
			.setProperty("connected","false")
			.setProperty("style","POST")
			.setProperty("markersize","5")
			.setProperty("secondaryColor","RED")
			.setProperty("elementposition","NORTH")
			.getObject();
		controlPanel = (JPanel) addElement(new ControlPanel(),"controlPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","north")
			.setProperty("parent","frame")
			.setProperty("layout","FLOW:left,0,0")
			.setProperty("borderType","LOWERED_ETCHED")
			.getObject();
		// A grid of one row and two columns holding the two buttons below, left to right.
		buttonsPanel = (JPanel) addElement(new ControlPanel(),"buttonsPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","controlPanel")
			.setProperty("layout","GRID:1,2,0,0")
			.getObject();
		// Bound to _isPaused. The on and off actions each call their own model method, and which
		// image shows follows the value propagateValues sets.
		playPauseButton = (JButton) addElement(new ControlTwoStateButton(),"playPauseButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","buttonsPanel")
			.setProperty("variable","_isPaused")
			.setProperty("tooltip","Play/Pause")
			.setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
			.setProperty("actionOn","_model._method_for_playPauseButton_actionOn()")
			.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")
			.setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
			.getObject();
		// Calls the model's reset action method; the second action on every element is
		// updateAfterModelAction().
		resetButton = (JButton) addElement(new ControlButton(),"resetButton")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","buttonsPanel")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("action","_model._method_for_resetButton_action()")
			.setProperty("tooltip","Reset the Simulation")
			.getObject();
		particlesPanel = (JPanel) addElement(new ControlPanel(),"particlesPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","controlPanel")
			.setProperty("layout","border")
			.getObject();
		pLabel = (JLabel) addElement(new ControlLabel(),"pLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","west")
			.setProperty("parent","particlesPanel")
			.setProperty("text","          Nmol=")
			.setProperty("foreground","BLUE")
			.getObject();
		// Shows N with up to six decimals and cannot be edited.
		pField = (JTextField) addElement(new ControlParsedNumberField(),"pField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","east")
			.setProperty("parent","particlesPanel")
			.setProperty("variable","N")
			.setProperty("format","0.######")
			.setProperty("editable","false")
			.setProperty("background","WHITE")
			.getObject();
		// Has no position property, unlike particlesPanel, so the flow layout of controlPanel
		// simply places it next.
		collisionsPanel = (JPanel) addElement(new ControlPanel(),"collisionsPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","controlPanel")
			.setProperty("layout","border")
			.getObject();
		collLabel = (JLabel) addElement(new ControlLabel(),"collLabel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","collisionsPanel")
			.setProperty("text","  Ncoll /Sim=")
			.setProperty("foreground","BLUE")
			.getObject();
		// Shows nc with up to eight decimals and cannot be edited.
		cField = (JTextField) addElement(new ControlParsedNumberField(),"cField")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","east")
			.setProperty("parent","collisionsPanel")
			.setProperty("variable","nc")
			.setProperty("format","0.########")
			.setProperty("editable","false")
			.getObject();
		panel = (JPanel) addElement(new ControlPanel(),"panel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","controlPanel")
			.setProperty("layout","BORDER:0,0")
			.setProperty("border","0,0,0,0")
			.getObject();
		label = (JLabel) addElement(new ControlLabel(),"label")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","panel")
			.setProperty("text","    DynPlot:")
			.setProperty("foreground","RED")
			.getObject();
		// Bound to dyn and built unselected; reset below sets it unselected again.
		checkBox = (JCheckBox) addElement(new ControlCheckBox(),"checkBox")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","east")
			.setProperty("parent","panel")
			.setProperty("variable","dyn")
			.setProperty("selected","false")
			.getObject();
	}

	/**
	 * Reapplies only the fixed properties set in createControl; parents, positions, layouts,
	 * variable bindings and actions are not set again here.
	 */
	public void reset() {
		getElement("frame")
			.setProperty("title","Entropy and Boltzmann's Statistics")
			.setProperty("visible","true");
		getElement("plottingDistributions")
			.setProperty("autoscaleX","false")
			.setProperty("autoscaleY","true")
			.setProperty("minimumX","0")
			.setProperty("maximumX","40")
			.setProperty("minimumY","0")
			.setProperty("maximumY","120")
			.setProperty("title","Approaching Boltzmann's Distribution")
			.setProperty("titleX","Energy Levels")
			.setProperty("majorTicksX","false")
			.setProperty("titleY","Number of Molecules")
			.setProperty("majorTicksY","false");
		getElement("simulationDistribution")
			.setProperty("clearAtInput","true")
			.setProperty("connected","false")
			.setProperty("style","POST")
			.setProperty("markersize","4")
			.setProperty("secondaryColor","BLACK");
		getElement("theoreticalDistribution")
			.setProperty("clearAtInput","true")
			.setProperty("norepeat","true")
			.setProperty("connected","true")
			.setProperty("color","RED")
			.setProperty("stroke","2");
		getElement("plottingEntropy")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("minimumY","0")
			.setProperty("maximumY","4000")
			.setProperty("title","Entropy Evolution")
			.setProperty("titleX","Number of Collisions")
			.setProperty("majorTicksX","false")
			.setProperty("titleY","S / k  = ln W")
			.setProperty("majorTicksY","false");
		getElement("entropyEvolution")
			.setProperty("connected","false")
			.setProperty("style","POST")
			.setProperty("markersize","5")
			.setProperty("secondaryColor","RED")
			.setProperty("elementposition","NORTH");
		getElement("controlPanel")
			.setProperty("borderType","LOWERED_ETCHED");
		getElement("buttonsPanel");
		getElement("playPauseButton")
			.setProperty("tooltip","Play/Pause")
			.setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
			.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
		getElement("resetButton")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("tooltip","Reset the Simulation");
		getElement("particlesPanel");
		getElement("pLabel")
			.setProperty("text","          Nmol=")
			.setProperty("foreground","BLUE");
		getElement("pField")
			.setProperty("format","0.######")
			.setProperty("editable","false")
			.setProperty("background","WHITE");
		getElement("collisionsPanel");
		getElement("collLabel")
			.setProperty("text","  Ncoll /Sim=")
			.setProperty("foreground","BLUE");
		getElement("cField")
			.setProperty("format","0.########")
			.setProperty("editable","false");
		getElement("panel")
			.setProperty("border","0,0,0,0");
		getElement("label")
			.setProperty("text","    DynPlot:")
			.setProperty("foreground","RED");
		getElement("checkBox")
			.setProperty("selected","false");
		// With every flag true, the next propagateValues pushes all model fields, including any
		// blocked before the reset.
		__N_canBeChanged__ = true;
		__nn_canBeChanged__ = true;
		__nc_canBeChanged__ = true;
		__nentr_canBeChanged__ = true;
		__npi_canBeChanged__ = true;
		__en_canBeChanged__ = true;
		__x_canBeChanged__ = true;
		__y_canBeChanged__ = true;
		__ynib_canBeChanged__ = true;
		__xnib_canBeChanged__ = true;
		__lnW_canBeChanged__ = true;
		__yentropy_canBeChanged__ = true;
		__xentropy_canBeChanged__ = true;
		__st_canBeChanged__ = true;
		__nsi_canBeChanged__ = true;
		__dyn_canBeChanged__ = true;
		// The library reset runs last, after the element properties and flags have been restored.
		super.reset();
	}
}
