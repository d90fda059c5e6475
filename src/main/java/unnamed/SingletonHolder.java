/*
 * Holds the single AppConfig, built when this class is first used, and building it loads the XML
 * settings.
 */
package unnamed;

class SingletonHolder {
    static final AppConfig instance = new AppConfig();
}
