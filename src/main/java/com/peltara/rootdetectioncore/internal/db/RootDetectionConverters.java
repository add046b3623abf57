/*
 * Static converters between the in-memory fields of a root detection threat and the plain values
 * kept in its table. Response kind and firmware classification become ints, the firmware context
 * becomes a protobuf byte array, and the category becomes its enum name. Each read-side method is
 * paired with a write-side method.
 */
package com.peltara.rootdetectioncore.internal.db;

import com.peltara.bluffdale.enums.AnomalousFirmwareClassification;
import com.peltara.bluffdale.messages.security.AnomalousFirmwareEvent;
import com.peltara.rootdetectioncore.RootDetectionStatus;
import com.peltara.security.threatnet.kb.ResponseKind;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.squareup.wire.Wire;

import java.io.IOException;

public class RootDetectionConverters {
    private static Logger logger = LoggerFactory.getLogger(RootDetectionConverters.class);

    public static ResponseKind toResponseKind(int responseKind) {
        return ResponseKind.create(responseKind);
    }

    public static int responseKindToId(ResponseKind responseKind) {
        return responseKind.getID();
    }

    /**
     * Only codes 1 and 2 are recognised, and any other int falls back to UNKNOWN. For example, 2
     * gives ACCESS_CONTROL_VIOLATION, while 0 or 7 give ANOMALOUS_FIRMWARE_CLASSIFICATION_UNKNOWN.
     */
    public static AnomalousFirmwareClassification toClassification(int classification) {
        AnomalousFirmwareClassification result = AnomalousFirmwareClassification.ANOMALOUS_FIRMWARE_CLASSIFICATION_UNKNOWN;
        switch (classification) {
            case 1: {
                result = AnomalousFirmwareClassification.JAILBREAK;
                break;
            }
            case 2: {
                result = AnomalousFirmwareClassification.ACCESS_CONTROL_VIOLATION;
                break;
            }
        }
        return result;
    }

    public static int classificationToValue(AnomalousFirmwareClassification classification) {
        return classification.getValue();
    }

    /**
     * A blob that cannot be parsed is logged and replaced by an empty Context built from defaults,
     * so a bad column value does not raise an exception to the reader.
     */
    public static AnomalousFirmwareEvent.Context parseFirmwareContext(byte[] firmwareContext) {
        Wire serializer = new Wire();
        try {
            return serializer.parseFrom(firmwareContext, AnomalousFirmwareEvent.Context.class);
        } catch (IOException e) {
            logger.error("[root-detection] Fail to deserialize AnomalousFirmwareEvent.Context");
        }
        return new AnomalousFirmwareEvent.Context.Builder().build();
    }

    public static byte[] serializeFirmwareContext(AnomalousFirmwareEvent.Context context) {
       return context.toByteArray();
    }

    /**
     * Enum valueOf needs the exact constant name: an unknown string throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static RootDetectionStatus.Category parseCategory(String category) {
        return RootDetectionStatus.Category.valueOf(category);
    }

    public static String categoryToString(RootDetectionStatus.Category category) {
        return category.toString();
    }
}
