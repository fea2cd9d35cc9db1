/*
 * Wraps an XMLStreamWriter so that elements go on separate lines, indented by nesting depth.
 * Start-element calls save a state, write a newline and indent, then increase depth. End-element
 * calls decrease depth and restore the saved state, writing a newline and indent first only if the
 * last output was an element rather than text. Empty elements get their own line at the current
 * depth. Start and end calls must balance, because writeEndElement pops stateStack.
 */
package unnamed;

import java.util.Stack;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * XMLStreamWriter decorator that indents XML data. XMLStreamWriter
 * implementations may properly indent, however this functionality is not a
 * mandatory part of the contract.
 */
public class IndentingXmlWriter2 extends DelegatingXmlStreamWriter {

    /**
     * Holds one of the three marker objects below, which are compared by identity.
     */
    public Object state;
    public static final Object STATE_START_TAG = new Object(); // "<tag"
    public static final Object STATE_END_TAG = new Object(); // "<tag />" or "</tag>"
    public static final Object STATE_TEXT = new Object(); // "Lorem ipsum"

    /**
     * Each push saves STATE_END_TAG rather than the current state, so once a child closes, the
     * parent's closing tag is treated as following a tag and goes on its own line.
     */
    public Stack<Object> stateStack;
    /**
     * Counts currently open elements; writeIndent emits this many copies of indentString.
     */
    public int depth;
    public String indentString;

    /**
     * Construct a new instance which delegates to {@code writer}.
     *
     * @param writer
     *            the writer to delegate to.
     */
    public IndentingXmlWriter2(XMLStreamWriter writer) {
        super(writer);

        state = STATE_START_TAG;
        stateStack = new Stack<Object>();
        depth = 0;
        indentString = "  ";
    }

    private void popIndentLevel() throws XMLStreamException {
        depth--;
        if (state == STATE_END_TAG) {
            // Uses super.writeCharacters so that layout whitespace does not set state to
            // STATE_TEXT. Trace of a, b, text x, end, end: the output is "<a>", then "\n
            // <b>x</b>" (no break because state is TEXT), then "\n</a>".
            super.writeCharacters("\n");
            writeIndent();
        }
        // An element closed right after its start still has STATE_START_TAG here, so it is written
        // inline as "<e></e>".
        state = stateStack.pop();
    }

    private void pushIndentLevel() throws XMLStreamException {
        stateStack.push(STATE_END_TAG);
        state = STATE_START_TAG;

        // No newline before the root element, since depth is 0 and the start-document overrides
        // already ended their line.
        if (depth > 0) {
            super.writeCharacters("\n");
        }
        writeIndent();

        depth++;
    }

    private void startEndTagLine() throws XMLStreamException {
        // Marks that an element was written, so the enclosing end tag starts a new line; depth is
        // unchanged because an empty element opens no level.
        state = STATE_END_TAG;
        if (depth > 0) {
            super.writeCharacters("\n");
        }
        writeIndent();
    }

    private void writeIndent() throws XMLStreamException {
        if (depth > 0) {
            for (int i = 0; i < depth; ++i) {
                super.writeCharacters(indentString);
            }
        }
    }

    public int getIndentSize() {
        return indentString.length();
    }

    /**
     * Zero or a negative size yields an empty string, which writes line breaks with no
     * indentation.
     */
    public void setIndentSize(int indentSize) {
        StringBuilder indentString = new StringBuilder();

        while (indentSize > 0) {
            indentString.append(' ');
            --indentSize;
        }
        setIndentString(indentString.toString());
    }

    public void setIndentString(String indentString) {
        this.indentString = indentString;
    }

    @Override
    public void writeStartDocument() throws XMLStreamException {
        super.writeStartDocument();
        // Ends the declaration line so the root element starts on the next line.
        super.writeCharacters("\n");
    }

    @Override
    public void writeStartDocument(final String version) throws XMLStreamException {
        super.writeStartDocument(version);
        super.writeCharacters("\n");
    }

    @Override
    public void writeStartDocument(final String encoding, final String version) throws XMLStreamException {
        super.writeStartDocument(encoding, version);
        super.writeCharacters("\n");
    }

    @Override
    public void writeCharacters(String text) throws XMLStreamException {
        // Marking text keeps the enclosing end tag on the same line as the text.
        state = STATE_TEXT;
        super.writeCharacters(text);
    }

    @Override
    public void writeCharacters(char[] text, int start, int len) throws XMLStreamException {
        state = STATE_TEXT;
        super.writeCharacters(text, start, len);
    }

    @Override
    public void writeCData(String data) throws XMLStreamException {
        state = STATE_TEXT;
        super.writeCData(data);
    }

    @Override
    public void writeEmptyElement(final String localName) throws XMLStreamException {
        startEndTagLine();
        super.writeEmptyElement(localName);
    }

    @Override
    public void writeEmptyElement(final String prefix, final String localName, final String namespaceURI) throws XMLStreamException {
        startEndTagLine();
        super.writeEmptyElement(prefix, localName, namespaceURI);
    }

    @Override
    public void writeEmptyElement(final String namespaceURI, final String localName) throws XMLStreamException {
        startEndTagLine();
        super.writeEmptyElement(namespaceURI, localName);
    }

    @Override
    public void writeStartElement(String localName) throws XMLStreamException {
        pushIndentLevel();
        super.writeStartElement(localName);
    }

    @Override
    public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException {
        pushIndentLevel();
        super.writeStartElement(namespaceURI, localName);
    }

    @Override
    public void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
        pushIndentLevel();
        super.writeStartElement(prefix, localName, namespaceURI);
    }

    @Override
    public void writeEndElement() throws XMLStreamException {
        popIndentLevel();
        super.writeEndElement();
    }
}
