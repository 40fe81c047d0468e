package users.lisboa.SecondLawBoltzmannStatistics_pkg;

import org.colos.ejs.library.Simulation;

class SecondLawBoltzmannStatisticsSimulation extends Simulation { 

  // _codebase and _allowAutoplay: this model loads nothing from a codebase and does not play by itself
  public SecondLawBoltzmannStatisticsSimulation (SecondLawBoltzmannStatistics _model, String _replaceName, java.awt.Frame _replaceOwnerFrame, java.net.URL _codebase, boolean _allowAutoplay) {
    setModel (_model);
    _model._simulation = this;
    SecondLawBoltzmannStatisticsView _view = new SecondLawBoltzmannStatisticsView (this,_replaceName, _replaceOwnerFrame);
    setView (_view);
    // In an applet, the model's window named "frame" is captured into the applet instead of
    // showing on its own.
    if (_model._isApplet()) _model._getApplet().captureWindow (_model,"frame");
    // Ten displays per second, each after the model's preferred number of steps.
    setFPS(10);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    reset();
    // Description pages
    addDescriptionPage("Outline");
    addDescriptionPage("Theory");
    addDescriptionPage("Simulation Details");
  }

}
