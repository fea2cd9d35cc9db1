package unnamed;

public final class MatchNode {
    public final StringBuilder buffer = new StringBuilder();
    public final String first;
    public MatchNode next;
    public final String second;

    public MatchNode(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    /**
     * Arguments may be null and then give false, but both fields must be non-null.
     */
    public boolean matches(String str, String str2) {
        return this.second.equals(str2) && this.first.equals(str);
    }
}
