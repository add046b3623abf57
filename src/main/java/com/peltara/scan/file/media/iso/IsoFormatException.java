package com.peltara.scan.file.media.iso;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An anomaly found in one box. It extends IOException, so a catch of IOException also takes it
 * unless it is caught first.
 */
public final class IsoFormatException extends IOException {
    public static final Logger LOG = LoggerFactory.getLogger(IsoFormatException.class);

    final static public int BOX_DATA_SIZE_ENTRY_COUNT_OVERFLOW = 1; // The number of entries in the box exceeds the box's size.
    final static public int ESDS_BOX_MALFORMED                 = 2; // The esds has overlapping or invalid descriptor length.
    final static public int BOX_SIZE_OVERFLOW                  = 3; // The summed tx3g box sizes leave the 32 bit range.
    final static public int BOX_DATA_SIZE_OVERFLOW             = 4; // A box payload size reaches the 32 bit size limit.
    final static public int BOX_DATA_SIZE_INSUFFICIENT         = 5; // A box payload is smaller than the minimum size of its type.
    final static public int ID32_BOX_FRAME_SIZE_OVERFLOW       = 6; // An embedded ID3 frame in an ID32 box is malformed.


    /**
     * One of the six constants below; any other value makes getMessage throw.
     */
    final public int    errorCode;
    final public long   offset;
    final public IsoBox box;

    @Override
    final public String getMessage() {
        StringBuffer buffer = new StringBuffer("[");
        buffer.append(IsoErrorCodes.getErrorName(errorCode));
        buffer.append(", id=").append(IsoErrorCodes.getErrorCode(errorCode));
        if (null != box) {
            buffer.append(", fourcc=").append(box.type.name());
        }
        buffer.append(", offset=").append(offset);
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * The box must not be null, since its offset is read here.
     */
    public IsoFormatException(int errorCode, IsoBox box) {
        this.errorCode = errorCode;
        this.offset    = box.getOffset();
        this.box       = box;
    }
}
