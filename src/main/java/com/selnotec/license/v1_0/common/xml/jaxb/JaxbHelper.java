package com.selnotec.license.v1_0.common.xml.jaxb;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.util.JAXBSource;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Utility class for marshalling and unmarshalling XML data to and from JAXB binding model instances.
 * It also provides methods for marshalling and unmarshalling XML data directly to(from) a string.
 *
 */
public final class JaxbHelper
{
  /**
   * The JAXB context used to marshal/unmarshal JAXB model objects.
   */
  private JAXBContext context;

  /**
   * Creates a binder for the specified JAXB context path.
   *
   * @param contextPath the context path that will be used by the binder to unmarshal and marshal instances
   * of JAXB model objects.
   *
   * @throws JAXBException
   */
  private JaxbHelper(String contextPath)
    throws JAXBException
  {
    // JAXBContext can be shared across threads, so it is built once. Marshaller and Unmarshaller
    // are not thread-safe, which is why each method creates its own.
    context = JAXBContext.newInstance(contextPath);
  }

  /**
   * Creates a binder for the specified JAXB model object classes.
   *
   * @param modelClasses the JAXB model object classes that will be processed by the binder.
   *
   * @throws JAXBException
   */
  private JaxbHelper(Class<?>... modelClasses)
    throws JAXBException
  {
    context = JAXBContext.newInstance(modelClasses);
  }

  /**
   * Creates a new JaxbHelper instance for the specified JAXB context path.
   * The returned binder instance can consequently unmarshal or marshal instances of those JAXB
   * model classes that belong to one of the packages in the specified context path.
   *
   * @param contextPath the context path to use for the new binder.
   *
   * @return the newly created JaxbHelper instance.
   *
   * @throws JAXBException
   */
  public static JaxbHelper newBinder(String contextPath)
    throws JAXBException
  {
    return new JaxbHelper(contextPath);
  }

  /**
   * Creates a new JaxbHelper instance for the specified list of JAXB model object classes.
   *
   * @param classes the list of JAXB model classes to build the JaxbHelper instance for.
   *
   * @return the newly created JaxbHelper instance.
   *
   * @throws JAXBException
   */
  public static JaxbHelper newBinder(List<Class<?>> classes)
    throws JAXBException
  {
    // Converts the list to an array for the varargs constructor.
    Class<?>[] cl = classes.toArray(new Class<?>[classes.size()]);
    return new JaxbHelper(cl);
  }

  /**
   * Creates a new JaxbHelper instance for the specified JAXB model object classes.
   *
   * @param classes the JAXB model classes to build the JaxbHelper instance for.
   *
   * @return the newly created JaxbHelper instance.
   *
   * @throws JAXBException
   */
  public static JaxbHelper newBinder(Class<?>... classes)
    throws JAXBException
  {
    return new JaxbHelper(classes);
  }

  /**
   * Returns a colon-delimited list of packages of the specified classes.
   * The returned string is suitable to be used as a JAXB context path.
   *
   * @param classes the classes to get the package list for.
   *
   * @return the colon-delimited list of packages of the specified classes.
   */
  public static String packageNames(Class<?>... classes)
  {
    // Tracks packages already added, so each appears once, in the order first seen. For example,
    // classes from a.b, a.c and a.b give "a.b:a.c".
    Set<String> pkgNames = new HashSet<String>();

    StringBuilder pkgList = new StringBuilder();

    for (Class<?> cl : classes)
    {
      String pkgName = cl.getPackage().getName();
      if (!pkgNames.contains(pkgName))
      {
        if (pkgList.length() != 0)
        {
          pkgList.append(':');
        }

        pkgList.append(pkgName);
        pkgNames.add(pkgName);
      }
    }

    // An empty argument list gives an empty string.
    return pkgList.toString();
  }

