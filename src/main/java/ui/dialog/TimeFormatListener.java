package ui.dialog;

/**
 * Receives the choice made in a TwoOptionDialog: true for the top option, false for the bottom
 * one.
 */
public interface TimeFormatListener {
    void onSelected(boolean top);
}
