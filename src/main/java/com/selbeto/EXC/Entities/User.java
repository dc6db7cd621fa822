/*
 * Carries the signed-in identity as three values set once by the constructor; only the session id
 * is read back, and MainActivity adds it to its request URLs.
 */
package com.selbeto.EXC.Entities;

/**
 * The logged-in user, kept by SessionManager.
 */
public class User {

    int userId;
    String userName;
    int sessionId;

    public User(int userId, String userName, int sessionId) {
        this.userId = userId;
        this.userName = userName;
        this.sessionId = sessionId;
    }

    public int getSessionId() {
        return sessionId;
    }
}
