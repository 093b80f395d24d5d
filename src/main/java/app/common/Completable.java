/*
 * Single-method callback that implementers receive as onComplete, with no arguments.
 */
package app.common;

public interface Completable {
    public void onComplete();
}