  /**
   * Returns the XML namespace URI associated with the specified JAXB class.
   *
   * @param cl the JAXB class to get the namespace URI for.
   *
   * @return the XML namespace URI.
   *
   * @throws JAXBException if the package-info class of the specified class cannot be found.
   */
  public static String namespaceOf(Class<?> cl)
    throws JAXBException
  {
    // JAXB reads @XmlSchema from the package-info class, which is loaded here by name.
    String pkgClassName = cl.getPackage().getName() + ".package-info";

    try
    {
      // Class.forName resolves through this class's loader, so the package-info class must be
      // visible to it.
      Class<?> pkgClass = Class.forName(pkgClassName);
      return pkgClass.getAnnotation(XmlSchema.class).namespace();
    }
    catch (ClassNotFoundException ex)
    {
      throw new JAXBException("JAXB2 package-info class: " + pkgClassName +
        " not found. Unable to extract namespace URI for type: " + cl.getName(), ex);
    }
  }

  /**
   * Returns the JAXB build ID of the specified JAXBContext instance.
   * If the JAXB implementation used by the context provides the build ID, returns that ID.
   * If the build ID cannot be obtained, returns {@code null}.
   *
   * @param context the JAXBContext instance whose build id should be returned.
   *
   * @return the JAXB build ID of the specified JAXBContext instance.
   */
  public static String getBuildId(JAXBContext context)
  {
    Class<?> jaxbContextClass = context.getClass();

    try
    {
      // getBuildId is not part of the JAXB API, so it is looked up reflectively. Any failure,
      // including its absence, yields null.
      Method m = jaxbContextClass.getMethod("getBuildId");

      return (String) m.invoke(context);
    }
    catch (Exception e)
    {
    }

    return null;
  }

  /**
   * Unmarshals an instance of a JAXB model class from an XML input.
   *
   * @param in the XML input to unmarshal.
   *
   * @return the instance of the JAXB model class unmarshaled from the XML input.
   *
   * @throws JAXBException
   */
  public Object unmarshal(Reader in)
    throws JAXBException
  {
    return unmarshal(in, null, null);
  }

  /**
   * Unmarshals an instance of a JAXB model class from an XML input.
   *
   * @param in the XML input to unmarshal.
   * @param declaredType the JAXB model class the unmarshalled object is instance of.
   *
   * @return the instance of the JAXB model class unmarshaled from the XML input.
   *
   * @throws JAXBException
   */
  public Object unmarshal(Reader in, Class<?> declaredType)
    throws JAXBException
  {
    return unmarshal(in, declaredType, null);
  }

  /**
   * Unmarshals an instance of a JAXB model class from an XML input.
   *
   * @param in the XML input to unmarshal.
   * @param schemaSource the schema to use for validation.
   *
   * @return the instance of the JAXB model class unmarshaled from the XML input.
   *
   * @throws JAXBException
   */
  public Object unmarshal(Reader in, Source schemaSource)
    throws JAXBException
  {
    return unmarshal(in, null, schemaSource);
  }

  /**
   * Unmarshals an instance of a JAXB model class from an XML input.
   *
   * @param in the XML input reader to unmarshal.
   * @param declaredType the JAXB model class the unmarshalled object is instance of.
   * @param schemaSource the schema to use for validation.
   *
   * @return the instance of the JAXB model class unmarshaled from the XML input.
   *
   * @throws JAXBException
   */
  public Object unmarshal(Reader in, Class<?> declaredType, Source schemaSource)
    throws JAXBException
  {
    Unmarshaller unmarshaller = context.createUnmarshaller();

    if (schemaSource != null)
    {
      // The schema is compiled again on every call.
      SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

      Schema schema;

      try
      {
        schema = sf.newSchema(schemaSource);
      }
      catch (SAXException e)
      {
        // The SAXException is rethrown as JAXBException so callers handle a single exception type.
        throw new JAXBException("Error creating schema.", e);
      }

      // With the default event handler, a validation error aborts unmarshalling with an exception.
      unmarshaller.setSchema(schema);
    }

    Object result;

    Source src;
    try
    {
      // parse with external entities and external DTDs disabled
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // JAXB binds elements by qualified name, and SAX parser factories are not namespace-aware by
      // default.
      spf.setNamespaceAware(true);
      // setFeature throws if the parser does not recognise a feature name. That error becomes a
      // JAXBException below.
      spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // Without this, a DOCTYPE with a system ID would still be fetched even though the parser
      // does not validate.
      spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // Passing a SAXSource with its own XMLReader makes JAXB use this configured parser instead
      // of creating one.
      src = new SAXSource(spf.newSAXParser().getXMLReader(), new InputSource(in));
    }
    catch (ParserConfigurationException | SAXException e)
    {
      throw new JAXBException("Error creating XML parser.", e);
    }

    // Without a declared type, the root element must map to a class known to the context. With
    // one, any root element name is accepted and bound to declaredType.
    if (declaredType == null)
    {
      result = unmarshaller.unmarshal(src);
    }
    else
    {
      result = unmarshaller.unmarshal(src, declaredType);
    }

    // if the unmarshalled result is a JAXBElement, return its value
    if (result instanceof JAXBElement<?>)
    {
      // Unmarshalling with a declared type always returns a JAXBElement, as do roots declared
      // through @XmlElementDecl. Callers always receive the bare value.
      result = ((JAXBElement<?>) result).getValue();
    }

    return result;
  }

