package unnamed;

import com.sun.xml.bind.v2.runtime.unmarshaller.Loader;
import com.sun.xml.bind.v2.runtime.unmarshaller.TagName;
import com.sun.xml.bind.v2.runtime.unmarshaller.UnmarshallingContext;

import org.xml.sax.SAXException;

/**
 * {@link Loader} that stores its string on the state if the state has none yet, then makes
 * another loader the state's loader and hands control over to it.
 */
public final class TaggedLoader extends Loader {
    public final Loader delegate;
    public final String tagName;

    public TaggedLoader(Loader delegate, String tagName) {
        this.delegate = delegate;
        this.tagName = tagName;
    }

    @Override
    public void c(UnmarshallingContext.c state, TagName ea) throws SAXException {
        // The string is set only when state.c() gives null, so an earlier value is kept.
        if(state.c()==null)
            state.a(tagName);
        state.a(delegate);
        // The delegate gets the same state and tag, after it has been set on the state.
        delegate.c(state,ea);    // pass control to the underlying loader
    }
}
