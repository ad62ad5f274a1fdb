package com.selnotec.license.v1_0.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * <p>Java class for Feature complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Feature">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="featureType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "Feature", propOrder = {
        "value"
} )
public class Feature
        implements Cloneable, CopyTo2
{

    // The element's text content, mapped through @XmlValue.
    @XmlValue
    protected String value;
    @XmlAttribute( name = "id" )
    protected String id;
    @XmlAttribute( name = "type" )
    protected FeatureType type;

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link FeatureType }
     *
     */
    public FeatureType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link FeatureType }
     *
     */
    public void setType(FeatureType value) {
        this.type = value;
    }

    public Feature withValue(String value) {
        setValue(value);
        return this;
    }

    public Feature withId(String value) {
        setId(value);
        return this;
    }

    public Feature withType(FeatureType value) {
        setType(value);
        return this;
    }

    // Clone is built through copyTo with the default JAXB copy strategy, not through Object.clone,
    // so it never throws CloneNotSupportedException.
    @Override
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Uses a null locator and JAXBCopyStrategy.INSTANCE.
    @Override
    public Object copyTo(Object target ) {
        return this.copyTo(null, target, JAXBCopyStrategy.INSTANCE);
    }

    // Copies each property into target, or into a new Feature when target is null. A target that
    // is not a Feature is returned untouched.
    @Override
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy ) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof Feature) {
            final Feature copy = ((Feature) draftCopy);
            if (true) {
                // The strategy answers with a three-state Boolean. TRUE copies the value, FALSE
                // clears it on the target, and null leaves the target's value as it was. The
                // answer is compared by identity, so only the Boolean.TRUE and Boolean.FALSE
                // constants count.
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet(locator, (this.value!= null));
                if (shouldBeCopied == Boolean.TRUE) {
                    final String sourceValue = this.getValue();
                    // The last argument tells the strategy whether the source value was set. A
                    // null source is passed through as null.
                    final String copyValue = ((String) strategy.copy(LocatorUtils.property(locator, "value", sourceValue), sourceValue,(this.value!= null)));
                    copy.setValue(copyValue);
                } else {
                    if (shouldBeCopied == Boolean.FALSE) {
                        // The field is assigned directly here, while the TRUE branch goes through
                        // the setter.
                        copy.value = null;
                    } else {
                        ;
                    }
                }
            }
            if (true) {
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet(locator, (this.id!= null));
                if (shouldBeCopied == Boolean.TRUE) {
                    final String sourceValue = this.getId();
                    final String copyValue = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceValue), sourceValue,(this.id!= null)));
                    copy.setId(copyValue);
                } else {
                    if (shouldBeCopied == Boolean.FALSE) {
                        copy.id = null;
                    } else {
                        ;
                    }
                }
            }
            if (true) {
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet(locator, (this.type!= null));
                if (shouldBeCopied == Boolean.TRUE) {
                    final FeatureType sourceValue = this.getType();
                    final FeatureType copyValue = ((FeatureType) strategy.copy(LocatorUtils.property(locator, "type", sourceValue), sourceValue,(this.type!= null)));
                    copy.setType(copyValue);
                } else {
                    if (shouldBeCopied == Boolean.FALSE) {
                        copy.type = null;
                    } else {
                        ;
                    }
                }
            }
        }
        return draftCopy;
    }

    // Both clone and copyTo with a null target get their fresh target from here.
    public Object createNewInstance() {
        return new Feature();
    }

}
