/*
 * Callback contract that gives a name and receives a DatabaseSession once the session is ready.
 */
package db;

import dbimpl.DatabaseSession;

public interface DatabaseCallback {
    String getCallbackName();
    void onCallbackReady(DatabaseSession session);
}
