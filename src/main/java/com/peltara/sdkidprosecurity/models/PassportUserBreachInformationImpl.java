/*
 * Supplies the concrete passport breach type and a Gson TypeAdapter that converts
 * SdkIdProSecurityPassportUserBreachInformation to and from a JSON object with passportNumber,
 * countryCode, matchConfidence and label. The constructor only forwards to
 * PassportUserBreachInformationValue. Reading steps through the object's names, feeds each known
 * non-null value into a builder, then builds the result. Writing emits the four properties in that
 * same order. A String adapter and an Integer adapter are each fetched from Gson on first use and
 * cached in separate volatile fields.
 */
package com.peltara.sdkidprosecurity.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class PassportUserBreachInformationImpl extends PassportUserBreachInformationValue {

    PassportUserBreachInformationImpl(final String passportNumber, final String countryCode, final Integer matchConfidence, final String label) {
        super(passportNumber, countryCode, matchConfidence, label);
    }

    final static class PassportUserBreachInformationTypeAdapter extends TypeAdapter<SdkIdProSecurityPassportUserBreachInformation> {

        private final Gson gson;
        /**
         * Only matchConfidence uses this adapter. It stays null until that property is first read,
         * or written with a non-null value.
         */
        private volatile TypeAdapter<Integer> integerAdapter;
        private volatile TypeAdapter<String> stringAdapter;

        PassportUserBreachInformationTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        public SdkIdProSecurityPassportUserBreachInformation read(final JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null result. nextNull consumes the token so the
            // reader's position stays correct.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            SdkIdProSecurityPassportUserBreachInformation.Builder builder = SdkIdProSecurityPassportUserBreachInformation.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null property value is consumed and skipped without a setter call. A JSON null
                // for matchConfidence therefore leaves the builder exactly as if the property were
                // absent.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "passportNumber": {
                        final TypeAdapter<String> _stringAdapter = this.stringAdapter;
                        final TypeAdapter<String> stringAdapter = (_stringAdapter != null) ? _stringAdapter : (this.stringAdapter = this.gson.getAdapter(String.class));
                        builder.setPassportNumber(stringAdapter.read(jsonReader));
                        break;
                    }
                    case "countryCode": {
                        final TypeAdapter<String> _stringAdapter = this.stringAdapter;
                        final TypeAdapter<String> stringAdapter = (_stringAdapter != null) ? _stringAdapter : (this.stringAdapter = this.gson.getAdapter(String.class));
                        builder.setCountryCode(stringAdapter.read(jsonReader));
                        break;
                    }
                    case "matchConfidence": {
                        // The volatile field is read once into a local. When it is empty, the
                        // adapter is fetched and stored, and a race only means a repeated fetch.
                        final TypeAdapter<Integer> _integerAdapter = this.integerAdapter;
                        final TypeAdapter<Integer> integerAdapter = (_integerAdapter != null) ? _integerAdapter : (this.integerAdapter = this.gson.getAdapter(Integer.class));
                        // Gson's Integer adapter parses the JSON number, so a value of 87 arrives
                        // as Integer 87. A value that is not a whole number fails with an
                        // exception from the adapter.
                        builder.setMatchConfidence(integerAdapter.read(jsonReader));
                        break;
                    }
                    case "label": {
                        final TypeAdapter<String> _stringAdapter = this.stringAdapter;
                        final TypeAdapter<String> stringAdapter = (_stringAdapter != null) ? _stringAdapter : (this.stringAdapter = this.gson.getAdapter(String.class));
                        builder.setLabel(stringAdapter.read(jsonReader));
                        break;
                    }
                    default: {
                        // Names other than the four above are skipped together with their value,
                        // however deeply it is nested.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // build runs after endObject, so the full object has been consumed before the builder
            // is finalised.
            return builder.build();
        }

        public String toString() {
            return "TypeAdapter(SdkIdProSecurityPassportUserBreachInformation)";
        }

        public void write(final JsonWriter jsonWriter, final SdkIdProSecurityPassportUserBreachInformation object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // All four names are written in a fixed order regardless of their values. A null entry
            // appears in the output only if the writer serializes nulls.
            jsonWriter.name("passportNumber");
            if (object.getPassportNumber() == null) {
                jsonWriter.nullValue();
            } else {
                final TypeAdapter<String> _stringAdapter = this.stringAdapter;
                final TypeAdapter<String> stringAdapter = (_stringAdapter != null) ? _stringAdapter : (this.stringAdapter = this.gson.getAdapter(String.class));
                stringAdapter.write(jsonWriter, object.getPassportNumber());
            }
            jsonWriter.name("countryCode");
            if (object.getCountryCode() == null) {
                jsonWriter.nullValue();
            } else {
                final TypeAdapter<String> _stringAdapter = this.stringAdapter;
                final TypeAdapter<String> stringAdapter = (_stringAdapter != null) ? _stringAdapter : (this.stringAdapter = this.gson.getAdapter(String.class));
                stringAdapter.write(jsonWriter, object.getCountryCode());
            }
            jsonWriter.name("matchConfidence");
            // matchConfidence is a boxed Integer, so a missing value is null and is written
            // through nullValue rather than as a number.
            if (object.getMatchConfidence() == null) {
                jsonWriter.nullValue();
            } else {
                final TypeAdapter<Integer> _integerAdapter = this.integerAdapter;
                final TypeAdapter<Integer> integerAdapter = (_integerAdapter != null) ? _integerAdapter : (this.integerAdapter = this.gson.getAdapter(Integer.class));
                integerAdapter.write(jsonWriter, object.getMatchConfidence());
            }
            jsonWriter.name("label");
            if (object.getLabel() == null) {
                jsonWriter.nullValue();
            } else {
                final TypeAdapter<String> _stringAdapter = this.stringAdapter;
                final TypeAdapter<String> stringAdapter = (_stringAdapter != null) ? _stringAdapter : (this.stringAdapter = this.gson.getAdapter(String.class));
                stringAdapter.write(jsonWriter, object.getLabel());
            }
            jsonWriter.endObject();
        }
    }
}
