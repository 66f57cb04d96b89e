/*
 * Immutable holder of a login, a password and a token, set once in the constructor and returned as
 * given, nulls included.
 */
package com.torvavo.flashcards.model.data;

/**
 * Credentials of a user that signed in (or is restored): login, password and the server's token.
 */
public final class AuthData {
    private final String login;
    private final String password;
    private final String token;

    public AuthData(final String login, final String password, final String token) {
        this.login = login;
        this.password = password;
        this.token = token;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
