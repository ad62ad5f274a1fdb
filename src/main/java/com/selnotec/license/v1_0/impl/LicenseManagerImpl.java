/*
 * Loads a license XML document from a file or stream, checks it with a verifier built from the
 * supplied certificates, and keeps the result for the lifetime of the manager. Both constructors
 * create the JAXB helper, store the certificates and then load, so every later query works on a
 * License that has already passed verification. Product lookups and the printable summary both
 * read from this one stored license.
 */
package com.selnotec.license.v1_0.impl;

import com.selnotec.license.v1_0.ILicenseManager;
import com.selnotec.license.v1_0.ILicensedProductFeatures;
import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.common.Newlines;
import com.selnotec.license.v1_0.common.util.IoUtils;
import com.selnotec.license.v1_0.common.xml.jaxb.JaxbHelper;
import com.selnotec.license.v1_0.domain.Issuer;
import com.selnotec.license.v1_0.domain.License;
import com.selnotec.license.v1_0.domain.Licensee;
import com.selnotec.license.v1_0.domain.ObjectFactory;
import com.selnotec.license.v1_0.domain.Product;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.xml.bind.JAXBException;

public class LicenseManagerImpl
        implements ILicenseManager<License> {

    /**
     * Produces a zero-padded four-digit year, two-digit month and two-digit day separated by
     * hyphens, with no time part.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private JaxbHelper jaxbHelper;

    private License license;

    private Set<X509Certificate> certificates;


    /**
     * A failure to build the helper, a missing file, a read error or a rejected license each
     * surfaces as LicenseException, and no manager is created. The helper and the certificates
     * must be assigned before loading, because readLicense uses both.
     */
    public LicenseManagerImpl(final File file, final Set<X509Certificate> certificates, boolean checkExpiry) throws LicenseException {
        try {
            this.jaxbHelper = JaxbHelper.newBinder(ObjectFactory.class);
        }
        catch (JAXBException e) {
            throw new LicenseException("Error creating JAXB helper.", e);
        }

        this.certificates = certificates;

        this.license = loadLicenseFile(file, checkExpiry);
    }


    /**
     * readLicense reads the given stream and closes it whether or not verification succeeds, so
     * callers cannot reuse it afterwards.
     */
    public LicenseManagerImpl(final InputStream stream, final Set<X509Certificate> certificates, boolean checkExpiry) throws LicenseException {
        try {
            this.jaxbHelper = JaxbHelper.newBinder(ObjectFactory.class);
        }
        catch (JAXBException e) {
            throw new LicenseException("Error creating JAXB helper.", e);
        }

        this.certificates = certificates;

        this.license = readLicense(stream, checkExpiry);
    }


    @Override
    public License getLicense() {
        return this.license;
    }


    @Override
    public ILicensedProductFeatures getLicensedFeatures(final String productId, final ProductVersion productVersion) {
        Product product = findProduct(productId, productVersion);

        // Throws rather than returning null; the message names the product id with the requested
        // version appended.
        if (product == null) {
            throw new LicenseException("Product " + LicenseSignatures.appendVersion(productId, productVersion) + " cannot be used with the installed license key.");
        }

        return new ProductLicenseFeatures(product, productVersion);
    }


    @Override
    public String getPrintableLicenceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Serial Number: ").append(this.license.getSerialNumber()).append(Newlines.LINE_SEPARATOR);
        sb.append("Issue Date: ").append(formatDate(this.license.getIssueDate().getTime())).append(Newlines.LINE_SEPARATOR);
        sb.append("Type: ").append(this.license.getType()).append(Newlines.LINE_SEPARATOR);
        // The expiry date may be absent, and then the Newlines.NOT_AVAILABLE placeholder is
        // printed instead of a date.
        sb.append("Expiry Date: ").append(this.license.getExpiryDate() == null ? Newlines.NOT_AVAILABLE : formatDate(this.license.getExpiryDate().getTime())).append(Newlines.LINE_SEPARATOR);
        Licensee licensee = this.license.getLicensee();
        sb.append("Licensee: ").append(licensee.getName());
        // Email and web are each appended after a comma only when present; for example, a licensee
        // with an email but no web prints as "Licensee: name, email".
        if (licensee.getEmail() != null) {
            sb.append(", ").append(licensee.getEmail());
        }
        if (licensee.getWeb() != null) {
            sb.append(", ").append(licensee.getWeb());
        }
        sb.append(Newlines.LINE_SEPARATOR);
        Issuer issuer = this.license.getIssuer();
        sb.append("Issuer: ").append(issuer.getName());
        if (issuer.getEmail() != null) {
            sb.append(", ").append(issuer.getEmail());
        }
        if (issuer.getWeb() != null) {
            sb.append(", ").append(issuer.getWeb());
        }
        sb.append(Newlines.LINE_SEPARATOR);
        sb.append("Licensed Products:").append(Newlines.LINE_SEPARATOR);
        for (Iterator<Product> it = this.license.getProducts().getProduct().iterator(); it.hasNext(); ) {
            Product p = it.next();
            sb.append("  id=").append(p.getId()).append(", name=").append(p.getName());
            // The separator goes only between products, so the text has no trailing line break;
            // two products give two lines joined by one separator.
            if (it.hasNext()) {
                sb.append(Newlines.LINE_SEPARATOR);
            }
        }
        return sb.toString();
    }


    /**
     * Returns the first product whose id equals productId, or null when none matches; if two
     * products share an id, the later one is never returned.
     */
    private Product findProduct(final String productId, final ProductVersion productVersion) {
        List<Product> products = this.license.getProducts().getProduct();

        // products are matched by id only; the product version is not taken into account
        for (Product p : products) {
            if (productId.equals(p.getId())) {
                return p;
            }
        }

        return null;
    }


    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe; with the
     * default time zone, dates are shown in local time.
     */
    private String formatDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        sdf.setTimeZone(TimeZone.getDefault());

        return sdf.format(d);
    }


    private License loadLicenseFile(final File file, boolean checkExpiry) throws LicenseException {
        try {
            // A path that does not exist or that names a directory is rejected before any stream
            // is opened.
            if (!file.exists() || !file.isFile()) {
                throw new LicenseException("License key file: " + file + " not found.");
            }

            // The FileInputStream is handed to readLicense, which closes it through its reader.
            return readLicense(new FileInputStream(file), checkExpiry);
        }
        catch (IOException e) {
            throw new LicenseException("Error reading license key from file: " + file, e);
        }
    }


    private License readLicense(final InputStream inputStream, boolean checkExpiry) throws LicenseException {
        InputStreamReader reader = null;

        try {
            reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);

            License l = (License) this.jaxbHelper.unmarshal(reader);

            // Verification runs before the license is returned, so a license the verifier rejects
            // never reaches the caller; when checkExpiry is false, the verifier is told to skip
            // its expiry check.
            LicenseVerifier verifier = new LicenseVerifier(this.certificates);
            verifier.setCheckExpiry(checkExpiry);
            verifier.verify(l);

            return l;
        }
        catch (JAXBException e) {
            throw new LicenseException("Error unmarshalling license key.", e);
        }
        finally {
            // Closing the reader also closes the underlying input stream, on success and on
            // failure alike.
            IoUtils.closeQuietly(reader);
        }
    }
}
