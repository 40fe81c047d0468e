/*
 * Applet entry point. It turns off four OSP tool loaders when the class loads. Then init adds
 * resource search paths, registers the three info pages, builds the model and starts the
 * simulation. Reset, initialize and stop are passed on to the model or its simulation.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

import org.colos.ejs.library.LauncherApplet;

public class SecondLawBoltzmannStatisticsApplet extends LauncherApplet {
  

  //---------------------------------------------------------------------------
  // Applet methods
  //---------------------------------------------------------------------------

  static{
    org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
    org.opensourcephysics.display.OSPRuntime.loadVideoTool = false;
    org.opensourcephysics.display.OSPRuntime.loadDataTool = false;
    org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
  }

  public void init() {
    super.init();
    org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath( "/users/lisboa/" );
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"users/lisboa/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/lisboa/");
    // These are the same three pages that _common_initialization registers for standalone runs.
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Outline", "_default_", "Outline", "./SecondLawBoltzmannStatistics_Intro 1.html");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Theory", "_default_", "Theory", "./SecondLawBoltzmannStatistics_Intro 2.html");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Simulation Details", "_default_", "Simulation Details", "./SecondLawBoltzmannStatistics_Intro 3.html");
    // With a parent frame the model is named "frame" and placed inside it; otherwise it gets
    // neither a name nor a parent.
    if (this.getParentFrame() != null) {
      _model = new SecondLawBoltzmannStatistics("frame" , this.getParentFrame() , this.getCodeBase() , this , null , true );
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else {
      _model = new SecondLawBoltzmannStatistics(null , null , this.getCodeBase() , this , null , true );
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // initEmersion runs only after _simulation and _view have been taken from the new model.
    _simulation.initEmersion();
  }

  public void _reset() {
    _model._reset();
  }

  public void _initialize() {
    _model._initialize();
  }

  /**
   * Stopping the applet calls the simulation's onExit.
   */
  public void stop() {
    _model.getSimulation().onExit();
  }

}
