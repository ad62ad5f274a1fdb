package com.selnotec.license.v1_0.domain;

import com.selnotec.license.v1_0.common.xml.jaxb.adapter.XsdInt2IntegerAdapter;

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
 * <p>Java class for Version complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Version">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="major" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="minor" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Version", propOrder = {
        "major",
        "minor"
})
@SuppressWarnings("all")
public class Version
    implements Cloneable, CopyTo2
{

    // XsdInt2IntegerAdapter handles the value, and type = String.class tells JAXB which value type
    // the adapter exchanges. The schema type stays xs:int.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(XsdInt2IntegerAdapter.class)
    @XmlSchemaType(name = "int")
    protected Integer major;
    // minor is optional, so getMinor() returns null when the element is absent.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(XsdInt2IntegerAdapter.class)
    @XmlSchemaType(name = "int")
    protected Integer minor;

    /**
     * Gets the value of the major property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getMajor() {
        // This may be null even though the schema requires major, because neither unmarshalling
        // nor the setter checks for it here.
        return major;
    }

    /**
     * Sets the value of the major property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setMajor(Integer value) {
        this.major = value;
    }

    /**
     * Gets the value of the minor property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getMinor() {
        return minor;
    }

    /**
     * Sets the value of the minor property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setMinor(Integer value) {
        this.minor = value;
    }

    /**
     * Sets the value of the major property.
     *
     */
    public Version withMajor(Integer value) {
        setMajor(value);
        return this;
    }

    /**
     * Sets the value of the minor property.
     *
     */
    public Version withMinor(Integer value) {
        setMinor(value);
        return this;
    }

    @Override
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // Uses the same TRUE, FALSE and null rules as Product.copyTo. Integer is immutable, so sharing
    // the boxed value between source and copy is harmless.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof Version) {
            final Version copy = ((Version) draftCopy);
            {
                Boolean majorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.major!= null);
                if (majorShouldBeCopiedAndSet == Boolean.TRUE) {
                    Integer sourceMajor;
                    sourceMajor = this.getMajor();
                    Integer copyMajor = ((Integer) strategy.copy(LocatorUtils.property(locator, "major", sourceMajor), sourceMajor, (this.major!= null)));
                    copy.setMajor(copyMajor);
                } else {
                    if (majorShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.major = null;
                    }
                }
            }
            {
                Boolean minorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.minor!= null);
                if (minorShouldBeCopiedAndSet == Boolean.TRUE) {
                    Integer sourceMinor;
                    sourceMinor = this.getMinor();
                    Integer copyMinor = ((Integer) strategy.copy(LocatorUtils.property(locator, "minor", sourceMinor), sourceMinor, (this.minor!= null)));
                    copy.setMinor(copyMinor);
                } else {
                    if (minorShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.minor = null;
                    }
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new Version();
    }

}
