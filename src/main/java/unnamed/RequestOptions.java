/*
 * Lists only POST, the one way shown for sending a request.
 */
package unnamed;

/**
 * How an XmlApiClient request is sent.
 */
public enum RequestOptions {
	POST
}
