package app.reader.lib.core.xml;

import org.xml.sax.Attributes;

/**
 * The attributes of one XML start tag, looked up by name.
 */
public class XmlAttributes {
    public final Attributes attributes;

    public XmlAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /** The attribute's value, or null when the tag has none by that name. */
    public String getValue(String name) {
        return attributes.getValue(name);
    }
}
