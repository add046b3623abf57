/*
 * Converts the name of a Hosted Core breach asset type into the SDK's own breach asset enum in a
 * single static call. The string is first resolved to a BreachAssetType constant by exact name. A
 * switch then picks the matching SDK constant. A name that matches no constant yields UNKNOWN, and
 * so does a constant with no SDK counterpart.
 */
package com.peltara.sdkidprosecurity.internal.parsers;

import com.peltara.identityprotectionhostedcore.breach.BreachAssetType;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBreachAsset;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Maps Hosted Core library BreachAssetTypes to the SDK-safe breach asset enum.
 */
public class BreachAssetTypeParser {

    public static final Logger logger = LoggerFactory.getLogger(BreachAssetTypeParser.class);

    /**
     * Parses a Hosted Core asset type name into an SDK-safe breach asset.
     * @param assetType The Hosted Core asset type name
     * @return An SDK-safe breach asset, UNKNOWN for unrecognized or unmapped types
     */
    public static SdkIdProSecurityBreachAsset parseAssetType(String assetType) {

        // Declared outside the try so the resolved constant is still in scope for the switch
        // below.
        BreachAssetType breachAssetType;
        try {
            // Enum.valueOf matches the exact, case-sensitive constant name:
            // "BreachedAssetTypeEmailAddress" resolves, while "breachedAssetTypeEmailAddress" or
            // "EMAIL_ADDRESS" throws IllegalArgumentException. A null name throws
            // NullPointerException instead, which this catch does not handle, so callers must pass
            // a non-null string.
            breachAssetType = BreachAssetType.valueOf(assetType);
        } catch (IllegalArgumentException e) {
            // An unrecognized name becomes UNKNOWN rather than an exception, so callers never have
            // to handle a parse failure for a non-null input.
            return SdkIdProSecurityBreachAsset.UNKNOWN;
        }

        // Each mapped case returns directly, so no mapped case falls through into another; the
        // only shared branch is the UNKNOWN group at the end.
        switch (breachAssetType) {
            case BreachedAssetTypeEmailAddress:
                return SdkIdProSecurityBreachAsset.EMAIL_ADDRESS;
            case BreachedAssetTypePhoneNumber:
                return SdkIdProSecurityBreachAsset.PHONE_NUMBER;
            // SDK names do not always echo the Hosted Core names: MedicalInfo becomes MEDICAL_ID
            // and MedicalProvider becomes HEALTH_PROVIDER, so go by the case label, not by similar
            // wording.
            case BreachedAssetTypeMedicalInfo:
                return SdkIdProSecurityBreachAsset.MEDICAL_ID;
            case BreachedAssetTypeMedicalProvider:
                return SdkIdProSecurityBreachAsset.HEALTH_PROVIDER;
            case BreachedAssetTypeNationalInfo:
                return SdkIdProSecurityBreachAsset.NATIONAL_ID_NUMBER;
            case BreachedAssetTypeCreditCardNumber:
                return SdkIdProSecurityBreachAsset.CC_NUMBER;
            case BreachedAssetTypeDriversLicense:
                return SdkIdProSecurityBreachAsset.DRIVERS_LICENSE;
            case BreachedAssetTypeBankInfo:
                return SdkIdProSecurityBreachAsset.BANK_ACCOUNT;
            // Passport country and passport info stay separate SDK values, and PassportInfo maps
            // to PASSPORT_NUMBER rather than to a general passport value.
            case BreachedAssetTypePassportCountry:
                return SdkIdProSecurityBreachAsset.PASSPORT_COUNTRY;
            case BreachedAssetTypePassportInfo:
                return SdkIdProSecurityBreachAsset.PASSPORT_NUMBER;
            // Each social media type maps one-to-one onto its own SDK constant; a network gets its
            // own value only when it has both a case here and a matching constant in
            // SdkIdProSecurityBreachAsset, otherwise it ends in UNKNOWN.
            case BreachedAssetTypeSocialMediaAim:
                return SdkIdProSecurityBreachAsset.AIM;
            case BreachedAssetTypeSocialMediaAboutMe:
                return SdkIdProSecurityBreachAsset.ABOUT_ME;
            case BreachedAssetTypeSocialMediaAngelList:
                return SdkIdProSecurityBreachAsset.ANGEL_LIST;
            case BreachedAssetTypeSocialMediaBeHance:
                return SdkIdProSecurityBreachAsset.BEHANCE;
            case BreachedAssetTypeSocialMediaCrunchbase:
                return SdkIdProSecurityBreachAsset.CRUNCHBASE;
            case BreachedAssetTypeSocialMediaDribble:
                return SdkIdProSecurityBreachAsset.DRIBBLE;
            case BreachedAssetTypeSocialMediaFacebook:
                return SdkIdProSecurityBreachAsset.FACEBOOK;
            case BreachedAssetTypeSocialMediaFlickr:
                return SdkIdProSecurityBreachAsset.FLICKR;
            case BreachedAssetTypeSocialMediaFourSquare:
                return SdkIdProSecurityBreachAsset.FOUR_SQUARE;
            case BreachedAssetTypeSocialMediaGitHub:
                return SdkIdProSecurityBreachAsset.GITHUB;
            case BreachedAssetTypeSocialMediaGitLab:
                return SdkIdProSecurityBreachAsset.GITLAB;
            case BreachedAssetTypeSocialMediaGravatar:
                return SdkIdProSecurityBreachAsset.GRAVATAR;
            case BreachedAssetTypeSocialMediaGoogle:
                return SdkIdProSecurityBreachAsset.GOOGLE;
            case BreachedAssetTypeSocialMediaIcq:
                return SdkIdProSecurityBreachAsset.ICQ;
            case BreachedAssetTypeSocialMediaIndeed:
                return SdkIdProSecurityBreachAsset.INDEED;
            case BreachedAssetTypeSocialMediaInstagram:
                return SdkIdProSecurityBreachAsset.INSTAGRAM;
            case BreachedAssetTypeSocialMediaKlout:
                return SdkIdProSecurityBreachAsset.KLOUT;
            case BreachedAssetTypeSocialMediaLinkedin:
                return SdkIdProSecurityBreachAsset.LINKEDIN;
            case BreachedAssetTypeSocialMediaMedium:
                return SdkIdProSecurityBreachAsset.MEDIUM;
            case BreachedAssetTypeSocialMediaMsn:
                return SdkIdProSecurityBreachAsset.MSN;
            case BreachedAssetTypeSocialMediaMyspace:
                return SdkIdProSecurityBreachAsset.MYSPACE;
            case BreachedAssetTypeSocialMediaPinterest:
                return SdkIdProSecurityBreachAsset.PINTEREST;
            case BreachedAssetTypeSocialMediaQuora:
                return SdkIdProSecurityBreachAsset.QUORA;
            case BreachedAssetTypeSocialMediaReddit:
                return SdkIdProSecurityBreachAsset.REDDIT;
            case BreachedAssetTypeSocialMediaSkype:
                return SdkIdProSecurityBreachAsset.SKYPE;
            case BreachedAssetTypeSocialMediaSoundCloud:
                return SdkIdProSecurityBreachAsset.SOUND_CLOUD;
            case BreachedAssetTypeSocialMediaStackOverflow:
                return SdkIdProSecurityBreachAsset.STACK_OVERFLOW;
            case BreachedAssetTypeSocialMediaSteam:
                return SdkIdProSecurityBreachAsset.STEAM;
            case BreachedAssetTypeSocialMediaTelegram:
                return SdkIdProSecurityBreachAsset.TELEGRAM;
            case BreachedAssetTypeSocialMediaTwitter:
                return SdkIdProSecurityBreachAsset.TWITTER;
            case BreachedAssetTypeSocialMediaVimeo:
                return SdkIdProSecurityBreachAsset.VIMEO;
            case BreachedAssetTypeSocialMediaWordpress:
                return SdkIdProSecurityBreachAsset.WORDPRESS;
            case BreachedAssetTypeSocialMediaXing:
                return SdkIdProSecurityBreachAsset.XING;
            case BreachedAssetTypeSocialMediaYahoo:
                return SdkIdProSecurityBreachAsset.YAHOO;
            case BreachedAssetTypeSocialMediaYouTube:
                return SdkIdProSecurityBreachAsset.YOUTUBE;
            case BreachedAssetTypeUsername:
                return SdkIdProSecurityBreachAsset.USER_ACCOUNT_NAME;
            // Hashed and plaintext passwords stay distinct: Password yields PASSWORD and
            // PasswordPlaintext yields PASSWORD_PLAIN_TEXT.
            case BreachedAssetTypePassword:
                return SdkIdProSecurityBreachAsset.PASSWORD;
            case BreachedAssetTypePasswordPlaintext:
                return SdkIdProSecurityBreachAsset.PASSWORD_PLAIN_TEXT;
            // Only the first address line is mapped; Address2 sits in the UNKNOWN group below.
            case BreachedAssetTypeAddress1:
                return SdkIdProSecurityBreachAsset.ADDRESS;
            case BreachedAssetTypeCity:
                return SdkIdProSecurityBreachAsset.CITY;
            case BreachedAssetTypePostalCode:
                return SdkIdProSecurityBreachAsset.POSTAL_CODE;
            // Card BIN, security code and expiration each get their own SDK value, while
            // CreditCardLastFour is in the UNKNOWN group.
            case BreachedAssetTypeCreditCardBin:
                return SdkIdProSecurityBreachAsset.CREDIT_CARD_BIN;
            case BreachedAssetTypeCreditCardCode:
                return SdkIdProSecurityBreachAsset.CREDIT_CARD_CODE;
            case BreachedAssetTypeCreditCardExpiration:
                return SdkIdProSecurityBreachAsset.CREDIT_CARD_EXPIRATION;
            case BreachedAssetTypePassportExpDate:
                return SdkIdProSecurityBreachAsset.PASSPORT_EXPIRATION_DATE;
            case BreachedAssetTypePassportIssueDate:
                return SdkIdProSecurityBreachAsset.PASSPORT_ISSUE_DATE;
            case BreachedAssetTypeDateOfBirth:
                return SdkIdProSecurityBreachAsset.DATE_OF_BIRTH;
            case BreachedAssetTypeState:
                return SdkIdProSecurityBreachAsset.STATE;
            case BreachedAssetTypeFirstName:
                return SdkIdProSecurityBreachAsset.FIRST_NAME;
            case BreachedAssetTypeLastName:
                return SdkIdProSecurityBreachAsset.LAST_NAME;
            case BreachedAssetTypeMiddleName:
                return SdkIdProSecurityBreachAsset.MIDDLE_NAME;
            // Naming these constants changes nothing at runtime: they fall through to default and
            // return UNKNOWN exactly as an unlisted constant would. To give one of them a mapping,
            // move it above with its own return.
            case BreachedAssetTypeEmailDomain:
            case BreachedAssetUnknown:
            case BreachedAssetTypeCountryCode:
            case BreachedAssetTypeDomain:
            case BreachedAssetTypeSeverity:
            case BreachedAssetTypePasswordType:
            case BreachedAssetTypeAddress2:
            case BreachedAssetTypeCreditCardLastFour:
            case BreachedAssetTypeCompanyName:
            case BreachedAssetTypeCompanyWebsite:
            case BreachedAssetTypeAccountNickname:
            case BreachedAssetTypeAccountSecret:
            case BreachedAssetTypeAccountSecretQuestion:
            // Also covers any BreachAssetType constant not named in this switch, so every resolved
            // constant produces a value.
            default:
                return SdkIdProSecurityBreachAsset.UNKNOWN;
        }
    }
}
