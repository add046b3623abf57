package com.peltara.sdkidprosecurity.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SdkIdProSecurityPhoneInformation extends $AutoValue_SdkIdProSecurityPhoneInformation {

    AutoValue_SdkIdProSecurityPhoneInformation(String phoneNumber, String countryCode, String userInformationGUID, String label) {
        super(phoneNumber, countryCode, userInformationGUID, label);
    }

    /**
     * Reads and writes a phone entry as a JSON object with the keys phoneNumber, countryCode,
     * userInformationGUID and label.
     */
    static final class GsonTypeAdapter extends TypeAdapter<SdkIdProSecurityPhoneInformation> {
        private final TypeAdapter<String> stringAdapter;

        GsonTypeAdapter(Gson gson) {
            this.stringAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter out, SdkIdProSecurityPhoneInformation value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("phoneNumber");
            stringAdapter.write(out, value.getPhoneNumber());
            out.name("countryCode");
            stringAdapter.write(out, value.getCountryCode());
            out.name("userInformationGUID");
            stringAdapter.write(out, value.getUserInformationGUID());
            out.name("label");
            stringAdapter.write(out, value.getLabel());
            out.endObject();
        }

        @Override
        public SdkIdProSecurityPhoneInformation read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            SdkIdProSecurityPhoneInformation.Builder builder = SdkIdProSecurityPhoneInformation.builder();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (name) {
                    case "phoneNumber":
                        builder.setPhoneNumber(stringAdapter.read(in));
                        break;
                    case "countryCode":
                        builder.setCountryCode(stringAdapter.read(in));
                        break;
                    case "userInformationGUID":
                        builder.setUserInformationGUID(stringAdapter.read(in));
                        break;
                    case "label":
                        builder.setLabel(stringAdapter.read(in));
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return builder.build();
        }
    }
}
