/*
 * Looks up the version key in the app resource bundle on every call; a missing bundle or key
 * throws MissingResourceException.
 */
package de.torrono.license.client;

import java.util.ResourceBundle;

public class AppProperties {

    public static String getVersion() {
        return ResourceBundle.getBundle("app").getString("version");
    }
}
