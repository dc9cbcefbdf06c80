/*
 * Receives asset-load outcomes: a compressed-asset notice, and a result code with its payload.
 */
package app.resources;

public interface LoadCallback {
    void onCompressedFile();

    void onResult(int arg, Object payload);
}
