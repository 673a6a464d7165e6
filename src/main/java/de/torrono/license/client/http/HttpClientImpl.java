/*
 * Performs one blocking POST per call with the JDK HTTP client. The client is built fresh each
 * time and is given an SSL context whenever SSL.buildSSLContext returns one. Only status 200
 * returns the body; any other status, or a transport failure, becomes CustomException.
 */
package de.torrono.license.client.http;

import de.torrono.license.client.exceptions.CustomException;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class HttpClientImpl implements HttpClient {

    @Override
    public String post(String url, String authorization, String body) {
        java.net.http.HttpClient.Builder builder = java.net.http.HttpClient.newBuilder();
        SSL.buildSSLContext().ifPresent(builder::sslContext);
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Authorization", authorization)
                .POST(HttpRequest.BodyPublishers.ofString(body))
                .build();
        try {
            HttpResponse<String> response = builder.build().send(request, HttpResponse.BodyHandlers.ofString());
            // Any non-200 code, including other 2xx codes such as 204, counts as an error. A 403
            // with an empty body, for example, gives "License server answered 403: ".
            if (response.statusCode() != 200) {
                throw new CustomException("License server answered " + response.statusCode() + ": " + response.body());
            }
            return response.body();
        } catch (IOException | InterruptedException e) {
            // Connection and interruption errors share a distinct "unreachable" prefix, so they
            // can be told apart from a server rejection.
            throw new CustomException("License server unreachable: " + e);
        }
    }
}
