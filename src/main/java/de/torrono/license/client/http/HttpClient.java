/*
 * Contract for posting a body with a given Authorization header value and returning the response
 * body.
 */
package de.torrono.license.client.http;

public interface HttpClient {

    String post(String url, String authorization, String body);
}
