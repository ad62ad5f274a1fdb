package com.selnotec.license.v1_0.domain;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each <p>Java class for
 * classes containing schema derived elements in package <code>com.selnotec.license.v1_0.domain</code> .
 *
 * <p>Java classes can contain JAXB-created objects reference factory methods in this class.
 * Each of these methods returns a new instance of the appropriate type
 * of Java object that has been initialized.
 *
 * @see ObjectFactory#createLicense() createLicense()
 */
@XmlRegistry
public class ObjectFactory
{

    private static final QName _License_QNAME = new QName( "http://license.selnotec.com/v1_0", "license" );

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived
     * classes for package: com.selnotec.license.v1_0.domain
     */
    public ObjectFactory()
    {
    }

    /**
     * Create a new {@link License} instance.
     */
    public License createLicense()
    {
        return new License();
    }

    /**
     * Create a new {@link Licensee} instance.
     */
    public Licensee createLicensee()
    {
        return new Licensee();
    }

    /**
     * Create a new {@link Issuer} instance.
     */
    public Issuer createIssuer()
    {
        return new Issuer();
    }

    /**
     * Create a new {@link Products} instance.
     */
    public Products createProducts()
    {
        return new Products();
    }

    /**
     * Create a new {@link Product} instance.
     */
    public Product createProduct()
    {
        return new Product();
    }

    /**
     * Create a new {@link Version} instance.
     */
    public Version createVersion()
    {
        return new Version();
    }

    /**
     * Create a new {@link FeatureSet} instance.
     */
    public FeatureSet createFeatureSet()
    {
        return new FeatureSet();
    }

    /**
     * Create a new {@link Feature} instance.
     */
    public Feature createFeature()
    {
        return new Feature();
    }

    /**
     * Create a new {@code JAXBElement<License>} instance.
     */
    @XmlElementDecl( namespace = "http://license.selnotec.com/v1_0", name = "license" )
    public JAXBElement<com.selnotec.license.v1_0.domain.License> createLicense( com.selnotec.license.v1_0.domain.License value )
    {
        // License has no @XmlRootElement, so a License must be wrapped in this element before it
        // can be marshalled as a document. A null scope makes it a global element.
        return new JAXBElement<com.selnotec.license.v1_0.domain.License>( _License_QNAME, com.selnotec.license.v1_0.domain.License.class, null, value );
    }

}
