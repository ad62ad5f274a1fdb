/*
 * Binds one license document to Java objects through JAXB field access: each field maps to an XML
 * element, written in the order set by propOrder, and the two date fields pass through
 * XsdDate2CalendarAdapter so they travel as xsd:date strings but are held as Calendar values.
 * Plain setters and chained with* methods fill an instance, and getters hand back the stored
 * references. Copying runs through copyTo with a CopyStrategy2: clone and the one-argument copyTo
 * both end in the three-argument copyTo, using JAXBCopyStrategy.INSTANCE and a null locator.
 * Nested Licensee, Issuer and Products objects follow the same copy pattern in their own classes.
 */
package com.selnotec.license.v1_0.domain;

import com.selnotec.license.v1_0.common.xml.jaxb.adapter.XsdDate2CalendarAdapter;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * <p>Java class for License complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="License">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serial-number" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="issue-date" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="expiry-date" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="licensee" type="licensee"/>
 *         &lt;element name="issuer" type="issuer"/>
 *         &lt;element name="products" type="products"/>
 *         &lt;element name="signature" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "License", propOrder = {
        "serialNumber",
        "issueDate",
        "type",
        "expiryDate",
        "licensee",
        "issuer",
        "products",
        "signature"
} )
public class License
        implements Cloneable, CopyTo2
{

    // required = true marks the element as mandatory in the schema mapping, but the field itself
    // can still hold null, and copyTo treats a null field as absent.
    @XmlElement( name = "serial-number", required = true )
    protected String serialNumber;
    // type = String.class matches the String side of XsdDate2CalendarAdapter. Unmarshalling parses
    // the text with DatatypeConverter.parseDate. Marshalling writes yyyy-MM-dd in the Calendar's
    // own zone and then appends that zone's raw offset: a raw offset of 19800000 ms gives 19800 s,
    // then 5 hours and (19800 - 18000) / 60 = 30 minutes, so "+05:30". Because getRawOffset is
    // used, a daylight saving shift is not part of the suffix.
    @XmlElement( name = "issue-date", required = true, type = String.class )
    @XmlJavaTypeAdapter( XsdDate2CalendarAdapter.class )
    @XmlSchemaType( name = "date" )
    protected Calendar issueDate;
    // @XmlSchemaType(name = "string") maps LicenseType to xsd:string in the schema, so the element
    // carries the type as text.
    @XmlElement( required = true )
    @XmlSchemaType( name = "string" )
    protected LicenseType type;
    // This is the only element here without required = true, so the expiry date may be absent from
    // the document. A null Calendar passed to the adapter's marshal comes back as null.
    @XmlElement( name = "expiry-date", type = String.class )
    @XmlJavaTypeAdapter( XsdDate2CalendarAdapter.class )
    @XmlSchemaType( name = "date" )
    protected Calendar expiryDate;
    // The getters return this reference itself, so changes made through getLicensee(), getIssuer()
    // or getProducts() alter this License directly.
    @XmlElement( required = true )
    protected Licensee licensee;
    @XmlElement( required = true )
    protected Issuer issuer;
    @XmlElement( required = true )
    protected Products products;
    @XmlElement( required = true )
    protected String signature;

    /**
     * Gets the value of the serialNumber property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSerialNumber()
    {
        return serialNumber;
    }

    /**
     * Sets the value of the serialNumber property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSerialNumber( String value )
    {
        this.serialNumber = value;
    }

    /**
     * Gets the value of the issueDate property.
     *
     * @return possible object is
     * {@link Calendar }
     */
    public Calendar getIssueDate()
    {
        return issueDate;
    }

    /**
     * Sets the value of the issueDate property.
     *
     * @param value allowed object is
     *              {@link Calendar }
     */
    public void setIssueDate( Calendar value )
    {
        // Stores the caller's Calendar rather than a copy, so mutating that Calendar later also
        // changes this License's issue date. The same holds for setExpiryDate.
        this.issueDate = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link LicenseType }
     */
    public LicenseType getType()
    {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link LicenseType }
     */
    public void setType( LicenseType value )
    {
        this.type = value;
    }

    /**
     * Gets the value of the expiryDate property.
     *
     * @return possible object is
     * {@link Calendar }
     */
    public Calendar getExpiryDate()
    {
        return expiryDate;
    }

    /**
     * Sets the value of the expiryDate property.
     *
     * @param value allowed object is
     *              {@link Calendar }
     */
    public void setExpiryDate( Calendar value )
    {
        this.expiryDate = value;
    }

    /**
     * Gets the value of the licensee property.
     *
     * @return possible object is
     * {@link Licensee }
     */
    public Licensee getLicensee()
    {
        return licensee;
    }

    /**
     * Sets the value of the licensee property.
     *
     * @param value allowed object is
     *              {@link Licensee }
     */
    public void setLicensee( Licensee value )
    {
        this.licensee = value;
    }

    /**
     * Gets the value of the issuer property.
     *
     * @return possible object is
     * {@link Issuer }
     */
    public Issuer getIssuer()
    {
        return issuer;
    }

    /**
     * Sets the value of the issuer property.
     *
     * @param value allowed object is
     *              {@link Issuer }
     */
    public void setIssuer( Issuer value )
    {
        this.issuer = value;
    }

    /**
     * Gets the value of the products property.
     *
     * @return possible object is
     * {@link Products }
     */
    public Products getProducts()
    {
        return products;
    }

    /**
     * Sets the value of the products property.
     *
     * @param value allowed object is
     *              {@link Products }
     */
    public void setProducts( Products value )
    {
        this.products = value;
    }

    /**
     * Gets the value of the signature property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSignature()
    {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSignature( String value )
    {
        this.signature = value;
    }

    // Each with* method calls the matching setter and returns this, so calls chain, for example
    // new License().withSerialNumber(s).withIssuer(i). Null is stored just as the setter would
    // store it.
    public License withSerialNumber( String value )
    {
        setSerialNumber( value );
        return this;
    }

    public License withIssueDate( Calendar value )
    {
        setIssueDate( value );
        return this;
    }

    public License withType( LicenseType value )
    {
        setType( value );
        return this;
    }

    public License withExpiryDate( Calendar value )
    {
        setExpiryDate( value );
        return this;
    }

    public License withLicensee( Licensee value )
    {
        setLicensee( value );
        return this;
    }

    public License withIssuer( Issuer value )
    {
        setIssuer( value );
        return this;
    }

    public License withProducts( Products value )
    {
        setProducts( value );
        return this;
    }

    public License withSignature( String value )
    {
        setSignature( value );
        return this;
    }

    // Does not call Object.clone. It builds a fresh instance through createNewInstance and fills
    // it through copyTo, so how deep the copy goes depends on JAXBCopyStrategy.INSTANCE.
    @Override
    public Object clone()
    {
        return copyTo( createNewInstance() );
    }

    public Object copyTo( Object target )
    {
        // A null locator starts the property path at the root, and LocatorUtils.property extends
        // it for each field as the copy proceeds.
        return this.copyTo( null, target, JAXBCopyStrategy.INSTANCE );
    }

    public Object copyTo( ObjectLocator locator, Object target, CopyStrategy2 strategy )
    {
        // When no target is given, a fresh License is created. Otherwise fields are written into
        // the caller's object, which is also what gets returned.
        final Object draftCopy = ( ( target == null ) ? createNewInstance() : target );
        // A target that is not a License is returned unchanged, with no fields copied and no
        // exception thrown.
        if ( draftCopy instanceof License )
        {
            final License copy = ( (License) draftCopy );
            if ( true )
            {
                // The second argument tells the strategy whether the source field is set. The
                // strategy answers TRUE to copy, FALSE to clear the target field, or null to leave
                // the target untouched. The == tests compare against the Boolean.TRUE and
                // Boolean.FALSE constants by identity.
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.serialNumber != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final String sourceValue = this.getSerialNumber();
                    // LocatorUtils.property adds "serialNumber" to the locator path, so the
                    // strategy can tell which property it is copying. The result is cast back to
                    // String.
                    final String copyValue = ( (String) strategy.copy( LocatorUtils.property( locator, "serialNumber", sourceValue ),
                                                                       sourceValue, ( this.serialNumber != null ) ) );
                    copy.setSerialNumber( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        // FALSE writes null straight into the field instead of going through the
                        // setter.
                        copy.serialNumber = null;
                    } else
                    {
                        // On a null answer the target keeps whatever value it already had, so
                        // copying into an existing License can leave an older value in that field.
                        ;
                    }
                }
            }
            if ( true )
            {
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.issueDate != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final Calendar sourceValue = this.getIssueDate();
                    // The Calendar goes through strategy.copy like every other field. Whether the
                    // copy shares the source Calendar instance is up to the strategy, not this
                    // class.
                    final Calendar copyValue = ( (Calendar) strategy.copy( LocatorUtils.property( locator, "issueDate", sourceValue ),
                                                                           sourceValue, ( this.issueDate != null ) ) );
                    copy.setIssueDate( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.issueDate = null;
                    } else
                    {
                        ;
                    }
                }
            }
            if ( true )
            {
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.type != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final LicenseType sourceValue = this.getType();
                    final LicenseType copyValue = ( (LicenseType) strategy.copy( LocatorUtils.property( locator, "type", sourceValue ),
                                                                                 sourceValue, ( this.type != null ) ) );
                    copy.setType( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.type = null;
                    } else
                    {
                        ;
                    }
                }
            }
            if ( true )
            {
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.expiryDate != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final Calendar sourceValue = this.getExpiryDate();
                    final Calendar copyValue = ( (Calendar) strategy.copy( LocatorUtils.property( locator, "expiryDate", sourceValue ),
                                                                           sourceValue, ( this.expiryDate != null ) ) );
                    copy.setExpiryDate( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.expiryDate = null;
                    } else
                    {
                        ;
                    }
                }
            }
            if ( true )
            {
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.licensee != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final Licensee sourceValue = this.getLicensee();
                    // Nested objects are passed to the strategy as whole values. The cast requires
                    // the strategy to return a Licensee, or a ClassCastException follows.
                    final Licensee copyValue = ( (Licensee) strategy.copy( LocatorUtils.property( locator, "licensee", sourceValue ),
                                                                           sourceValue, ( this.licensee != null ) ) );
                    copy.setLicensee( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.licensee = null;
                    } else
                    {
                        ;
                    }
                }
            }
            if ( true )
            {
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.issuer != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final Issuer sourceValue = this.getIssuer();
                    final Issuer copyValue = ( (Issuer) strategy.copy( LocatorUtils.property( locator, "issuer", sourceValue ),
                                                                       sourceValue, ( this.issuer != null ) ) );
                    copy.setIssuer( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.issuer = null;
                    } else
                    {
                        ;
                    }
                }
            }
            if ( true )
            {
                // Products, Issuer and Licensee blocks all follow the same TRUE, FALSE or null
                // rule, so a null products field in the source is cleared in the target only when
                // the strategy answers FALSE.
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.products != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final Products sourceValue = this.getProducts();
                    final Products copyValue = ( (Products) strategy.copy( LocatorUtils.property( locator, "products", sourceValue ),
                                                                           sourceValue, ( this.products != null ) ) );
                    copy.setProducts( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.products = null;
                    } else
                    {
                        ;
                    }
                }
            }
            if ( true )
            {
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet( locator, ( this.signature != null ) );
                if ( shouldBeCopied == Boolean.TRUE )
                {
                    final String sourceValue = this.getSignature();
                    // signature is copied as plain text like every other String field. Nothing in
                    // copyTo checks it against the other fields.
                    final String copyValue = ( (String) strategy.copy( LocatorUtils.property( locator, "signature", sourceValue ),
                                                                       sourceValue, ( this.signature != null ) ) );
                    copy.setSignature( copyValue );
                } else
                {
                    if ( shouldBeCopied == Boolean.FALSE )
                    {
                        copy.signature = null;
                    } else
                    {
                        ;
                    }
                }
            }
        }
        // Returns either the new instance or the caller's target, so callers of the one-argument
        // form must cast the result to License.
        return draftCopy;
    }

    // Both clone and copyTo, when given no target, get their fresh object here, so this method
    // decides the runtime type of every copy they create.
    public Object createNewInstance()
    {
        return new License();
    }

}
