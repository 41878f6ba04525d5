/*
 * Immutable holder for a token string, readable only through getToken.
 */
package app.events;

public class TokenHolder {
    private final String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
