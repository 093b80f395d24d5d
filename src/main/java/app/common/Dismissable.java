/*
 * Single-method callback that implementers receive as onDismiss, with no arguments.
 */
package app.common;

public interface Dismissable {
    public void onDismiss();
}
