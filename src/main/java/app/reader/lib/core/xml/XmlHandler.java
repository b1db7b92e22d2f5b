package app.reader.lib.core.xml;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML document and hands each start tag to onStartTag; returning true stops the reading.
 */
public abstract class XmlHandler {
    private static final class Stop extends SAXException {
        Stop() {
            super("stopped");
        }
    }

    public abstract boolean onStartTag(String tag, XmlAttributes attributes);

    /** Reads the document; false when it could not be read to its end or to a stop. */
    public boolean read(InputSource source) {
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(source, new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    String tag = localName != null && !localName.isEmpty() ? localName : qName;
                    if (onStartTag(tag, new XmlAttributes(attributes))) {
                        throw new Stop();
                    }
                }
            });
            return true;
        } catch (Stop stop) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean read(String xml) {
        return read(new InputSource(new StringReader(xml)));
    }

    public boolean read(InputStream stream) {
        return read(new InputSource(stream));
    }
}
