// Stand-in for the EJS library's LocaleItem (org.colos.ejs.library.utils.LocaleItem): a locale by its name,
// "_default_" for the pages of no particular language.
package org.colos.ejs.library.utils;

public class LocaleItem {
  private final String name;

  private LocaleItem(String name) { this.name = name; }

  public static LocaleItem getLocaleItem(String name) { return new LocaleItem(name); }

  public boolean isDefaultItem() { return name.equals("_default_"); }

  @Override
  public boolean equals(Object other) { return other instanceof LocaleItem && ((LocaleItem) other).name.equals(name); }

  @Override
  public int hashCode() { return name.hashCode(); }
}
