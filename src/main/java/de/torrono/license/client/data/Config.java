/*
 * Configuration model holding a nested license API section with a URL and a certificate-validation
 * flag.
 */
package de.torrono.license.client.data;

import lombok.Getter;

@Getter
public class Config {

    private LicenseApi licenseApi;

    @Getter
    public static class LicenseApi {

        private String url;
        private boolean validateCertificate;
    }
}
