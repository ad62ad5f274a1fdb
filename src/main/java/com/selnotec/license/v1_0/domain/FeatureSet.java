package com.selnotec.license.v1_0.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * <p>Java class for FeatureSet complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FeatureSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="feature" type="feature" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeatureSet", propOrder = {
        "feature"
})
public class FeatureSet
        implements Cloneable, CopyTo2
{

    // required = true only affects the schema and marshalling. Neither the setter nor the
    // with-methods enforce it.
    @XmlElement(required = true)
    protected List<Feature> feature;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Gets the value of the feature property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeature().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Feature }
     *
     *
     */
    public List<Feature> getFeature() {
        // The list is created on first access, so this getter never returns null. JAXB fills this
        // live list while unmarshalling.
        if (feature == null) {
            feature = new ArrayList<Feature>();
        }
        return this.feature;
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

    // A null array is ignored. Null elements inside it are added as they are, and items are
    // appended to any existing ones.
    public FeatureSet withFeature(Feature... values) {
        if (values != null) {
            for (Feature value: values) {
                getFeature().add(value);
            }
        }
        return this;
    }

    // A null collection is ignored. Otherwise the items are appended, not swapped in.
    public FeatureSet withFeature(Collection<Feature> values) {
        if (values != null) {
            getFeature().addAll(values);
        }
        return this;
    }

    public FeatureSet withId(String value) {
        setId(value);
        return this;
    }

    @Override
    public Object clone() {
        return copyTo(createNewInstance());
    }

    @Override
    public Object copyTo(Object target ) {
        return this.copyTo(null, target, JAXBCopyStrategy.INSTANCE);
    }

    @Override
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy ) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof FeatureSet) {
            final FeatureSet copy = ((FeatureSet) draftCopy);
            if (true) {
                // An empty list counts as unset, exactly like a null list.
                final Boolean shouldBeCopied = strategy.shouldBeCopiedAndSet(locator, ((this.feature!= null)&&(!this.feature.isEmpty())));
                if (shouldBeCopied == Boolean.TRUE) {
                    List<Feature> sourceFeature;
                    // When the list is unset or empty, null is passed to the strategy instead.
                    if ((this.feature!= null)&&(!this.feature.isEmpty())) {
                        sourceFeature = this.getFeature();
                    } else {
                        sourceFeature = null;
                    }
                    final List<Feature> copyFeature = ((List<Feature> ) strategy.copy(LocatorUtils.property(locator, "feature", sourceFeature), sourceFeature,((this.feature!= null)&&(!this.feature.isEmpty()))));
                    // The target's list is dropped and rebuilt through getFeature. The copy
                    // therefore always holds its own ArrayList, never the list object the strategy
                    // returned.
                    copy.feature = null;
                    if (copyFeature!= null) {
                        List<Feature> uniqueFeaturel = copy.getFeature();
                        uniqueFeaturel.addAll(copyFeature);
                    }
                } else {
                    // FALSE leaves the target's list null. Its next getFeature call returns a new
                    // empty list.
                    if (shouldBeCopied == Boolean.FALSE) {
                        copy.feature = null;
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
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new FeatureSet();
    }


    /**
     * Sets the value of the feature property.
     *
     * @param value
     *     allowed object is
     *     {@link Feature }
     *
     */
    public void setFeature(List<Feature> value) {
        // The given list is stored by reference, so later changes to it show up here. Null is
        // allowed, and getFeature then replaces it with an empty list.
        this.feature = value;
    }

}
