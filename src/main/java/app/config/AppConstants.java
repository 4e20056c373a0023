/*
 * Holds one shared ThemeHolder, built once with the argument 20.
 */
package app.config;

import theme.ThemeHolder;

public abstract class AppConstants {

    public static final ThemeHolder DEFAULT_CACHE = new ThemeHolder(20);

}
