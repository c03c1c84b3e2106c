package app.social;

// Read and written by name (FriendStatusAdapter); NOT_FRIENDS is the default, JSON null.
public enum FriendStatus {
    NOT_FRIENDS
}
