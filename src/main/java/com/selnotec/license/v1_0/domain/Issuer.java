package com.selnotec.license.v1_0.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * Information about the entity that issued this license.
 * <p/>
 * <p>Java class for Issuer complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="Issuer">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="web" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="certificate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "Issuer", propOrder = {
        "name",
        "email",
        "web",
        "certificate"
} )
public class Issuer
        implements Cloneable, CopyTo2
{

    // Name and certificate are required elements in the schema. Nothing in the setters enforces
    // that.
    @XmlElement( required = true )
    protected String name;
    // Email and web are optional, with minOccurs 0. A null value is left out when marshalling.
    protected String email;
    protected String web;
    @XmlElement( required = true )
    protected String certificate;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName( String value )
    {
        this.name = value;
    }

    /**
     * Gets the value of the email property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * Sets the value of the email property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEmail( String value )
    {
        this.email = value;
    }

    /**
     * Gets the value of the web property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWeb()
    {
        return web;
    }

    /**
     * Sets the value of the web property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWeb( String value )
    {
        this.web = value;
    }

    /**
     * Gets the value of the certificate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCertificate()
    {
        return certificate;
    }

    /**
     * Sets the value of the certificate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCertificate( String value )
    {
        this.certificate = value;
    }

    public Issuer withName( String value )
    {
        setName( value );
        return this;
    }

    public Issuer withEmail( String value )
    {
        setEmail( value );
        return this;
    }

    public Issuer withWeb( String value )
    {
        setWeb( value );
        return this;
    }

    public Issuer withCertificate( String value )
    {
        setCertificate( value );
        return this;
    }

    // Clone is built through copyTo with the default JAXB copy strategy, so Object.clone is never
    // called.
    @Override
    public Object clone()
    {
        return copyTo( createNewInstance() );
    }

    public Object copyTo( Object target )
    {
        return this.copyTo( null, target, JAXBCopyStrategy.INSTANCE );
    }

    // Copies each property into target, or into a new Issuer when target is null. A target that is
    // not an Issuer is returned untouched.
    public Object copyTo( ObjectLocator locator, Object target, CopyStrategy2 strategy )
    {
        final Object draftCopy = ( ( target == null ) ? createNewInstance() : target );
        if ( draftCopy instanceof Issuer )
        {
            final Issuer copy = ( (Issuer) draftCopy );
            if ( true )
            {
                // The strategy answers with a three-state Boolean. TRUE copies the value, FALSE
                // clears it on the target, and null leaves it as it was. The answer is compared by
                // identity with the Boolean constants.
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.name != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final String sourceValue = this.getName();
                    // The last argument tells the strategy whether the source property is set.
                    final String copyValue = ( (String) strategy.copy( LocatorUtils.property( locator, "name", sourceValue ),
                                                                       sourceValue, ( this.name != null ) ) );
                    copy.setName( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        // The field is assigned directly, not through the setter.
                        copy.name = null;
                    } else
                    {
                        ;
                    }
                }
            }
            if ( true )
            {
                // Email is optional, so null here is common. With the default answer the target's
                // email is then cleared.
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.email != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final String sourceValue = this.getEmail();
                    final String copyValue = ( (String) strategy.copy( LocatorUtils.property( locator, "email", sourceValue ),
                                                                       sourceValue, ( this.email != null ) ) );
                    copy.setEmail( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.email = null;
                    } else
                    {
                        ;
                    }
                }
            }
            if ( true )
            {
                // Web follows the same three-state rule as the other properties.
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.web != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final String sourceValue = this.getWeb();
                    final String copyValue = ( (String) strategy.copy( LocatorUtils.property( locator, "web", sourceValue ),
                                                                       sourceValue, ( this.web != null ) ) );
                    copy.setWeb( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.web = null;
                    } else
                    {
                        ;
                    }
                }
            }
            if ( true )
            {
                // The certificate is handled like any other string. How it is copied is up to the
                // strategy.
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.certificate != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final String sourceValue = this.getCertificate();
                    final String copyValue = ( (String) strategy.copy( LocatorUtils.property( locator, "certificate", sourceValue ),
                                                                       sourceValue, ( this.certificate != null ) ) );
                    copy.setCertificate( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.certificate = null;
                    } else
                    {
                        ;
                    }
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance()
    {
        // Both clone and copyTo with a null target get their fresh target from here.
        return new Issuer();
    }

}