  /**
   * Marshals the specified JAXB object to the specified output writer.
   * The content of the output is not a fragment, it is a full XML document.
   * The prefixes of the XML namespaces cannot be mapped.
   *
   * @param obj the JAXB object to marshal.
   * @param out the XML output to marshal the JAXB model object to.
   *
   * @throws JAXBException
   */
  public void marshal(Object obj, Writer out)
    throws JAXBException
  {
    marshal(obj, out, false);
  }

  /**
   * Marshals the specified JAXB object to the specified output writer.
   * The prefixes of the XML namespaces cannot be mapped.
   *
   * @param obj the JAXB object to marshal.
   * @param out the XML output to marshal the JAXB model object to.
   * @param isFragment flag indicating whether the content of the output is a fragment or not.
   *
   * @throws JAXBException
   */
  public void marshal(Object obj, Writer out, boolean isFragment)
    throws JAXBException
  {
    Marshaller marshaller = context.createMarshaller();
    // Output is indented.
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

    if (isFragment)
    {
      // A fragment has no XML declaration, so the output can be embedded in another document.
      marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
    }

    // The writer is neither flushed nor closed; the caller owns it.
    marshaller.marshal(obj, out);
  }

  /**
   * Marshals the specified JAXB object to the specified output writer.
   * The prefixes of the XML namespaces cannot be mapped. The content of
   * the output is not a fragment, it is a full XML document.
   *
   * @param obj the JAXB object to marshal.
   * @param out the XML output to marshal the JAXB model object to.
   *
   * @throws JAXBException
   */
  public void marshal(JAXBElement<?> obj, Writer out)
    throws JAXBException
  {
    marshal(obj, out, false);
  }

  /**
   * Marshals the specified JAXB object to the specified output writer.
   * The prefixes of the XML namespaces cannot be mapped.
   *
   * @param obj the JAXB object to marshal.
   * @param out the XML output to marshal the JAXB model object to.
   * @param isFragment indicates whether the content of the output is a fragment or not.
   *
   * @throws JAXBException
   */
  public void marshal(JAXBElement<?> obj, Writer out, boolean isFragment)
    throws JAXBException
  {
    Marshaller marshaller = context.createMarshaller();
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

    if (isFragment)
    {
      marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
    }

    marshaller.marshal(obj, out);
  }

  /**
   * Marshals the specified JAXB object to a string.
   *
   * @param obj the JAXB object to marshal.
   *
   * @throws JAXBException
   */
  public String marshalToString(Object obj)
    throws JAXBException
  {
    return marshalToString(obj, false);
  }

  /**
   * Marshals the specified JAXB object to a string.
   *
   * @param obj the JAXB object to marshal.
   * @param isFragment indicates whether the content of the output is a fragment or not.
   *
   * @throws JAXBException
   */
  public String marshalToString(Object obj, boolean isFragment)
    throws JAXBException
  {
    StringWriter strWriter = new StringWriter();

    try
    {
      marshal(obj, strWriter, isFragment);
      return strWriter.toString();
    }
    finally
    {
      try
      {
        // Closing a StringWriter has no effect. The catch exists only because close declares
        // IOException.
        strWriter.close();
      }
      catch (IOException e)
      {
        throw new RuntimeException("Error closing string writer: " + strWriter);
      }
    }
  }

