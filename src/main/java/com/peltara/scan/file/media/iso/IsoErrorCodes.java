package com.peltara.scan.file.media.iso;

/**
 * Maps the ISO format error codes to assessment ids and names.
 */
public final class IsoErrorCodes {

    /**
     * Generates an impact error code for iso-format exceptions.
     */
    public static int getErrorCode(int codes) {
        // Assessment ids for the six IsoFormatException codes.
        switch (codes) {
            case IsoFormatException.BOX_DATA_SIZE_ENTRY_COUNT_OVERFLOW: return 3972;
            case IsoFormatException.ESDS_BOX_MALFORMED:                 return 3973;
            case IsoFormatException.BOX_SIZE_OVERFLOW:                  return 3974;
            case IsoFormatException.BOX_DATA_SIZE_OVERFLOW:             return 3975;
            case IsoFormatException.BOX_DATA_SIZE_INSUFFICIENT:         return 3976;
            case IsoFormatException.ID32_BOX_FRAME_SIZE_OVERFLOW:       return 4160;
        }
        // throw null raises a NullPointerException, so any code outside the six constants fails
        // here.
        throw null; // unmapped error code
    }

    /**
     * Returns the name of an iso-format error code.
     */
    public static String getErrorName(int codes) {
        // Must list the same codes as getErrorCode, since getMessage calls both.
        switch (codes) {
            case IsoFormatException.BOX_DATA_SIZE_ENTRY_COUNT_OVERFLOW: return "BOX_DATA_SIZE_ENTRY_COUNT_OVERFLOW";
            case IsoFormatException.ESDS_BOX_MALFORMED:                 return "ESDS_BOX_MALFORMED";
            case IsoFormatException.BOX_SIZE_OVERFLOW:                  return "BOX_SIZE_OVERFLOW";
            case IsoFormatException.BOX_DATA_SIZE_OVERFLOW:             return "BOX_DATA_SIZE_OVERFLOW";
            case IsoFormatException.BOX_DATA_SIZE_INSUFFICIENT:         return "BOX_DATA_SIZE_INSUFFICIENT";
            case IsoFormatException.ID32_BOX_FRAME_SIZE_OVERFLOW:       return "ID32_BOX_FRAME_SIZE_OVERFLOW";
        }
        // Raises a NullPointerException for any code outside the six constants.
        throw null; // unmapped error code
    }
}
