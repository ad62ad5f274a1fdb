package com.selnotec.license.v1_0.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for featureType simple type.
 */
@XmlType( name = "featureType" )
@XmlEnum
public enum FeatureType
{
    /**
     * These names are both the XML text and part of the signed content, so renaming one breaks
     * existing licenses.
     */
    BOOLEAN,
    DATE,
    DOUBLE,
    INTEGER,
    STRING
}
