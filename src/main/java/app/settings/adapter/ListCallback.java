package app.settings.adapter;

/**
 * Marks the owner that a list of search results reports picks to.
 */
public interface ListCallback {
}
