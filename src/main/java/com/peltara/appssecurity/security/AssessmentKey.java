/*
 * Identifies an assessment by its ignore flag, its list of numeric values and its signer hash, so
 * it can be used as a hash or set key. The name, assessment type and severity are carried along
 * but take no part in equals or hashCode. toString joins all of these into one pipe-separated
 * line.
 */
package com.peltara.appssecurity.security;

import android.text.TextUtils;

import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.security.threatnet.kb.AssessmentType;

import java.util.Arrays;

public final class AssessmentKey {
    public final String name;
    public final boolean ignore;
    public final long[] values;
    public final String signerHash;
    public final AssessmentType assessmentType;
    public final Assessment.Severity severity;

    public AssessmentKey(String name, boolean ignore, long[] values, String signerHash,
            AssessmentType assessmentType, Assessment.Severity severity) {
        this.name = name;
        this.ignore = ignore;
        // The array is cloned so later changes to the caller's array cannot alter this key's
        // equality or hash. A null array throws NullPointerException here, so values is never null
        // once constructed.
        this.values = values.clone();
        // A null signer hash is stored as an empty string, so equals and hashCode can call its
        // methods directly, and null and empty keys compare equal.
        this.signerHash = (signerHash == null ? "" : signerHash);
        this.assessmentType = assessmentType;
        this.severity = severity;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. The hash
        // combines only the same three fields that equals compares.
        int result = (ignore ? 1231 : 1237);
        if (values != null) {
            result = 31 * result + Arrays.hashCode(values);
        }
        result = 31 * result + signerHash.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // Values are compared through their comma-joined decimal text. For example, {1, 2} gives
        // "1,2", so order matters, and two empty arrays both give "".
        if (other instanceof AssessmentKey) {
            AssessmentKey otherKey = (AssessmentKey)other;
            if (otherKey.ignore == ignore) {
                StringBuilder builder = new StringBuilder();
                for (long value : otherKey.values) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append(value);
                }
                String otherValues = builder.toString();
                builder = new StringBuilder();
                for (long value : values) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append(value);
                }
                String myValues = builder.toString();
                if (otherValues.equals(myValues)) {
                    if (otherKey.signerHash.equals(signerHash)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        for (long value : values) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(value);
        }
        String myValues = builder.toString();
        // The rule id is the type's internal name followed directly by the severity value. It is
        // empty when the type is null, and severity must be non-null whenever the type is set.
        String ruleId = assessmentType != null ? assessmentType.getInternalName() + severity.getValue() : "";
        // For example, name "x", ignore true, a non-empty signer hash, values {5, 7} and a null
        // type give "x|Ignore|HasSignerHash|5,7|".
        return name + (ignore ? "|Ignore" : "") + (!TextUtils.isEmpty(signerHash) ? "|HasSignerHash" : "") + "|"
                + myValues
                + "|" + ruleId;
    }
}
