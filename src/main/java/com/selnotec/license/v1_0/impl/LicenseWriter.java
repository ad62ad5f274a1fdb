/*
 * Serialises a License to XML through a JAXB helper created once for each writer. The file and
 * path overloads open a FileWriter and pass it to write(license, Writer), which wraps the license
 * as a named root element and marshals it. Setup, I/O and marshalling failures are all rethrown as
 * LicenseException.
 */
package com.selnotec.license.v1_0.impl;

import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.common.util.IoUtils;
import com.selnotec.license.v1_0.common.xml.jaxb.JaxbHelper;
import com.selnotec.license.v1_0.domain.License;
import com.selnotec.license.v1_0.domain.ObjectFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

/**
 * Logic to write License object into XML
 */
public class LicenseWriter {

    private JaxbHelper jaxbHelper;


    public LicenseWriter() {
        try {
            this.jaxbHelper = JaxbHelper.newBinder(ObjectFactory.class);
        }
        catch (JAXBException e) {
            throw new LicenseException("Error creating JAXB helper.", e);
        }
    }


    public void write(final License license, File file) {
        write(license, file.getPath());
    }


    public void write(final License license, String fileName) {
        FileWriter writer = null;
        try {
            // Because the append flag is false, any existing file is truncated and replaced;
            // FileWriter encodes the text with the default charset.
            writer = new FileWriter(fileName, false);
            write(license, writer);
        }
        catch (IOException e) {
            throw new LicenseException("Error writing license file to: " + fileName, e);
        }
        finally {
            IoUtils.closeQuietly(writer);
        }
    }


    public void write(final License license, Writer writer) {
        try {
            // The JAXBElement supplies the root element name "license" in the namespace that
            // JaxbHelper.namespaceOf returns for License.
            JAXBElement<License> licenseElement =
                new JAXBElement<License>(
                        new QName(JaxbHelper.namespaceOf(License.class), "license"),
                        License.class,
                        license);

            this.jaxbHelper.marshal(licenseElement, writer);
        }
        catch (JAXBException e) {
            throw new LicenseException("Error marshalling license.", e);
        }
        finally {
            // The writer passed in is closed here even when the caller supplied it, so it cannot
            // be written to afterwards; when called from the file-name overload, that overload's
            // finally closes it a second time quietly.
            IoUtils.closeQuietly(writer);
        }
    }

}
