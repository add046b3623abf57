/*
 * Supplies the concrete passport information type and a Gson TypeAdapter that converts
 * SdkIdProSecurityPassportInformation to and from a JSON object with four string properties. The
 * constructor only forwards its arguments to PassportInformationValue. Reading walks the object's
 * names and feeds each known non-null value into a builder from
 * SdkIdProSecurityPassportInformation.builder(), then builds the result at the end. Writing emits
 * the four properties in a fixed order. Both directions share one lazily fetched String adapter
 * held in a volatile field.
 */
package com.peltara.sdkidprosecurity.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class PassportInformationImpl extends PassportInformationValue {

    PassportInformationImpl(final String passportNumber, final String countryCode, final String userInformationGUID, final String label) {
        super(passportNumber, countryCode, userInformationGUID, label);
    }

    final static class PassportInformationTypeAdapter extends TypeAdapter<SdkIdProSecurityPassportInformation> {

        private final Gson gson;
        /**
         * The adapter is fetched from gson on first use rather than in the constructor. Volatile
         * makes a stored adapter visible to other threads. Two threads racing on first use simply
         * both fetch it and store one.
         */
        private volatile TypeAdapter<String> stringAdapter;

        PassportInformationTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        public SdkIdProSecurityPassportInformation read(final JsonReader jsonReader) throws IOException {
            // A JSON null at the top level becomes a null result rather than an empty object.
            // nextNull consumes the token so the reader stays in step.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            SdkIdProSecurityPassportInformation.Builder builder = SdkIdProSecurityPassportInformation.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A property with a null value is consumed and skipped, so its setter is never
                // called and the builder keeps its unset state. {"label": null} therefore reads
                // the same as an object without label.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "passportNumber": {
                        // Copying the volatile field to a local reads it once. If it was still
                        // null, the adapter is fetched and cached for later properties.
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
                    case "userInformationGUID": {
                        final TypeAdapter<String> _stringAdapter = this.stringAdapter;
                        final TypeAdapter<String> stringAdapter = (_stringAdapter != null) ? _stringAdapter : (this.stringAdapter = this.gson.getAdapter(String.class));
                        builder.setUserInformationGUID(stringAdapter.read(jsonReader));
                        break;
                    }
                    case "label": {
                        final TypeAdapter<String> _stringAdapter = this.stringAdapter;
                        final TypeAdapter<String> stringAdapter = (_stringAdapter != null) ? _stringAdapter : (this.stringAdapter = this.gson.getAdapter(String.class));
                        builder.setLabel(stringAdapter.read(jsonReader));
                        break;
                    }
                    default: {
                        // Unknown property names are skipped together with their whole value,
                        // nested objects included, so extra fields in the input do not break
                        // parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The builder is built only after endObject, so the reader has consumed the entire
            // object whether or not build then succeeds.
            return builder.build();
        }

        public String toString() {
            return "TypeAdapter(SdkIdProSecurityPassportInformation)";
        }

        public void write(final JsonWriter jsonWriter, final SdkIdProSecurityPassportInformation object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Every property name is written even when its value is null. Whether the name and
            // null then appear in the output depends on the JsonWriter's serializeNulls setting.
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
            jsonWriter.name("userInformationGUID");
            if (object.getUserInformationGUID() == null) {
                jsonWriter.nullValue();
            } else {
                final TypeAdapter<String> _stringAdapter = this.stringAdapter;
                final TypeAdapter<String> stringAdapter = (_stringAdapter != null) ? _stringAdapter : (this.stringAdapter = this.gson.getAdapter(String.class));
                stringAdapter.write(jsonWriter, object.getUserInformationGUID());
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
