/*
 * Decodes a binary stream of rule records into ExtendedHeuristicRule objects held by this
 * instance. The stream starts with a record count. Each record then carries three varints
 * (idToExtend, currentRuleId and a type code), a data count, and a payload whose form depends on
 * the type: code 1 gives varint integers, code 2 gives length-prefixed UTF-8 strings, and any
 * other code gives UNKNOWN with nothing read. load must run before getRules, which otherwise
 * returns null.
 */
package com.peltara.security.threatnet.policy.v3;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.peltara.utils.ByteUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtendedHeuristicRules {
    public static final Logger logger = LoggerFactory.getLogger(ExtendedHeuristicRules.class);
    /**
     * Null until load runs; each call to load replaces it with a fresh list.
     */
    public ArrayList<ExtendedHeuristicRule> rules;

    public void load(InputStream in) throws IOException {
        int size = readCount(in);
        // Assigned before any record is read, so if a read throws partway, rules keeps the records
        // parsed so far in this call.
        rules = new ArrayList<ExtendedHeuristicRule>();
        for (int i = 0; i < size; i++) {
            // The int casts keep only the low 32 bits of each varint, whereas counts go through
            // readCount's range check.
            int idToExtend = (int) ByteUtils.readVarLong(in);
            int currentRuleId = (int) ByteUtils.readVarLong(in);
            int ruleType = (int) ByteUtils.readVarLong(in);
            ExtendedHeuristicRuleType type;
            switch (ruleType) {
                case 1:
                    type = ExtendedHeuristicRuleType.INT;
                    break;
                case 2:
                    type = ExtendedHeuristicRuleType.STRING;
                    break;
                default:
                    type = ExtendedHeuristicRuleType.UNKNOWN;
            }
            int dataCount = readCount(in);
            // Both lists default to immutable empty lists, and only the one matching the type is
            // replaced, so an INT rule has empty stringData and a STRING rule has empty intData.
            List<Integer> intData = Collections.emptyList();
            List<String> stringData = Collections.emptyList();
            if (dataCount > 0) {
                switch (type) {
                    case INT:
                        List<Integer> intDataActual = new ArrayList<Integer>();
                        for (int j = 0; j < dataCount; j++) {
                            intDataActual.add((int) ByteUtils.readVarLong(in));
                        }
                        intData = intDataActual;
                        break;
                    case STRING:
                        List<String> stringDataActual = new ArrayList<String>();
                        for (int j = 0; j < dataCount; j++) {
                            // Each string is its byte length followed by that many bytes, decoded
                            // as UTF-8; a length of 0 gives an empty string.
                            int lenString = readCount(in);
                            byte[] stringBytes = readBytes(in, lenString);
                            stringDataActual.add(new String(stringBytes, StandardCharsets.UTF_8));
                        }
                        stringData = stringDataActual;
                        break;
                    default:
                        // no data is read for an unknown rule type
                        break;
                }
            }
            // dataCount is stored as declared, so for UNKNOWN it can be nonzero while both lists
            // are empty.
            rules.add(new ExtendedHeuristicRule(idToExtend, currentRuleId, type, dataCount, intData, stringData));
        }
    }

    public List<ExtendedHeuristicRule> getRules() {
        return rules;
    }

    /**
     * Throws IOException for values outside 0..Integer.MAX_VALUE, so the cast below is exact; for
     * example, 2147483648 is rejected rather than wrapped to a negative int.
     */
    private static int readCount(InputStream in) throws IOException {
        long value = ByteUtils.readVarLong(in);
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw new IOException("Invalid count in extended heuristic rules: " + value);
        }
        return (int) value;
    }

    private static byte[] readBytes(InputStream in, int length) throws IOException {
        // The initial capacity is capped at 8192 so that a large declared length does not allocate
        // up front; the buffer grows only as bytes arrive.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] buffer = new byte[8192];
        int remaining = length;
        // read may return fewer bytes than requested, so the loop repeats. A length of 20000 takes
        // at least three reads of at most 8192 bytes each, and reaching the end of the stream
        // first throws EOFException.
        while (remaining > 0) {
            int n = in.read(buffer, 0, Math.min(remaining, buffer.length));
            if (n < 0) {
                throw new EOFException("Unexpected end of extended heuristic rules data");
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * A non-static inner class, so each rule keeps a reference to the ExtendedHeuristicRules that
     * created it.
     */
    public class ExtendedHeuristicRule {
        public final int idToExtend;
        public final int currentRuleId;
        public final ExtendedHeuristicRuleType ruleType;
        public final int dataCount;
        public final List<Integer> intData;
        public final List<String> stringData;

        public ExtendedHeuristicRule(int idToExtend, int currentRuleId, ExtendedHeuristicRuleType ruleType, int dataCount, List intData, List stringData) {
            this.idToExtend = idToExtend;
            this.currentRuleId = currentRuleId;
            this.ruleType = ruleType;
            this.dataCount = dataCount;
            this.intData = intData;
            this.stringData = stringData;
        }

        public int getCurrentRuleId() {
            return currentRuleId;
        }

        public int getDataCount() {
            return dataCount;
        }

        public int getIdToExtend() {
            return idToExtend;
        }

        public List<Integer> getIntData() {
            return intData;
        }

        public ExtendedHeuristicRuleType getRuleType() {
            return ruleType;
        }

        public List<String> getStringData() {
            return stringData;
        }

        @Override
        public String toString() {
            // Joins the list that matches the type, with a comma after each item; for example, INT
            // data 3 and 7 gives "3,7,", while UNKNOWN gives a fixed text.
            StringBuilder stringBuilder = new StringBuilder();
            switch (ruleType) {
                case STRING: {
                    for (String string : stringData) {
                        stringBuilder.append(string).append(",");
                    }
                    break;
                }
                case INT: {
                    for (Integer integer : intData) {
                        stringBuilder.append(integer.intValue()).append(",");
                    }
                    break;
                }
                default: {
                    stringBuilder.append("Unknown rule type");
                    break;
                }
            }
            return "ExtendedHeuristicRule{" +
                    "idToExtend=" + idToExtend +
                    ", currentRuleId=" + currentRuleId +
                    ", ruleType=" + ruleType +
                    ", dataCount=" + dataCount +
                    ", dataList=" + stringBuilder.toString() +
                    '}';
        }
    }
}
