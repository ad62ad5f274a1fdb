package com.selnotec.license.v1_0.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for licenseType simple type.
 */
@XmlType( name = "licenseType" )
@XmlEnum
public enum LicenseType
{
    /**
     * These names appear in license XML and in the signed text, so renaming one breaks existing
     * licenses.
     */
    EVALUATION,
    COMMERCIAL
}
