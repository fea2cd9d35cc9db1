/*
 * The callback carries no arguments, so the receiver must read the stored filter again itself.
 */
package unnamed;

/**
 * Told when a fishing-spot list popup has stored the filter the user picked.
 */
public interface ConfirmCallback {
    void onConfirm();
}
