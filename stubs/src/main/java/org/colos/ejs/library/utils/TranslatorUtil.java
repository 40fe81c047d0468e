// Stand-in for the EJS library's TranslatorUtil (org.colos.ejs.library.utils.TranslatorUtil): the model makes
// one; this program is not translated, so there is nothing in it.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
