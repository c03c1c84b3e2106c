package app.social;

// Read and written by name (NameEnumAdapterD); no value of it is named in the code.
public enum ChallengeType {
    ;
}
