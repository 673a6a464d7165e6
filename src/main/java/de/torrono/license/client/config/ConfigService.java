/*
 * Contract for reading the client's configuration into a Config object.
 */
package de.torrono.license.client.config;

import de.torrono.license.client.data.Config;

public interface ConfigService {

    Config loadConfig();
}
