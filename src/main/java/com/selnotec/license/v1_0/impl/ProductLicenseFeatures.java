/*
 * Holds the feature sets granted for one licensed product and version, and answers typed queries
 * and permission checks against them. The constructor accepts only the SelnoTec product ID. It
 * loads that product's default feature sets, clones them and overlays a few features taken from
 * the license's own sets. The result is the single list that every later lookup reads. Each value
 * getter goes through requireFeature, so a missing feature always raises LicenseException; the
 * numeric getters map the unlimited marker to their type's maximum. The check methods build on the
 * typed getters and throw LicenseException with a product-and-version message when the license
 * value does not satisfy the request.
 */
package com.selnotec.license.v1_0.impl;

import com.selnotec.license.v1_0.ILicensedProductFeatures;
import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.common.Newlines;
import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.FeatureType;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.impl.product.selnotec.FeatureId;
import com.selnotec.license.v1_0.impl.product.selnotec.FeatureSetId;
import com.selnotec.license.v1_0.impl.product.selnotec.ProductId;
import com.selnotec.license.v1_0.impl.product.selnotec.features.LicenseFeatures;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

/**
 * Product license features.
 */

class ProductLicenseFeatures
    implements ILicensedProductFeatures
{
    //---------------------------------------------------------------------------------
    // Instance members.
    //---------------------------------------------------------------------------------
    private String productId;
    private String productName;
    private String productEdition;
    /**
     * Together with productId, builds the product label (via LicenseSignatures.appendVersion) that
     * appears in every exception message from the value getters and checks.
     */
    private ProductVersion productVersion;

    /**
     * Assigned once by the constructor to the cloned and overlaid list and never replaced; id
     * listing, lookups and the printout all read it.
     */
    private List<FeatureSet> featureSets;

    /**
     * Any product whose ID is not exactly ProductId.ID (case-sensitive) is rejected with
     * LicenseException, so a constructed instance always has featureSets assigned.
     */
    protected ProductLicenseFeatures( Product product,
                                      ProductVersion productVersion )
    {
        this.productId = product.getId();
        this.productName = product.getName();
        this.productEdition = product.getEdition();
        this.productVersion = productVersion;

        // product-specific logic goes here
        if ( productId.equals( ProductId.ID ) )
        {
            List<FeatureSet> selnoTecDefaultFeatureSets = new LicenseFeatures().loadFeatureSets( product );
            this.featureSets = buildFeatureSets( product, selnoTecDefaultFeatureSets );
        }
        else
        {
            throw new LicenseException( "Unrecognized product ID: " + product.getId() );
        }
    }

    @Override
    public String getProductName()
    {
        return productName;
    }

    @Override
    public String getProductEdition()
    {
        return productEdition;
    }

    @Override
    public ProductVersion getProductVersion()
    {
        return productVersion;
    }

    @Override
    public Set<String> getFeatureSetIds()
    {
        // A HashSet gives no stable ordering and collapses repeated set IDs into one entry.
        Set<String> featureSetIds = new HashSet<String>();

        for ( FeatureSet featureSet : this.featureSets )
        {
            featureSetIds.add( featureSet.getId() );
        }

        return featureSetIds;
    }

    @Override
    public Map<String, ?> getFeatures( String featureSetId )
    {
        // LinkedHashMap keeps the order of the set's feature list. An unknown set ID yields an
        // empty map rather than an exception.
        Map<String, Object> features = new LinkedHashMap<String, Object>();

        FeatureSet featureSet = findFeatureSet( featureSetId );
        if ( featureSet != null )
        {
            for ( Feature feature : featureSet.getFeature() )
            {
                // Each value is converted by its declared type, so one malformed value makes the
                // whole call throw LicenseException. A repeated feature ID keeps the later value.
                Object featureValue = convertFeatureValue( feature.getValue(), feature.getType() );
                features.put( feature.getId(), featureValue );
            }
        }

        return features;
    }

    @Override
    public FeatureType getFeatureType( String featureSetId,
                                       String featureId )
    {
        Feature feature = findFeature( featureSetId, featureId );

        // Both an unknown set and an unknown feature end here, and unlike requireFeature the
        // message carries no product label.
        if ( feature == null )
        {
            throw new LicenseException( "License feature: " + featureId + " not found in feature set: " + featureSetId );
        }

        return feature.getType();
    }

    @Override
    public String getFeatureValueString( String featureSetId,
                                         String featureId )
    {
        Feature feature = requireFeature( featureSetId, featureId );

        return feature.getValue();
    }

    @Override
    public Boolean getFeatureValueBoolean( String featureSetId,
                                           String featureId )
    {
        String featureValue = getFeatureValueString( featureSetId, featureId );

        // Only the exact lowercase strings are accepted: "TRUE", "yes" or a null value all fall
        // through to the exception.
        if ( "true".equals( featureValue ) )
        {
            return Boolean.TRUE;
        }
        else if ( "false".equals( featureValue ) )
        {
            return Boolean.FALSE;
        }

        String message = String.format(
            "License does not permit use of feature %s > %s for product %s. License feature value: %s is expected to be boolean.",
            featureSetId,
            featureId,
            LicenseSignatures.appendVersion( productId, productVersion ),
            featureValue );

        throw new LicenseException( message );
    }

    @Override
    public Integer getFeatureValueInteger( String featureSetId,
                                           String featureId )
    {
        String featureValue = getFeatureValueString( featureSetId, featureId );

        // The unlimited marker becomes Integer.MAX_VALUE, so checkFeatureGreaterOrEqualTo passes
        // for any requested integer.
        if ( UNLIMITED_FEATURE_VALUE.equals( featureValue ) )
        {
            return Integer.MAX_VALUE;
        }
        else
        {
            try
            {
                // Example: "25" gives 25, while "2.5" or a null value raise NumberFormatException,
                // which is rewrapped with the cause kept.
                return Integer.parseInt( featureValue );
            }
            catch ( NumberFormatException e )
            {
                String message = String.format(
                    "License does not permit use of feature %s > %s for product %s. License feature value: %s is expected to be number.",
                    featureSetId,
                    featureId,
                    LicenseSignatures.appendVersion( productId, productVersion ),
                    featureValue );

                throw new LicenseException( message, e );
            }
        }
    }

    @Override
    public Double getFeatureValueDouble( String featureSetId,
                                         String featureId )
    {
        String featureValue = getFeatureValueString( featureSetId, featureId );

        if ( UNLIMITED_FEATURE_VALUE.equals( featureValue ) )
        {
            // Mirrors the integer getter: the unlimited marker satisfies any requested double.
            return Double.MAX_VALUE;
        }
        else
        {
            try
            {
                // Accepts any form Double.parseDouble does: "1.5e2" yields 150.0, and "NaN" parses
                // without error.
                return Double.parseDouble( featureValue );
            }
            catch ( NumberFormatException e )
            {
                String message = String.format(
                    "License does not permit use of feature %s > %s for product %s. license feature value: %s is expected to be number.",
                    featureSetId,
                    featureId,
                    LicenseSignatures.appendVersion( productId, productVersion ),
                    featureValue );

                throw new LicenseException( message, e );
            }
        }
    }

    @Override
    public Calendar getFeatureValueDate( String featureSetId,
                                         String featureId )
    {
        String featureValue = getFeatureValueString( featureSetId, featureId );

        try
        {
            // parseDate expects the XML Schema dateTime lexical form and throws
            // IllegalArgumentException otherwise. That exception is rewrapped with the product
            // label.
            return DatatypeConverter.parseDate( featureValue );
        }
        catch ( IllegalArgumentException e )
        {
            String message = String.format(
                "License does not permit use of feature %s > %s for product %s. license feature value: %s is expected to be date.",
                featureSetId,
                featureId,
                LicenseSignatures.appendVersion( productId, productVersion ),
                featureValue );

            throw new LicenseException( message, e );
        }
    }

    @Override
    public void checkFeatureBoolean( String featureSetId, String featureId, boolean value )
        throws LicenseException
    {
        // The comparison unboxes the license value, so it demands equality rather than permission:
        // a license value of true rejects a request for false, just as false rejects true.
        Boolean licenseFeatureValue = getFeatureValueBoolean( featureSetId, featureId );
        if ( licenseFeatureValue != value )
        {
            String message = String.format(
                "License does not permit use of feature %s > %s for product %s. License feature value: %s, requested value: %s.",
                featureSetId,
                featureId,
                LicenseSignatures.appendVersion( productId, productVersion ),
                licenseFeatureValue,
                value );

            throw new LicenseException( message );
        }
    }

    @Override
    public void checkFeatureGreaterOrEqualTo( String featureSetId, String featureId, Integer value )
        throws LicenseException
    {
        Integer licenseFeatureValue = getFeatureValueInteger( featureSetId, featureId );
        // Example: a license value of 10 with a request of 12 throws, while a request of 10
        // passes.
        if ( !( licenseFeatureValue >= value ) )
        {
            String message = String.format(
                "License restricts usage of feature %s > %s for product %s. License feature value: %s must be greater or equal to requested value: %s.",
                featureSetId,
                featureId,
                LicenseSignatures.appendVersion( productId, productVersion ),
                licenseFeatureValue,
                value );

            throw new LicenseException( message );
        }
    }

    @Override
    public void checkFeatureGreaterOrEqualTo( String featureSetId, String featureId, Double value )
        throws LicenseException
    {
        Double licenseFeatureValue = getFeatureValueDouble( featureSetId, featureId );
        // Written as a negated >= so a NaN license or request value, for which every comparison is
        // false, is rejected.
        if ( !( licenseFeatureValue >= value ) )
        {
            String message = String.format(
                "License restricts usage of feature %s > %s for product %s. License feature value: %s must be greater or equal to requested value: %s.",
                featureSetId,
                featureId,
                LicenseSignatures.appendVersion( productId, productVersion ),
                licenseFeatureValue,
                value );

            throw new LicenseException( message );
        }
    }

    @Override
    public String getPrintableFeaturesInfo()
    {
        // Separators go only between entries, so there is no trailing line separator. One set
        // holding OEM=true and a null-valued Customization prints four lines: "Feature Set,
        // id=General", "  Features:", "    OEM=true", "    Customization".
        StringBuilder sb = new StringBuilder();

        for ( Iterator<FeatureSet> it = this.featureSets.iterator(); it.hasNext(); )
        {
            FeatureSet featureSet = it.next();

            sb.append( "Feature Set, id=" ).append( featureSet.getId() );

            // A set with a null or empty feature list prints only its header line.
            if ( ( featureSet.getFeature() != null ) && !( featureSet.getFeature().isEmpty() ) )
            {
                sb.append( Newlines.LINE_SEPARATOR );

                sb.append( "  Features:" ).append( Newlines.LINE_SEPARATOR );

                for ( Iterator<Feature> featureIt = featureSet.getFeature().iterator(); featureIt.hasNext(); )
                {
                    Feature feature = featureIt.next();
                    sb.append( "    " );
                    sb.append( feature.getId() );

                    // A feature with a null value is printed as its bare ID, without '='.
                    if ( feature.getValue() != null )
                    {
                        sb.append( '=' );
                        sb.append( feature.getValue() );
                    }

                    if ( featureIt.hasNext() )
                    {
                        sb.append( Newlines.LINE_SEPARATOR );
                    }
                }
            }

            if ( it.hasNext() )
            {
                sb.append( Newlines.LINE_SEPARATOR );
            }
        }

        return sb.toString();
    }

    private FeatureSet findFeatureSet( String featureSetId )
    {
        return findFeatureSetIn( featureSetId, this.featureSets );
    }

    private FeatureSet findFeatureSetIn( String featureSetId,
                                         List<FeatureSet> featureSets )
    {
        // A linear scan that returns the first set with a matching ID, or null. During
        // construction it also searches the license's own sets and the cloned defaults.
        for ( FeatureSet featureSet : featureSets )
        {
            if ( featureSet.getId().equals( featureSetId ) )
            {
                return featureSet;
            }
        }

        return null;
    }

    private Feature findFeature( String featureSetId,
                                String featureId )
    {
        FeatureSet featureSet = findFeatureSet( featureSetId );

        // Returns null when either the set or the feature is absent, leaving callers to choose
        // between an empty result and an exception.
        return ( featureSet != null ) ? findFeatureIn( featureSet, featureId ) : null;
    }

    private Feature findFeatureIn( FeatureSet featureSet,
                                   String featureId )
    {
        // The first matching feature wins. Because featureId is the receiver of equals, entries
        // with a null ID are skipped rather than matched.
        for ( Feature feature : featureSet.getFeature() )
        {
            if ( featureId.equals( feature.getId() ) )
            {
                return feature;
            }
        }

        return null;
    }

    private Feature requireFeature( String featureSetId,
                                    String featureId )
        throws LicenseException
    {
        Feature feature = findFeature( featureSetId, featureId );

        // Every value getter funnels through here. The message names both IDs and the product
        // label, so a missing feature reads as a refusal of use.
        if ( feature == null )
        {
            String message = String.format(
                "License does not permit use of feature %s > %s for product %s. Feature is not present in the license.",
                featureSetId,
                featureId,
                LicenseSignatures.appendVersion( productId, productVersion )
            );

            throw new LicenseException( message );
        }

        return feature;
    }

    private Object convertFeatureValue( String value,
                                        FeatureType type )
    {
        // Applies the same parsing rules as the typed getters, but with plainer messages that omit
        // the product label; only getFeatures calls it.
        switch ( type )
        {
            case BOOLEAN:
                if ( "true".equals( value ) )
                {
                    return Boolean.TRUE;
                }
                else if ( "false".equals( value ) )
                {
                    return Boolean.FALSE;
                }
                else
                {
                    throw new LicenseException( "Unexpected license feature boolean value: " + value );
                }

            case DATE:
                try
                {
                    return DatatypeConverter.parseDate( value );
                }
                catch ( IllegalArgumentException e )
                {
                    throw new LicenseException(
                        "Invalid feature value: " + value + " of type: " + type );
                }

            case DOUBLE:
                if ( UNLIMITED_FEATURE_VALUE.equals( value ) )
                {
                    return Double.MAX_VALUE;
                }
                else
                {
                    try
                    {
                        return Double.parseDouble( value );
                    }
                    catch ( NumberFormatException e )
                    {
                        throw new LicenseException(
                            "Unexpected license feature double value: " + value, e );
                    }
                }

            case INTEGER:
                if ( UNLIMITED_FEATURE_VALUE.equals( value ) )
                {
                    return Integer.MAX_VALUE;
                }
                else
                {
                    try
                    {
                        return Integer.parseInt( value );
                    }
                    catch ( NumberFormatException e )
                    {
                        throw new LicenseException(
                            "Unexpected license feature integer value: " + value, e );
                    }
                }

            case STRING:
                return value;

            // Reached for any FeatureType constant not handled by the cases above.
            default:
                throw new LicenseException( "Unrecognized feature type: " + type );
        }
    }

    /**
     * Builds the feature set list to be exposed to the client code. This method copies the default feature set list
     * so that the default list itself is not modified.
     * <p/>
     * This method is also used to combine features from different source feature sets into one feature set.
     *
     * @param product             the product for which the feature set list is being built
     * @param defaultFeatureSets  the default feature set list that contains pre-defined features for a specific product and its edition; returned by the LicenseFeatures.loadFeatureSets()
     *                            method
     * @return the list of features sets exposed to the client code
     */
    private List<FeatureSet> buildFeatureSets( Product product,
                                               List<FeatureSet> defaultFeatureSets )
    {
        // let's clone the default feature set list.
        List<FeatureSet> clonedFeatureSets = new ArrayList<FeatureSet>();
        // The overlays below add and remove entries in these clones' feature lists, so the clones
        // must exist before any copyFeature call.
        for ( FeatureSet featureSet : defaultFeatureSets )
        {
            clonedFeatureSets.add( ( FeatureSet ) featureSet.clone() );
        }

        // from now on, we'll refer to the cloned feature sets only.

        if ( product.getId().equals( ProductId.ID ) )
        {
            // Only the license's General and Quartz sets are read, and from them only the features
            // copied below. Every other license feature is ignored and the default values stand.
            List<FeatureSet> productFeatureSets = product.getFeatureSet();

            FeatureSet generalProductFeatureSet = findFeatureSetIn( FeatureSetId.GENERAL, productFeatureSets );
            FeatureSet quartzProductFeatureSet = findFeatureSetIn( FeatureSetId.QUARTZ, productFeatureSets );

            // If the defaults contain no General set, neither overlay runs and the license values
            // are dropped.
            FeatureSet targetGeneralFeatureSet = findFeatureSetIn( FeatureSetId.GENERAL, clonedFeatureSets );

            if ( ( generalProductFeatureSet != null ) && ( targetGeneralFeatureSet != null ) )
            {
                // general feature source set -> General
                copyFeature( generalProductFeatureSet, FeatureId.General.OEM, targetGeneralFeatureSet, FeatureId.General.OEM );
                copyFeature( generalProductFeatureSet, FeatureId.General.SOFTWARE_MAINTENANCE_EXPIRY, targetGeneralFeatureSet, FeatureId.General.SOFTWARE_MAINTENANCE_EXPIRY );
            }

            // Runs after the General copy, so when both license sets carry
            // SoftwareMaintenanceExpiry, the Quartz value replaces the General one.
            if ( ( quartzProductFeatureSet != null ) && ( targetGeneralFeatureSet != null ) )
            {
                // quartz feature source set -> General
                copyFeature( quartzProductFeatureSet, FeatureId.General.SOFTWARE_MAINTENANCE_EXPIRY, targetGeneralFeatureSet, FeatureId.General.SOFTWARE_MAINTENANCE_EXPIRY );
            }
        }

        return clonedFeatureSets;
    }

    private void copyFeature( FeatureSet sourceFeatureSet,
                              String sourceFeatureId,
                              FeatureSet targetFeatureSet,
                              String targetFeatureId )
    {
        Feature sourceFeature = findFeatureIn( sourceFeatureSet, sourceFeatureId );
        // A missing source feature leaves the target set untouched, so the default value survives.
        if ( sourceFeature != null )
        {
            Feature targetFeature = ( Feature ) sourceFeature.clone();
            // Renaming the clone would let a source feature land under a different ID, though
            // every call in buildFeatureSets passes the same ID twice.
            targetFeature.setId( targetFeatureId );

            // let's check if the target feature set already contains the required feature
            // and remove it, if it does.
            removeFeature( targetFeatureSet, targetFeatureId );

            // Removing then appending moves the feature to the end of the list, which changes its
            // position in getFeatures and in the printout.
            targetFeatureSet.getFeature().add( targetFeature );
        }
    }

    private boolean removeFeature( FeatureSet featureSet,
                                   String featureId )
    {
        // Removes only the first entry with the ID and reports whether one was found. A second
        // entry with that ID would remain ahead of the appended one, and findFeatureIn would then
        // return it.
        for ( Iterator<Feature> it = featureSet.getFeature().iterator(); it.hasNext(); )
        {
            Feature feature = it.next();
            if ( feature.getId().equals( featureId ) )
            {
                it.remove();

                return true;
            }
        }

        return false;
    }
}
