/*
 * Builds a Preference hierarchy from an XML resource by reflection. inflate opens the parser and
 * closes it in a finally block. inflateRoot finds the first start tag, creates the root object
 * from its name, picks the caller's root or the new one through resolveRoot, and hands off to
 * parseChildren. parseChildren walks each element recursively: intent and extra tags are applied
 * to the enclosing Preference, and every other tag becomes an object passed to its parent's accept
 * before its own children are parsed. Constructors are cached by tag name in a static map shared
 * by all instances, and one argument array is reused under a lock.
 */
package reader.preference;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import android.preference.Preference;
import android.preference.PreferenceGroup;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PreferenceInflater {

    /**
     * Every preference class needs a public (Context, AttributeSet) constructor, which is the one
     * getConstructor looks up.
     */
    public static final Class[] CONSTRUCTOR_ARGS_TYPES = new Class[]{Context.class, AttributeSet.class};
    /**
     * Keyed by the tag name as written, so a later lookup of the same name reuses the constructor
     * found on first load.
     */
    public static final HashMap CONSTRUCTOR_CACHE = new HashMap();
    /**
     * Slot 0 holds the context and slot 1 the current element's attributes; the array is filled in
     * place under the lock taken in inflateRoot.
     */
    public final Object[] constructorArgs = new Object[2];
    public PreferenceHelper preferenceManager;
    public String packagePrefix;
    public final Context context;

    public PreferenceInflater(Context context, PreferenceHelper preferenceManager) {
        this.context = context;
        this.preferenceManager = preferenceManager;
        // Unqualified tag names resolve in the package of android.preference.Preference; for
        // example, CheckBoxPreference becomes android.preference.CheckBoxPreference.
        packagePrefix = Preference.class.getPackage().getName() + ".";
    }

    /**
     * Loads prefix+name on first use, caches its constructor and builds an instance with the
     * shared argument array. A missing class propagates as ClassNotFoundException. A missing
     * constructor, or any failure during construction, becomes an InflateException that carries
     * the XML position.
     */
    public final Object createPreference(String name, String prefix, AttributeSet attrs)
            throws ClassNotFoundException {
        Constructor constructor = (Constructor) CONSTRUCTOR_CACHE.get(name);
        try {
            if (constructor == null) {
                ClassLoader classLoader = context.getClassLoader();
                Class clazz = classLoader.loadClass(prefix != null ? prefix + name : name);
                constructor = clazz.getConstructor(CONSTRUCTOR_ARGS_TYPES);
                CONSTRUCTOR_CACHE.put(name, constructor);
            }
            // Only slot 1 changes per element; slot 0 must already hold the context, which
            // inflateRoot sets.
            constructorArgs[1] = attrs;
            return constructor.newInstance(constructorArgs);
        } catch (NoSuchMethodException noSuchMethodException) {
            InflateException inflateException = new InflateException(attrs.getPositionDescription() + ": Error inflating class " + (prefix != null ? prefix + name : name));
            inflateException.initCause(noSuchMethodException);
            throw inflateException;
        } catch (ClassNotFoundException classNotFoundException) {
            throw classNotFoundException;
        } catch (Exception exception) {
            // The message names the declaring class when the constructor was found, so a failure
            // inside a constructor points to that class.
            String msg = ": Error inflating class, constructor == null";
            if (constructor != null) {
                msg = ": Error inflating class " + constructor.getDeclaringClass().getName();
            }
            InflateException inflateException = new InflateException(attrs.getPositionDescription() + msg);
            inflateException.initCause(exception);
            throw inflateException;
        }
    }

    /**
     * Wraps every failure except an InflateException in an InflateException naming the tag and the
     * XML position.
     */
    public final Object createFromTag(XmlPullParser parser, String name, AttributeSet attrs) {
        try {
            Object result;
            // A name without a dot gets packagePrefix; a dotted name such as a.b.MyPref is loaded
            // as given.
            if (-1 == name.indexOf('.'))
                result = createPreference(name, packagePrefix, attrs);
            else
                result = createPreference(name, null, attrs);
            return result;
        } catch (InflateException inflateException) {
            throw inflateException;
        } catch (ClassNotFoundException classNotFoundException) {
            InflateException inflateException = new InflateException(attrs.getPositionDescription() + ": Error inflating class " + name);
            inflateException.initCause(classNotFoundException);
            throw inflateException;
        } catch (Exception exception) {
            InflateException inflateException = new InflateException(attrs.getPositionDescription() + ": Error inflating class " + name);
            inflateException.initCause(exception);
            throw inflateException;
        }
    }

    /**
     * root may be null to use the XML's own root; the parser is closed even when inflation throws.
     */
    public Object inflate(int resId, Consumer root, boolean attachToRoot) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            Object result = inflateRoot(parser, root, attachToRoot);
            return result;
        } finally {
            parser.close();
        }
    }

    /**
     * With no given root, the XML root is attached to the helper and returned. Otherwise the given
     * root is returned and receives the children, and the XML root is left unattached. Both
     * arguments must be PreferenceGroups, or the casts throw ClassCastException.
     */
    public Consumer resolveRoot(Consumer givenRoot, boolean attachToRoot, Consumer xmlRoot) {
        PreferenceGroup result;
        PreferenceGroup givenGroup = (PreferenceGroup) givenRoot;
        PreferenceGroup xmlGroup = (PreferenceGroup) xmlRoot;
        if (givenGroup == null) {
            xmlGroup.onAttachedToHierarchy(preferenceManager);
            result = xmlGroup;
        } else
            result = givenGroup;
        return result;
    }

    public final void parseChildren(XmlPullParser parser, Object parent, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        // The loop ends at the end tag that brings the depth back to the starting depth, or at end
        // of document; text and other events are skipped.
        int depth = parser.getDepth();
        while (true) {
            int type = parser.next();
            // The numbers are XmlPullParser event constants: 3 is END_TAG, 1 is END_DOCUMENT and 2
            // is START_TAG.
            if ((type == 3) && (parser.getDepth() <= depth))
                break;
            if (type == 1)
                break;
            if (type != 2)
                continue;
            // For any child start tag the parent must be a Preference. For object tags it must
            // also be a Consumer.
            Preference preference = (Preference) parent;
            String name = parser.getName();
            boolean handled = false;

            if (name.equals("intent")) {
                Intent intent;
                try {
                    // Intent.parseIntent reads the whole intent element including its children, so
                    // the outer loop resumes after it.
                    intent = Intent.parseIntent(context.getResources(), parser, attrs);
                } catch (IOException e) {
                    XmlPullParserException ex = new XmlPullParserException("Error parsing preference");
                    ex.initCause(e);
                    throw ex;
                }
                if (intent != null) {
                    ComponentName cn = intent.getComponent();
                    // A component given without a package is completed with this context's
                    // package, so the XML can name just the class.
                    if (cn != null && TextUtils.isEmpty(cn.getPackageName())) {
                        intent.setComponent(new ComponentName(context, cn.getClassName()));
                    }
                    preference.setIntent(intent);
                }
                handled = true;
            }
            if (!handled) {
                if (name.equals("extra")) {
                    // The extra is stored in the preference's extras bundle; the inner loop then
                    // skips to the extra's closing tag.
                    context.getResources().parseBundleExtra("extra", attrs,
                            preference.getExtras());
                    try {
                        int outerDepth = parser.getDepth();
                        int innerType;
                        while ((innerType = parser.next()) != XmlPullParser.END_DOCUMENT
                                && (innerType != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
                            // skip the rest of the extra element
                        }
                    } catch (IOException e) {
                        XmlPullParserException ex = new XmlPullParserException(
                                "Error parsing preference");
                        ex.initCause(e);
                        throw ex;
                    }

                    handled = true;
                }
            }
            if (handled)
                continue;
            System.out.println("Now inflating tag: " + name);
            // Any other tag becomes a new object added to its parent before its own children are
            // parsed, so the tree is built depth-first in document order.
            Object child = createFromTag(parser, name, attrs);
            System.out.println("Creating params from parent: " + parent);
            ((Consumer) parent).accept(child);
            System.out.println("-----> start inflating children");
            // The same attrs is passed on because the attribute set reads from the parser's
            // current element.
            parseChildren(parser, child, attrs);
            System.out.println("-----> done inflating children");
        }
    }

    /**
     * Holds the constructorArgs lock for the whole parse, so one inflater instance inflates one
     * resource at a time.
     */
    private Object inflateRoot(XmlPullParser parser, Consumer root, boolean attachToRoot) {
        Object result;
        synchronized (constructorArgs) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            // Set before any createPreference call, which reads slot 0.
            constructorArgs[0] = context;

            int type;
            try {
                while (true) {
                    // Skips ahead to the first start tag or the end of document; a document with
                    // no start tag fails the check below.
                    type = parser.next();
                    if ((type == 2) || (type == 1))
                        break;
                }
                if (type != XmlPullParser.START_TAG) {
                    throw new InflateException(parser.getPositionDescription() + ": No start tag found!");
                }
                String name = parser.getName();
                // The XML root is always constructed, even when the given root is returned
                // instead.
                Consumer group = resolveRoot(root, attachToRoot, (Consumer) createFromTag(parser, name, attrs));
                result = group;

                parseChildren(parser, group, attrs);
            } catch (InflateException inflateException) {
                throw inflateException;
            } catch (XmlPullParserException xmlPullParserException) {
                InflateException inflateException = new InflateException(xmlPullParserException.getMessage());
                inflateException.initCause(xmlPullParserException);
                throw inflateException;
            } catch (IOException ioException) {
                InflateException inflateException = new InflateException(parser.getPositionDescription() + ": " + ioException.getMessage());
                inflateException.initCause(ioException);
                throw inflateException;
            }
        }
        return result;
    }
}
