/*
 * Builder for a named element that sets its name from a QName and returns the builder for
 * chaining.
 */
package unnamed;

import javax.xml.namespace.QName;

public interface NamedElementBuilder extends XmlBuildable, XmlAnnotated {

    @XmlMarker
    NamedElementBuilder withName(QName name);
}
