package app.profile;

// Read and written by name (MemberStateAdapter); NOT_MEMBER is written as JSON null.
public enum MembershipState {
    NOT_MEMBER
}
