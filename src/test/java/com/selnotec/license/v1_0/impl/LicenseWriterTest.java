/*
 * Checks that the writer produces a namespaced license document through each of its targets, with
 * the serial number and signature intact, and that a directory as target is refused.
 */
package com.selnotec.license.v1_0.impl;

import static com.selnotec.license.v1_0.impl.TestLicenses.*;
import static org.junit.Assert.*;

import com.selnotec.license.v1_0.domain.License;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class LicenseWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();


    private static Element root(InputSource source) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the DOM gives no local names or namespace URIs, and the
        // checks below would fail.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(source).getDocumentElement();
    }


    @Test
    public void writesLicenseDocumentToFileFileNameAndWriter() throws Exception {
        License license = sign(newLicense("Lite", null));
        File file = tmp.newFile("a.xml");
        File named = tmp.newFile("b.xml");
        new LicenseWriter().write(license, file);
        // The same license goes through the path-string overload, so both files must parse alike.
        new LicenseWriter().write(license, named.getPath());

        // Both files and the in-memory XML must hold the same root, namespace, serial number and
        // signature.
        for (InputSource source : new InputSource[] {
                new InputSource(file.toURI().toString()),
                new InputSource(named.toURI().toString()),
                new InputSource(new StringReader(toXml(license)))}) {
            Element root = root(source);
            assertEquals("license", root.getLocalName());
            assertEquals("http://license.selnotec.com/v1_0", root.getNamespaceURI());
            assertEquals("SN-0001", root.getElementsByTagNameNS("http://license.selnotec.com/v1_0", "serial-number").item(0).getTextContent());
            assertEquals(license.getSignature(), root.getElementsByTagNameNS("http://license.selnotec.com/v1_0", "signature").item(0).getTextContent());
        }
    }


    @Test
    public void writeToUnwritablePathIsRefused() throws Exception {
        License license = newLicense("Lite", null);
        // The temporary folder is a directory, so writing a file there fails and is reported as a
        // write error.
        assertRefused("Error writing license file to: ", () -> new LicenseWriter().write(license, tmp.getRoot()));
    }
}
