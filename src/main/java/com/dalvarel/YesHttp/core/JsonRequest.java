/*
 * Base for requests that send a JSON body over POST or PUT, optionally URL-encoded and
 * gzip-compressed. Its observer sets the connection's Content-Type to application/json, and write
 * produces the body. The body comes first from the subclass's JsonBodyBuilder; when that is null
 * or empty, write builds a flat object of string values from the params map. If neither source
 * yields anything, write reports a YesHttpError through the error listener and writes no body.
 * Other methods get neither the header nor a body, only a debug log line.
 */
package com.dalvarel.YesHttp.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

/**
 *
 * This is the JsonRequest which implement to get or send text json format data to
 * server response or to get json format data from server response .
 */
public  abstract  class JsonRequest extends BaseRequest{
    
    
   /**
    * Reassigned on each gzip write; it wraps the caller's stream rather than owning a separate
    * one.
    */
   private GZIPOutputStream gZIPOutputStream ;
   private final Request.HttpObserver observer = new Request.HttpObserver() {

        @Override
        public void Observe(URLConnection conn) {

           // The header is set only for POST or PUT with a non-null connection; other methods
           // leave it unset here.
           if (HttpMethod.POST.equals(getmMethod())||HttpMethod.PUT.equals(getmMethod())) {
                // lets setup the Content-Type to JSON

             if(conn !=null){
                conn.setRequestProperty("Content-Type","application/json");
             }
                
            }
           else{
              if(getLog() != null){
                  getLog().d("not post data not put in JsonRequest =====");
              }
           }
        }
    };
    
 /**
  * Unlike the other two constructors, this one uses PUT, with a fixed retry value of 1.
  */
 public JsonRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, Request.YesLog yesLog) {
        super(HttpMethod.PUT, url, listener, errorListener, yesLog, (short)1);        
    }
    
    /**
     * Uses POST and passes no custom HttpObserver to the base.
     */
    public JsonRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, Request.YesLog yesLog,short begin_retry) {
        super(HttpMethod.POST, url, listener, errorListener, yesLog, begin_retry);        
    }
    
    
    public JsonRequest(String url, Response.Listener listener, Request.HttpObserver HttpObserver, Response.ErrorListener errorListener, Request.YesLog yesLog, short begin_retry) {
        super(HttpMethod.POST, url, listener, HttpObserver, errorListener, yesLog, begin_retry);        
    }
    
    /**
     * Returns the complete body text; returning null or an empty string makes write build the JSON
     * from params instead.
     */
    public abstract String JsonBodyBuilder ();

    private static String escapeJson(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
     
    @Override
    public Request.HttpObserver getHttpObserver() {
        return observer;
    }

    @Override
    public void write(OutputStream out) {
        
        try {
            if (HttpMethod.POST.equals(getmMethod())||HttpMethod.PUT.equals(getmMethod())) {
                String str_json_builder = JsonBodyBuilder();
                if (str_json_builder != null
                        && str_json_builder.length() > 0) {
                    // When urlEncode() is on, the entire JSON text is form-encoded, so {"a":1} is
                    // sent as %7B%22a%22%3A1%7D rather than as raw JSON.
                    if(urlEncode()){
                        //lets Url encode the string builder before we get the bytes
                        str_json_builder = URLEncoder.encode(str_json_builder, "UTF-8");
                    }
                    
                    if(getLog() != null){
                        getLog().d("the post data in  JsonRequest is:"+str_json_builder);
                    }
                    //lets compress the bytes
                    if (useGzip()) {
                        // GZIPOutputStream.close writes the gzip trailer and also closes out, so
                        // nothing more can be written to the connection stream after this.
                        gZIPOutputStream = new GZIPOutputStream(out);
                        gZIPOutputStream.write(str_json_builder.getBytes("UTF-8"));
                        gZIPOutputStream.flush();
                        gZIPOutputStream.close();
                    } else {
                        out.write(str_json_builder.getBytes("UTF-8"));
                    }

                } else {

                    //lets fall back to the params.If the params are also null,report an error
                    getParams(params);
                    if(params !=null && !params.isEmpty()){
                       StringBuilder json = new StringBuilder();
                       json.append("{");
                       // Each non-null value becomes a string-valued member, and null values are
                       // skipped together with their keys. Member order follows the map's
                       // iteration order.
                       Iterator iterator  = params.keySet().iterator();
                       while(iterator.hasNext()){
                    	   String key =(String)iterator.next();
                           if(urlEncode()){
                        	   if(params.get(key) !=null){
                        	      // In this mode keys and values are URL-encoded instead of
                        	      // JSON-escaped: "a b" becomes "a+b", and a quote becomes %22, so
                        	      // the surrounding quotes stay intact.
                        	      json.append("\"").append(URLEncoder.encode(key, "UTF-8")).append("\"");
                                      json.append(":");
                        	      json.append("\"").append(URLEncoder.encode(params.get(key), "UTF-8")).append("\"");
                                      json.append(",");
                        	   }
                           }else{
                        	   if(params.get(key) !=null){
                        	      // escapeJson keeps quotes in keys and values from ending the
                        	      // string early: the value say "hi" is written as "say \"hi\"".
                        	      json.append("\"").append(escapeJson(key)).append("\"");
                                      json.append(":");
                        	      json.append("\"").append(escapeJson(params.get(key))).append("\"");
                                      json.append(",");
                        	   }
                           }
                           
                       }
                       // drop the trailing comma, but never the opening brace
                       if(json.length() > 1){
                           json.deleteCharAt(json.length()-1);
                       }
                       // If every value was null, json is just "{" and nothing is deleted, so the
                       // body becomes {}; otherwise {"a":"1","b":"2", first loses its final comma.
                       json.append("}");
                       
                       if(getLog() != null){
                           getLog().d("the post data in  JsonRequestA is:"+json.toString());
                       }
                       if (useGzip()) {
                             gZIPOutputStream = new GZIPOutputStream(out);
                             gZIPOutputStream.write(json.toString().getBytes("UTF-8"));
                             gZIPOutputStream.flush();
                             gZIPOutputStream.close();
                         } else {
                             out.write(json.toString().getBytes("UTF-8"));
                         }
                    	
                    }else{
                    	if(getLog() !=null){
                            getLog().d("Params are null in Method.POST about JsonRequest,post body output give up ...");
                    	}
                    	// Reaching this point means no body is written at all; the error is
                    	// delivered through the listener rather than thrown.
                    	getErrorListener().onErrorResponse(new YesHttpError("JsonBodyBuilder() is returnning null value or getParams()returning the null parameters!")); 
                    	
                    }

                }
            }else{
                 if(getLog() !=null){
                    getLog().d("not post data not put in JsonRequest =====xx");
                 }
            }

        } catch (IOException ex1) {
            // IO failures, including UnsupportedEncodingException from URLEncoder and errors from
            // gzip, are only logged, and the caller returns normally.
            if(getLog() != null){
                getLog().e("Exception in StringRequest write:" + ex1.getMessage());
            }
            
            
        } 
        
    }
            
    
}