  /**
   * Validates the specified JAXB content object against the specified schema.
   *
   * @param obj the JAXB object to marshal.
   * @param schemaSource the schema to use for validation.
   *
   * @throws JAXBException
   */
  public void validate(Object obj, Source schemaSource)
    throws JAXBException
  {
    Marshaller marshaller = context.createMarshaller();
    // The output is thrown away, so indentation would be wasted work.
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);

    if (schemaSource != null)
    {
      SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

      Schema schema;

      try
      {
        schema = sf.newSchema(schemaSource);
      }
      catch (SAXException e)
      {
        throw new JAXBException("Error creating schema.", e);
      }

      marshaller.setSchema(schema);
    }

    // DefaultHandler ignores every SAX event. The marshal runs only so that the schema set above
    // checks the content. Without a schema, it only checks that obj can be marshalled.
    DefaultHandler defaultHandler = new DefaultHandler();
    marshaller.marshal(obj, defaultHandler);
  }

  /**
   * Returns a deep copy of the specified JAXB object.
   *
   * @param obj the JAXB object to make the deep copy of.
   *
   * @return the deep copy of the specified JAXB object. Returns {@code null} if the {@code obj}
   * parameter is {@code null}.

   * @throws JAXBException
   */
  @SuppressWarnings("unchecked")
  public <T> T deepCopy(T obj)
    throws JAXBException
  {
    if (obj == null)
    {
      return null;
    }

    // A null element name means obj is neither a JAXBElement nor a root element, so it cannot be
    // marshalled on its own. It is wrapped in a synthetic element in its own namespace.
    if (getElementName(obj) == null)
    {
      JAXBElement<T> wrapper = wrapInElement(obj, "deepCopyRoot");
      JAXBSource src = new JAXBSource(context, wrapper);
      Unmarshaller um = context.createUnmarshaller();
      // Round trip: the context marshals the wrapper and the unmarshaller builds a new object
      // graph. Only properties bound by JAXB are carried over. The declared type makes the
      // synthetic root name acceptable.
      JAXBElement<T> ret = (JAXBElement<T>)um.unmarshal(src, obj.getClass());
      return ret.getValue();
    }
    else if (obj instanceof JAXBElement<?>)
    {
      JAXBElement<T> el = (JAXBElement<T>) obj;
      JAXBSource src = new JAXBSource(context, el);
      Unmarshaller um = context.createUnmarshaller();
      JAXBElement<T> ret = (JAXBElement<T>)um.unmarshal(src, el.getValue().getClass());
      return ret.getValue();
    }
    else
    {
      // obj is a root element, so it can be marshalled and unmarshalled without a declared type.
      JAXBSource src = new JAXBSource(context, obj);
      Unmarshaller um = context.createUnmarshaller();
      return (T) um.unmarshal(src);
    }
  }

  /**
   * Wraps a JAXB2 content object into JAXBElement with the specified element name
   * in the namespace of the object.
   * The returned JAXBElement is suitable to be used as the root for marshalling.
   *
   * @param obj       the object to be wrapped in JAXBElement.
   * @param localPart the local part of the element QName.
   *
   * @return the new instance of JAXBElement wrapping the object.
   *
   * @throws JAXBException
   */
  @SuppressWarnings("unchecked")
  public <T> JAXBElement<T> wrapInElement(T obj, String localPart)
    throws JAXBException
  {
    // Throws JAXBException if the package of obj has no package-info class.
    String nsURI = namespaceOf(obj.getClass());
    QName qName = new QName(nsURI, localPart);
    // The unchecked cast holds because getClass on a T returns the class of T or of a subclass.
    return new JAXBElement<T>(qName, (Class<T>) obj.getClass(), obj);
  }

  /**
   * Returns the XML element name associated with the specified JAXB object.
   *
   * @param obj the JAXB object to get the element name for.
   *
   * @return the XML element name associated with the specified JAXB object.
   */
  public QName getElementName(Object obj)
  {
    // Returns null when obj is neither a JAXBElement nor annotated as a root element.
    return context.createJAXBIntrospector().getElementName(obj);
  }
}
