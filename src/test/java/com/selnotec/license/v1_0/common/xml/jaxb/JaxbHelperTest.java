/*
 * Checks the JAXB helper end to end: marshalling to text and back, deep copies of domain and
 * root-element objects, finding a package's namespace and joining package names, and refusing bad
 * input. The last test also checks that an external entity in a DOCTYPE is not expanded.
 */
package com.selnotec.license.v1_0.common.xml.jaxb;

import static org.junit.Assert.*;

import com.selnotec.license.v1_0.common.util.IoUtils;
import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureType;
import com.selnotec.license.v1_0.domain.License;
import com.selnotec.license.v1_0.domain.ObjectFactory;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.domain.Products;
import com.selnotec.license.v1_0.domain.Version;

import java.io.File;
import java.io.StringReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlRootElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JaxbHelperTest
{
  private static final String NAMESPACE = "http://license.selnotec.com/v1_0";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void marshalsAndUnmarshalsModelObjects() throws Exception
  {
    // Both classes are in one package, so the binder sees a single package name.
    JaxbHelper helper = JaxbHelper.newBinder(JaxbHelper.packageNames(License.class, Products.class));
    License license = new License().withSerialNumber("SN-1").withProducts(new Products().withProduct(
      new Product().withId("SelnoTec").withVersion(new Version().withMajor(3).withMinor(12))));

    String xml = helper.marshalToString(new ObjectFactory().createLicense(license));
    // The license element must declare the license namespace as its default.
    assertTrue(xml, xml.contains("<license xmlns=\"" + NAMESPACE + "\">"));

    License read = (License) helper.unmarshal(new StringReader(xml));
    assertEquals("SN-1", read.getSerialNumber());
    // Reading the minor version back as 12 shows the integer field survives the round trip.
    assertEquals(Integer.valueOf(12), read.getProducts().getProduct().get(0).getVersion().getMinor());
  }

  @Test
  public void deepCopiesObjectsWithoutRootElement() throws Exception
  {
    Feature feature = new Feature().withId("OEM").withType(FeatureType.STRING).withValue("Acme");

    // The copy must be a new object whose id, type and value all match.
    Feature copy = JaxbHelper.newBinder(ObjectFactory.class).deepCopy(feature);

    assertNotSame(feature, copy);
    assertEquals("OEM", copy.getId());
    assertEquals(FeatureType.STRING, copy.getType());
    assertEquals("Acme", copy.getValue());
  }

  /**
   * A root-element type with a public field, bound directly by its class instead of through a
   * package.
   */
  @XmlRootElement(name = "note")
  public static class Note
  {
    public String text;
  }

  @Test
  public void deepCopiesRootElementObjects() throws Exception
  {
    Note note = new Note();
    note.text = "Acme";

    Note copy = JaxbHelper.newBinder(Note.class).deepCopy(note);

    assertNotSame(note, copy);
    assertEquals("Acme", copy.text);
  }

  @Test
  public void tellsNamespacesAndPackages() throws Exception
  {
    assertEquals(NAMESPACE, JaxbHelper.namespaceOf(License.class));
    // License and Feature share a package, so three classes yield two names, joined by a colon in
    // order of first appearance.
    assertEquals("com.selnotec.license.v1_0.domain:com.selnotec.license.v1_0.common.xml.jaxb",
      JaxbHelper.packageNames(License.class, Feature.class, JaxbHelper.class));
  }

  @Test
  public void refusesMissingPackageInfoAndMalformedXmlAndReadsNoExternalEntities() throws Exception
  {
    try
    {
      // The helper's own package declares no namespace, so namespaceOf must refuse it.
      JaxbHelper.namespaceOf(JaxbHelper.class);
      fail();
    }
    catch (JAXBException expected)
    {
    }
    try
    {
      // An unclosed root element is malformed XML and must raise JAXBException.
      JaxbHelper.newBinder(ObjectFactory.class).unmarshal(new StringReader("<license xmlns=\"" + NAMESPACE + "\">"));
      fail();
    }
    catch (JAXBException expected)
    {
    }

    // The temporary file stands for local content that an entity reference should never pull into
    // a license.
    File secret = tmp.newFile("secret.txt");
    IoUtils.writeStringToFile(secret, "SECRET");
    License read = (License) JaxbHelper.newBinder(ObjectFactory.class).unmarshal(new StringReader(
      "<!DOCTYPE license [<!ENTITY x SYSTEM \"" + secret.toURI() + "\">]><license xmlns=\"" + NAMESPACE + "\"><serial-number>&x;</serial-number></license>"));
    // String.valueOf lets the check pass whether the serial number is left empty, null or
    // unresolved, as long as the file text is absent.
    assertFalse(String.valueOf(read.getSerialNumber()).contains("SECRET"));
  }
}
