/*
 * Turns content-handler callbacks into a DOM tree by passing them to a SaxSerializer that writes
 * through a Dom2SaxAdapter. Every callback except flush is forwarded unchanged to that serializer,
 * so nodes appear in the tree in the same order the calls arrive. The target node is fixed when
 * the object is built: either a caller's node, the node held in a DOMResult, or a new Document
 * stored into that result. flush does nothing.
 */
package unnamed;

import com.sun.xml.txw2.output.Dom2SaxAdapter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DomXmlWriter implements SaxContentHandler
{
    /**
     * The one serializer behind every callback, tied at construction to a single target node.
     */
    public final SaxSerializer writer;
    
    public DomXmlWriter(final Node node) {
        // The same adapter is passed as both of the serializer's first two arguments. The
        // DOMResult constructor passes null for the second one instead.
        final Dom2SaxAdapter adapter = new Dom2SaxAdapter(node);
        this.writer = new SaxSerializer(adapter, adapter, false);
    }
    
    public DomXmlWriter(final DOMResult dom) {
        final Node node = dom.getNode();
        // When the result holds no node, a new namespace-aware Document is created. It is set back
        // into the DOMResult so the caller can read the finished tree from it.
        if (node == null) {
            try {
                final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(true);
                final DocumentBuilder db = dbf.newDocumentBuilder();
                final Document doc = db.newDocument();
                dom.setNode(doc);
                this.writer = new SaxSerializer(new Dom2SaxAdapter(doc), null, false);
            }
            catch (ParserConfigurationException e) {
                // A builder configuration failure is rethrown as an XmlTransformException that
                // wraps the original exception.
                throw new XmlTransformException(e);
            }
        }
        else {
            this.writer = new SaxSerializer(new Dom2SaxAdapter(node), null, false);
        }
    }
    
    @Override
    public void startDocument() {
        this.writer.startDocument();
    }
    
    @Override
    public void finishDocument() {
        this.writer.finishDocument();
    }
    
    /**
     * Empty; content reaches the tree only through the other callbacks.
     */
    @Override
    public void flush() {
    }
    
    @Override
    public void startNamedElement(final String uri, final String local, final String qName, final StringBuilder charsBuffer) {
        this.writer.startNamedElement(uri, local, qName, charsBuffer);
    }
    
    @Override
    public void startElement(final String uri, final String local, final String qName) {
        this.writer.startElement(uri, local, qName);
    }
    
    @Override
    public void startPrefixMapping(final String prefix, final String uri) {
        this.writer.startPrefixMapping(prefix, uri);
    }
    
    @Override
    public void writeWhitespace(final StringBuilder charsBuffer) {
        this.writer.writeWhitespace(charsBuffer);
    }
    
    @Override
    public void writeText(final StringBuilder textBuffer) {
        this.writer.writeText(textBuffer);
    }
    
    @Override
    public void writeBuffer(final StringBuilder tempBuffer) {
        this.writer.writeBuffer(tempBuffer);
    }
    
    @Override
    public void endElement(final String uri, final String local, final String qName) {
        this.writer.endElement(uri, local, qName);
    }
    
    @Override
    public void endDocument() {
        this.writer.endDocument();
    }
}
