/*
 * Unchecked exception that carries the raw response text that failed to parse.
 */
package porting.android.net;

public class ParseException extends RuntimeException {
    public String response;

    ParseException(String response) {
        this.response = response;
    }
}
