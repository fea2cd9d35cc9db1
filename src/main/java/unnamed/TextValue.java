/*
 * Pairs a displayable text with a plain string value.
 */
package unnamed;

public interface TextValue {
    CharSequence getText();

    String getValue();
}
