// Stand-in for the EJS library's ControlWindow (org.colos.ejs.library.control.swing.ControlWindow): a view's
// window, hidden until the view is ready.
package org.colos.ejs.library.control.swing;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final List<ControlWindow> waiting = new ArrayList<>();
  private boolean visible, captured;

  protected ControlWindow() {
    if (keepHidden) waiting.add(this);
  }

  /** While true no window shows; on false, every window made meanwhile whose visible is true shows. */
  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (hidden) return;
    for (ControlWindow window : waiting) window.show();
    waiting.clear();
  }

  /** Someone else places this window's content: the window itself never shows. */
  public void capture() {
    captured = true;
    show();
  }

  @Override
  protected void set(String name, String value) {
    if (!name.equals("visible")) super.set(name, value);
    else {
      visible = Boolean.parseBoolean(value);
      show();
    }
  }

  private void show() {
    if (!keepHidden) ((Window) getObject()).setVisible(visible && !captured);
  }
}
