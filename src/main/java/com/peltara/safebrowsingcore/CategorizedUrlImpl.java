/*
 * Serializes CategorizedUrl objects to and from JSON objects with Gson, one key per property.
 * CategorizedUrlImpl only forwards its constructor to CategorizedUrlValue, which does the null
 * checks and storage, and is the concrete class the value builder creates. The adapter's read
 * walks the object's keys into a CategorizedUrl.Builder and calls build at the end, so the
 * builder's required-property checks decide whether the input is accepted. Its write emits all ten
 * keys in a fixed order. Both directions share per-type Gson adapters that are fetched on first
 * use and kept in volatile fields.
 */
package com.peltara.safebrowsingcore;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltara.bluffdale.messages.safe_browsing.URLDeviceResponse;
import com.peltara.bluffdale.messages.safe_browsing.URLReportingReason;

import java.io.IOException;
import java.util.List;

final class CategorizedUrlImpl extends CategorizedUrlValue {
  CategorizedUrlImpl(
      String url,
      long timestamp,
      String eventGuid,
      URLDeviceResponse response,
      URLReportingReason reason,
      List<Long> categories,
      String policyGuid,
      String userAgent,
      Long endUserNotificationTimeout,
      boolean cascading) {
    // A null url or response makes the superclass constructor throw NullPointerException; every
    // other argument is stored as passed.
    super(url, timestamp, eventGuid, response, reason, categories, policyGuid, userAgent, endUserNotificationTimeout, cascading);
  }

  /**
   * Holds the Gson instance and looks up each delegate adapter only when first needed, then reuses
   * it; a single String adapter serves url, eventGuid, policyGuid and userAgent.
   */
  static final class CategorizedUrlTypeAdapter extends TypeAdapter<CategorizedUrl> {

