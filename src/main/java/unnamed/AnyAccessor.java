/*
 * Marker interface tagged with JaxbAnnotation "any" that combines property, value and
 * XML-annotation views.
 */
package unnamed;

@JaxbAnnotation("any")
public interface AnyAccessor extends PropertyInfo, ValueInfo, XmlAnnotated
{}
