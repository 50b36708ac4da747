/*
 * A session that also listens for connection events and exposes its SessionState.
 */
package app.session2;

import session.Session;
import session.SessionState;

import connection.ConnectionListener;

public interface SessionHolder extends Session, ConnectionListener {
    SessionState getSession();
}
