/*
 * Callback with no arguments and no result, run through execute.
 */
package app.common;

public interface VoidCallback {
    void execute();
}
