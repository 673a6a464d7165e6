/*
 * Sends activation and validation bodies to paths under the configured base URL, with HTTP Basic
 * credentials, through the injected HTTP client.
 */
package de.torrono.license.client.api;

import de.torrono.license.client.http.HttpClient;
import lombok.RequiredArgsConstructor;

import java.util.Base64;

@RequiredArgsConstructor
public class ApiClientImpl implements ApiClient {

    private final HttpClient httpClient;
    private final String username;
    private final String password;
    private final String url;

    @Override
    public String activate(String request) {
        return post("/activate", request);
    }

    @Override
    public void validate(String license) {
        // The response body is discarded. With HttpClientImpl, a rejected license shows only as
        // the CustomException thrown for a non-200 answer.
        post("/validate", license);
    }

    private String post(String path, String body) {
        // Base64 of "username:password" in the platform charset; for example, user "a" with
        // password "b" gives "YTpi".
        String credentials = Base64.getEncoder().encodeToString((username + ":" + password).getBytes());
        // The path is joined by plain concatenation, so a base ending in "/api" yields
        // ".../api/activate".
        return httpClient.post(url + path, "Basic " + credentials, body);
    }
}
