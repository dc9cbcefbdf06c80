/*
 * Mutable holder for the context, database name, enabled flag and helper used to set up a
 * database.
 */
package db;

import android.content.Context;

import helper.DatabaseHelper;

public final class DatabaseConfig {
    public Context context;
    public String name;
    public boolean enabled;
    public DatabaseHelper helper;
}
