/*
 * A string pair node with a text buffer, chainable into a singly linked list through next.
 */
package unnamed;

public final class MatchNode {
    public final StringBuilder buffer = new StringBuilder();
    public final String first;
    public MatchNode next;
    public final String second;

    public MatchNode(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks second before first; a null argument returns false.
     */
    public boolean matches(String first, String second) {
        return this.second.equals(second) && this.first.equals(first);
    }
}
