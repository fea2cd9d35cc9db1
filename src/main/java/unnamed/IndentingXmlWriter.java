/*
 * Pretty-printing layer over an XML writer that puts each element on its own line, indented by one
 * indent string per nesting level, while keeping text-only elements on a single line. A depth
 * counter and a stack of states coordinate startElement and endElement. Each start pushes a marker
 * for its parent and resets the current state, and each end pops that marker. This lets a parent
 * learn that it held child elements, so its closing tag moves to a new line.
 */
package unnamed;

import com.sun.xml.txw2.output.CharacterEscapeHandler;
import com.sun.xml.txw2.output.DumbEscapeHandler;

import java.io.Writer;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IndentingXmlWriter extends BaseXmlWriter {
   public static final Object STATE_NONE = new Object();
   public static final Object STATE_ELEMENT = new Object();
   public static final Object STATE_TEXT = new Object();
   public Object state;
   public Stack stateStack;
   public String indentString;
   public int depth;

   /**
    * Indentation is written through the overridden characters, which sets the state to text, so a
    * nested element with no child elements keeps its closing tag on the same line.
    */
   private void writeIndentation() throws SAXException {
      if(this.depth > 0) {
         char[] temp = this.indentString.toCharArray();
         for(int i = 0; i < this.depth; ++i) {
            this.characters(temp, 0, temp.length);
         }
      }

   }

   /**
    * Builds width spaces, and a width of zero or less gives an empty string and no indentation.
    * For example, width 2 at depth 3 writes 6 spaces.
    */
   public void setIndent(int width) {
      StringBuilder builder = new StringBuilder();

      while(width > 0) {
         builder.append(' ');
         --width;
      }

      this.setIndentString(builder.toString());
   }

   public int indentLength() {
      return this.indentString.length();
   }

   @Override
   public void reset() {
      this.depth = 0;
      this.state = STATE_NONE;
      this.stateStack = new Stack();
      super.reset();
   }

   @Override
   public void characters(final char[] cs, final int n, final int n1) throws SAXException {
      this.state = STATE_TEXT;
      super.characters(cs, n, n1);
   }

   @Override
   public void comment(final char[] cs, final int n, final int n2) throws SAXException {
      // Comments get the same new line and indentation as elements, and the indentation also marks
      // the current state as text.
      if (this.depth > 0) {
         super.writeRaw("\n");
      }
      this.writeIndentation();
      super.comment(cs, n, n2);
   }

   @Override
   public void endElement(final String s, final String s2, final String s3) throws SAXException {
      --this.depth;
      // STATE_ELEMENT here means a child element ended inside this one, so the closing tag goes on
      // a new line at the reduced depth. After text it stays inline, as in <b>x</b>.
      if (this.state == STATE_ELEMENT) {
         super.writeRaw("\n");
         this.writeIndentation();
      }
      super.endElement(s, s2, s3);
      // Restores the marker pushed by the matching start, which is STATE_ELEMENT, telling the
      // enclosing element that it contains a child.
      this.state = this.stateStack.pop();
   }

   public void setIndentString(final String indentString) {
      this.indentString = indentString;
   }

   @Override
   public void startElement(final String s, final String s2, final String s3, final Attributes attributes) throws SAXException {
      this.stateStack.push(STATE_ELEMENT);
      this.state = STATE_NONE;
      // The first top-level element gets no leading newline.
      if (this.depth > 0) {
         super.writeRaw("\n");
      }
      this.writeIndentation();
      super.startElement(s, s2, s3, attributes);
      ++this.depth;
   }

   public IndentingXmlWriter(final Writer writer) {
      this(writer, null);
   }

   public IndentingXmlWriter(final Writer writer, final String s) {
      // Defaults to the txw2 library's basic escape handler when none is given.
      this(writer, s, DumbEscapeHandler.theInstance);
   }

   public IndentingXmlWriter(final Writer writer, final String s, final CharacterEscapeHandler escapeHandler) {
      super(writer, s, escapeHandler);
      this.state = IndentingXmlWriter.STATE_NONE;
      this.stateStack = new Stack();
      this.indentString = "";
      this.depth = 0;
   }
}
