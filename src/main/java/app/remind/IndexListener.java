/*
 * Callback that passes a newly selected int index to its implementer.
 */
package app.remind;

public interface IndexListener {
    public void onIndexChanged(int selectedIndex);
}
