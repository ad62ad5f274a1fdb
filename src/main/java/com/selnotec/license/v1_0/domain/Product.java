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
 * <p>Java class for Product complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Product">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="edition" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="version" type="Version" minOccurs="0"/>
 *         &lt;element name="feature-set" type="Feature-Set" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Product", propOrder = {
    "name",
    "edition",
    "version",
    "featureSet"
})
@SuppressWarnings("all")
public class Product
    implements Cloneable, CopyTo2
{

    // The schema marks name as required and id as a required attribute, but the setters accept
    // null and nothing here checks for it.
    @XmlElement(required = true)
    protected String name;
    protected String edition;
    protected Version version;
    // Maps the repeated "feature-set" element. The field stays null until getFeatureSet() or
    // setFeatureSet() runs, so read it through the getter.
    @XmlElement(name = "feature-set")
    protected List<FeatureSet> featureSet;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the edition property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEdition() {
        return edition;
    }

    /**
     * Sets the value of the edition property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEdition(String value) {
        this.edition = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link Version }
     *
     */
    public Version getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value
     *     allowed object is
     *     {@link Version }
     *
     */
    public void setVersion(Version value) {
        this.version = value;
    }

    /**
     * Gets the value of the featureSet property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getFeatureSet().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link FeatureSet }
     *
     */
    public List<FeatureSet> getFeatureSet() {
        // Lazy creation means this getter never returns null, and a product with no feature-set
        // elements reads as an empty list.
        if (featureSet == null) {
            featureSet = new ArrayList<FeatureSet>();
        }
        return this.featureSet;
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
     * Sets the value of the name property.
     *
     */
    public Product withName(String value) {
        setName(value);
        return this;
    }

    /**
     * Sets the value of the edition property.
     *
     */
    public Product withEdition(String value) {
        setEdition(value);
        return this;
    }

    /**
     * Sets the value of the version property.
     *
     */
    public Product withVersion(Version value) {
        setVersion(value);
        return this;
    }

    /**
     * Adds the given items to the value of the featureSet property.
     *
     * Objects of the following type(s) are allowed in the list
     * {@link FeatureSet }
     *
     */
    public Product withFeatureSet(FeatureSet... values) {
        // A null array adds nothing, but null entries inside the array are added as they are.
        if (values!= null) {
            for (FeatureSet value: values) {
                getFeatureSet().add(value);
            }
        }
        return this;
    }

    /**
     * Adds the given collection of items to the value of the featureSet property.
     *
     * Objects of the following type(s) are allowed in the list
     * {@link FeatureSet }
     *
     */
    public Product withFeatureSet(Collection<FeatureSet> values) {
        if (values!= null) {
            getFeatureSet().addAll(values);
        }
        return this;
    }

    /**
     * Sets the value of the id property.
     *
     */
    public Product withId(String value) {
        setId(value);
        return this;
    }

    // Copies through copyTo with JAXBCopyStrategy rather than super.clone(), so no field is shared
    // by plain assignment.
    @Override
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // For each property the strategy answers TRUE, FALSE or null. TRUE copies the value, FALSE
    // clears the target field, and null leaves the target's current value as it is. The checks
    // compare identity with Boolean.TRUE and Boolean.FALSE, so a strategy must return those
    // constants.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A target that is not a Product is returned without any change.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof Product) {
            final Product copy = ((Product) draftCopy);
            {
                Boolean nameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.name!= null);
                if (nameShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceName;
                    sourceName = this.getName();
                    String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName, (this.name!= null)));
                    copy.setName(copyName);
                } else {
                    if (nameShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.name = null;
                    }
                }
            }
            {
                Boolean editionShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.edition!= null);
                if (editionShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceEdition;
                    sourceEdition = this.getEdition();
                    String copyEdition = ((String) strategy.copy(LocatorUtils.property(locator, "edition", sourceEdition), sourceEdition, (this.edition!= null)));
                    copy.setEdition(copyEdition);
                } else {
                    if (editionShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.edition = null;
                    }
                }
            }
            {
                Boolean versionShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.version!= null);
                if (versionShouldBeCopiedAndSet == Boolean.TRUE) {
                    Version sourceVersion;
                    sourceVersion = this.getVersion();
                    Version copyVersion = ((Version) strategy.copy(LocatorUtils.property(locator, "version", sourceVersion), sourceVersion, (this.version!= null)));
                    copy.setVersion(copyVersion);
                } else {
                    if (versionShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.version = null;
                    }
                }
            }
            {
                // An empty list counts as absent, the same as null. Its presence flag is false and
                // the source handed to the strategy is null.
                Boolean featureSetShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, ((this.featureSet!= null)&&(!this.featureSet.isEmpty())));
                if (featureSetShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<FeatureSet> sourceFeatureSet;
                    sourceFeatureSet = (((this.featureSet!= null)&&(!this.featureSet.isEmpty()))?this.getFeatureSet():null);
                    @SuppressWarnings("unchecked")
                    List<FeatureSet> copyFeatureSet = ((List<FeatureSet> ) strategy.copy(LocatorUtils.property(locator, "featureSet", sourceFeatureSet), sourceFeatureSet, ((this.featureSet!= null)&&(!this.featureSet.isEmpty()))));
                    // Any list already on the target is replaced, not appended to. The copied
                    // items go into a fresh list from getFeatureSet(), so the target never holds
                    // the list object returned by the strategy. If the strategy returns null, the
                    // field stays null.
                    copy.featureSet = null;
                    if (copyFeatureSet!= null) {
                        List<FeatureSet> uniqueFeatureSet = copy.getFeatureSet();
                        uniqueFeatureSet.addAll(copyFeatureSet);
                    }
                } else {
                    if (featureSetShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.featureSet = null;
                    }
                }
            }
            {
                Boolean idShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.id!= null);
                if (idShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceId;
                    sourceId = this.getId();
                    String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId, (this.id!= null)));
                    copy.setId(copyId);
                } else {
                    if (idShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.id = null;
                    }
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new Product();
    }

    /**
     * Sets the value of the featureSet property.
     *
     * @param featureSet
     *     allowed object is
     *     {@link FeatureSet }
     *
     */
    public void setFeatureSet(List<FeatureSet> featureSet) {
        // Stores the given list itself. Later changes to the caller's list show through
        // getFeatureSet(). Passing null brings back the lazy empty list.
        this.featureSet = featureSet;
    }

}
