package listener;

/**
 * Receives a tap on a friend row's button: the row, the friend's status and whether the request
 * is accepted.
 */
public interface OnFriendClickListener {
    void onClick(int position, int status, boolean accept);
}
