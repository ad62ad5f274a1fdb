package com.selnotec.license.v1_0.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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
 * <p>Java class for Products complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Products">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="product" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Products", propOrder = {
    "product"
})
@SuppressWarnings("all")
public class Products
    implements Cloneable, CopyTo2
{

    // The schema requires at least one product, but a missing list still reads as empty through
    // getProduct().
    @XmlElement(required = true)
    protected List<Product> product;

    /**
     * Gets the value of the product property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProduct().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Product }
     *
     */
    public List<Product> getProduct() {
        // Lazy creation means this getter never returns null.
        if (product == null) {
            product = new ArrayList<Product>();
        }
        return this.product;
    }

    /**
     * Adds the given items to the value of the product property.
     *
     * Objects of the following type(s) are allowed in the list
     * {@link Product }
     *
     */
    public Products withProduct(Product... values) {
        if (values!= null) {
            for (Product value: values) {
                getProduct().add(value);
            }
        }
        return this;
    }

    /**
     * Adds the given collection of items to the value of the product property.
     *
     * Objects of the following type(s) are allowed in the list
     * {@link Product }
     *
     */
    public Products withProduct(Collection<Product> values) {
        if (values!= null) {
            getProduct().addAll(values);
        }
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

    // Follows the same TRUE, FALSE and null rules as Product.copyTo. Whether each Product element
    // is copied deeply depends on the strategy.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof Products) {
            final Products copy = ((Products) draftCopy);
            {
                Boolean productShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, ((this.product!= null)&&(!this.product.isEmpty())));
                if (productShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<Product> sourceProduct;
                    sourceProduct = (((this.product!= null)&&(!this.product.isEmpty()))?this.getProduct():null);
                    @SuppressWarnings("unchecked")
                    List<Product> copyProduct = ((List<Product> ) strategy.copy(LocatorUtils.property(locator, "product", sourceProduct), sourceProduct, ((this.product!= null)&&(!this.product.isEmpty()))));
                    // Replaces the target's list instead of appending to it. The copied items land
                    // in a fresh list, and the field stays null when the strategy returns null.
                    copy.product = null;
                    if (copyProduct!= null) {
                        List<Product> uniqueProductl = copy.getProduct();
                        uniqueProductl.addAll(copyProduct);
                    }
                } else {
                    if (productShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.product = null;
                    }
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new Products();
    }

    /**
     * Sets the value of the product property.
     *
     * @param product
     *     allowed object is
     *     {@link Product }
     *
     */
    public void setProduct(List<Product> product) {
        // Stores the given list itself, not a copy.
        this.product = product;
    }

}
