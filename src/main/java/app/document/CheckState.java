/*
 * Declares three states, CHECKED, INDETERMINATE and DISABLED, with no other members.
 */
package app.document;

public enum CheckState {
    CHECKED, INDETERMINATE, DISABLED
}
