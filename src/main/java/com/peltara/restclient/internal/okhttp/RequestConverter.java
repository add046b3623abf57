/*
 * Converts a library request into an OkHttp request by joining the base URL and path, parsing the
 * result, attaching a form or raw body for body-carrying methods and then copying headers. A null
 * base URL or an unparsable URL is reported as LookoutRestException rather than as an OkHttp
 * error.
 */
package com.peltara.restclient.internal.okhttp;

import com.peltara.androidcommons.util.Immutable;
import com.peltara.restclient.HttpMethod;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.LookoutRestRequest;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

public final class RequestConverter {
  /**
   * Only these methods get a request body; any other method, such as GET, is passed to OkHttp with
   * a null body.
   */
  public static final List<HttpMethod> bodyMethods = Immutable.newList(new HttpMethod[] {HttpMethod.POST, HttpMethod.PATCH, HttpMethod.PUT, HttpMethod.DELETE});

  public static Request toOkHttpRequest(LookoutRestRequest request) throws LookoutRestException {
    Request.Builder okRequest = new Request.Builder();

    String baseUrl = request.getBaseUrl();
    String path = request.getPath();

    if (baseUrl == null) {
      throw new LookoutRestException("Received null baseUrl");
    }
    // A slash is inserted only when neither side supplies one and the path is not a query string.
    // For example, base "…/api" with path "v1" becomes "…/api/v1", while path "?q=1" is appended
    // as is.
    if (StringUtils.isEmpty(path)) {
      path = "";
    } else if (!baseUrl.endsWith("/") && !path.startsWith("/") && !path.startsWith("?")) {
      path = "/" + path;
    }

    HttpUrl httpUrl = HttpUrl.parse(baseUrl + path);
    if (httpUrl == null) {
      throw new LookoutRestException("Unable to parse url " + baseUrl + path);
    }

    okRequest.url(httpUrl);

    // Http body methods
    RequestBody body = null;
    if (bodyMethods.contains(request.getHttpMethod())) {
      Map<String, String> params = request.getParams();
      // Non-empty params take priority over getBody(): they are form-encoded, and the request's
      // content type is not consulted.
      if (!params.isEmpty()) {
        FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
          formBody.add(param.getKey(), param.getValue());
        }
        body = formBody.build();
      } else {
        MediaType mediaType = MediaType.parse(request.getContentType().getContentType());
        body = RequestBody.create(request.getBody(), mediaType);
      }
    }

    okRequest.method(request.getHttpMethod().getMethodString(), body);

    // This writes the header into the caller's request object, so it must run before the header
    // copy below for the header to reach the OkHttp request.
    if (request.shouldGzip() && request.getHttpMethod() != HttpMethod.GET) {
      request.putHeader("Content-Encoding", "gzip");
    }

    Map<String, String> headers = request.getHeaders();
    if (headers != null) {
      for (Map.Entry<String, String> header : headers.entrySet()) {
        okRequest.addHeader(header.getKey(), header.getValue());
      }
    }

    return okRequest.build();
  }
}