    private final Gson gson;
    /**
     * Volatile so an adapter stored by one thread is visible to others; if threads race on first
     * use, each may look the adapter up and store it, and any of the stored values is then used.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> timestampAdapter;
    private volatile TypeAdapter<URLDeviceResponse> responseAdapter;
    private volatile TypeAdapter<URLReportingReason> reasonAdapter;
    private volatile TypeAdapter<List<Long>> categoriesAdapter;
    private volatile TypeAdapter<Long> endUserNotificationTimeoutAdapter;
    private volatile TypeAdapter<Boolean> cascadingAdapter;

    CategorizedUrlTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public CategorizedUrl read(JsonReader jsonReader) throws IOException {
      // A JSON null at the top level yields a null CategorizedUrl, consuming the token so the
      // reader stays positioned correctly.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // CategorizedUrl.builder() presets cascading to false, so an object without a cascading key
      // still builds.
      CategorizedUrl.Builder builder = CategorizedUrl.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member value is consumed and ignored, leaving that builder property unset; a null
        // url, timestamp or response therefore acts like a missing key and makes build throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "url": {
            // The field is read once into a local so the null test and the use see the same
            // reference even if another thread stores a value meanwhile.
            TypeAdapter<String> _stringAdapter = this.stringAdapter;
            if (_stringAdapter == null) {
              _stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = _stringAdapter;
            }
            String url = _stringAdapter.read(jsonReader);
            builder.url(url);
            continue;
          }
          case "timestamp": {
            TypeAdapter<Long> _timestampAdapter = this.timestampAdapter;
            if (_timestampAdapter == null) {
              _timestampAdapter = gson.getAdapter(Long.class);
              this.timestampAdapter = _timestampAdapter;
            }
            Long timestamp = _timestampAdapter.read(jsonReader);
            // The Long is unboxed into the builder's long setter; the null check above means it
            // cannot be null here.
            builder.timestamp(timestamp);
            continue;
          }
          case "eventGuid": {
            TypeAdapter<String> _stringAdapter = this.stringAdapter;
            if (_stringAdapter == null) {
              _stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = _stringAdapter;
            }
            String eventGuid = _stringAdapter.read(jsonReader);
            builder.eventGuid(eventGuid);
            continue;
          }
          case "response": {
            TypeAdapter<URLDeviceResponse> _responseAdapter = this.responseAdapter;
            if (_responseAdapter == null) {
              _responseAdapter = gson.getAdapter(URLDeviceResponse.class);
              this.responseAdapter = _responseAdapter;
            }
            URLDeviceResponse response = _responseAdapter.read(jsonReader);
            builder.response(response);
            continue;
          }
          case "reason": {
            TypeAdapter<URLReportingReason> _reasonAdapter = this.reasonAdapter;
            if (_reasonAdapter == null) {
              _reasonAdapter = gson.getAdapter(URLReportingReason.class);
              this.reasonAdapter = _reasonAdapter;
            }
            URLReportingReason reason = _reasonAdapter.read(jsonReader);
            builder.reason(reason);
            continue;
          }
          case "categories": {
            TypeAdapter<List<Long>> _categoriesAdapter = this.categoriesAdapter;
            if (_categoriesAdapter == null) {
              // The parameterized token makes Gson read the list elements as Long; the raw cast of
              // its result is why the method suppresses unchecked and rawtypes warnings.
              _categoriesAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
              this.categoriesAdapter = _categoriesAdapter;
            }
            List<Long> categories = _categoriesAdapter.read(jsonReader);
            builder.categories(categories);
            continue;
          }
          case "policyGuid": {
            TypeAdapter<String> _stringAdapter = this.stringAdapter;
            if (_stringAdapter == null) {
              _stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = _stringAdapter;
            }
            String policyGuid = _stringAdapter.read(jsonReader);
            builder.policyGuid(policyGuid);
            continue;
          }
          case "userAgent": {
            TypeAdapter<String> _stringAdapter = this.stringAdapter;
            if (_stringAdapter == null) {
              _stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = _stringAdapter;
            }
            String userAgent = _stringAdapter.read(jsonReader);
            builder.userAgent(userAgent);
            continue;
          }
          case "endUserNotificationTimeout": {
            TypeAdapter<Long> _endUserNotificationTimeoutAdapter = this.endUserNotificationTimeoutAdapter;
            if (_endUserNotificationTimeoutAdapter == null) {
              _endUserNotificationTimeoutAdapter = gson.getAdapter(Long.class);
              this.endUserNotificationTimeoutAdapter = _endUserNotificationTimeoutAdapter;
            }
            Long endUserNotificationTimeout = _endUserNotificationTimeoutAdapter.read(jsonReader);
            builder.endUserNotificationTimeout(endUserNotificationTimeout);
            continue;
          }
          case "cascading": {
            TypeAdapter<Boolean> _cascadingAdapter = this.cascadingAdapter;
            if (_cascadingAdapter == null) {
              _cascadingAdapter = gson.getAdapter(Boolean.class);
              this.cascadingAdapter = _cascadingAdapter;
            }
            Boolean cascading = _cascadingAdapter.read(jsonReader);
            // A present value overrides the false preset; it cannot be null because null values
            // were skipped above.
            builder.cascading(cascading);
            continue;
          }
          default: {
            // Values under unknown keys are skipped whole, including nested objects or arrays, so
            // extra fields do not stop reading; the loop then moves to the next name.
            jsonReader.skipValue();
          }
        }
      }
      // build throws IllegalStateException if url, timestamp or response never arrived; for input
      // {"url":"x"} the message is "Missing required properties: timestamp response".
      jsonReader.endObject();
      return builder.build();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter jsonWriter, CategorizedUrl object) throws IOException {
      // A null object is written as JSON null rather than an empty object, matching the null case
      // in read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is written in the order url, timestamp, eventGuid, response, reason, categories,
      // policyGuid, userAgent, endUserNotificationTimeout, cascading; a null getter result is
      // written as an explicit null without calling the delegate.
      jsonWriter.beginObject();
      jsonWriter.name("url");
      if (object.getUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> _stringAdapter = this.stringAdapter;
        if (_stringAdapter == null) {
          _stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = _stringAdapter;
        }
        _stringAdapter.write(jsonWriter, object.getUrl());
      }
      jsonWriter.name("timestamp");
      TypeAdapter<Long> _timestampAdapter = this.timestampAdapter;
      if (_timestampAdapter == null) {
        _timestampAdapter = gson.getAdapter(Long.class);
        this.timestampAdapter = _timestampAdapter;
      }
      // timestamp and cascading are primitives on CategorizedUrl, so they are boxed and written
      // without a null check.
      _timestampAdapter.write(jsonWriter, object.getTimestamp());
      jsonWriter.name("eventGuid");
      if (object.getEventGuid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> _stringAdapter = this.stringAdapter;
        if (_stringAdapter == null) {
          _stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = _stringAdapter;
        }
        _stringAdapter.write(jsonWriter, object.getEventGuid());
      }
      jsonWriter.name("response");
      if (object.getResponse() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<URLDeviceResponse> _responseAdapter = this.responseAdapter;
        if (_responseAdapter == null) {
          _responseAdapter = gson.getAdapter(URLDeviceResponse.class);
          this.responseAdapter = _responseAdapter;
        }
        _responseAdapter.write(jsonWriter, object.getResponse());
      }
      jsonWriter.name("reason");
      if (object.getReason() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<URLReportingReason> _reasonAdapter = this.reasonAdapter;
        if (_reasonAdapter == null) {
          _reasonAdapter = gson.getAdapter(URLReportingReason.class);
          this.reasonAdapter = _reasonAdapter;
        }
        _reasonAdapter.write(jsonWriter, object.getReason());
      }
      jsonWriter.name("categories");
      if (object.getCategories() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Long>> _categoriesAdapter = this.categoriesAdapter;
        if (_categoriesAdapter == null) {
          // Uses the same parameterized adapter and raw cast as read, so both directions treat
          // categories as a list of Long.
          _categoriesAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Long.class));
          this.categoriesAdapter = _categoriesAdapter;
        }
        _categoriesAdapter.write(jsonWriter, object.getCategories());
      }
      jsonWriter.name("policyGuid");
      if (object.getPolicyGuid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> _stringAdapter = this.stringAdapter;
        if (_stringAdapter == null) {
          _stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = _stringAdapter;
        }
        _stringAdapter.write(jsonWriter, object.getPolicyGuid());
      }
      jsonWriter.name("userAgent");
      if (object.getUserAgent() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> _stringAdapter = this.stringAdapter;
        if (_stringAdapter == null) {
          _stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = _stringAdapter;
        }
        _stringAdapter.write(jsonWriter, object.getUserAgent());
      }
      jsonWriter.name("endUserNotificationTimeout");
      if (object.getEndUserNotificationTimeout() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> _endUserNotificationTimeoutAdapter = this.endUserNotificationTimeoutAdapter;
        if (_endUserNotificationTimeoutAdapter == null) {
          _endUserNotificationTimeoutAdapter = gson.getAdapter(Long.class);
          this.endUserNotificationTimeoutAdapter = _endUserNotificationTimeoutAdapter;
        }
        _endUserNotificationTimeoutAdapter.write(jsonWriter, object.getEndUserNotificationTimeout());
      }
      jsonWriter.name("cascading");
      TypeAdapter<Boolean> _cascadingAdapter = this.cascadingAdapter;
      if (_cascadingAdapter == null) {
        _cascadingAdapter = gson.getAdapter(Boolean.class);
        this.cascadingAdapter = _cascadingAdapter;
      }
      _cascadingAdapter.write(jsonWriter, object.isCascading());
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Fixed text; it shows neither the Gson instance nor the cached adapters.
      return "TypeAdapter(" + "CategorizedUrl" + ")";
    }
  }
}
