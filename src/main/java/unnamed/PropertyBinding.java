/*
 * Particle whose two JAXB-annotated members give an attribute property and an element property.
 */
package unnamed;

public interface PropertyBinding extends Particle, XmlAnnotated {
    @JaxbAnnotation
    AttributeProperty attribute();

    @JaxbAnnotation
    ElementProperty element();
}
