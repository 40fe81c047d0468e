// Stand-in for the EJS library's ControlButton (org.colos.ejs.library.control.swing.ControlButton): a button
// that runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(e -> act(null, null, properties.get("action")));
  }

  public Object getObject() { return button; }

  @Override
  protected void set(String name, String value) {
    if (name.equals("image")) button.setIcon(icon(value));
    else super.set(name, value);
  }
}
