package app.tokens;

// A token, encoded as its text (StringWrapperAdapter).
public final class Token {
    private final String value;

    public Token(String value) { this.value = value; }

    @Override
    public String toString() { return value; }
}
