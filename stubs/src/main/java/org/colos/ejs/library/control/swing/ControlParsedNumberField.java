// Stand-in for the EJS library's ControlParsedNumberField (org.colos.ejs.library.control.swing.ControlParsedNumberField):
// a field that shows a numeric variable in its format.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
  /**
   * Typing into this field never sets the variable in this stub, unlike EJS, where an entered
   * number updates the variable.
   */
  private final JTextField field = new JTextField();

  public Object getObject() { return field; }

  @Override
  protected void set(String name, String value) {
    if (name.equals("editable")) field.setEditable(Boolean.parseBoolean(value));
    else super.set(name, value);
  }

  @Override
  protected void refresh() {
    super.refresh();
    DecimalFormat format = new DecimalFormat(properties.get("format"), DecimalFormatSymbols.getInstance(Locale.ROOT));
    field.setText(format.format(control.getDouble(properties.get("variable"))));
  }
}
