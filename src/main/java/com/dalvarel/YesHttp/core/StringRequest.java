/*
 * Sends the params map as a key=value&key=value body on POST or PUT, optionally URL-encoding each
 * key and value and gzip-compressing the result. The observer enables output on the connection for
 * those two methods, and write builds and sends the body; for any other method, neither does more
 * than log. Unlike the JSON and file requests, this class is concrete and has no other source for
 * the body, so an empty params map means nothing is sent.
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
 *this is a request which sends the params as key=value pairs, optionally
 * Url encoded and gZip compressed
 */
public class StringRequest  extends BaseRequest{

    /**
     * Reassigned on every gzip write to wrap the caller's stream.
     */
    private GZIPOutputStream gZIPOutputStream;
    
  private final Request.HttpObserver observer = new Request.HttpObserver() {

        @Override
        public void Observe(URLConnection conn) {
           // A null connection is ignored, so no output flag is set.
           if(conn ==null){
               return;
           }
           if (HttpMethod.POST.equals(getmMethod())||HttpMethod.PUT.equals(getmMethod())) {
              // URLConnection only accepts setDoOutput before it connects, which is why the flag
              // is set in the observer rather than in write.
              conn.setDoOutput(true);
            }
        }
    };
  
  /**
   * These two constructors leave the method choice to BaseRequest; write only sends a body if that
   * method is POST or PUT.
   */
  public StringRequest(String url, Response.Listener listener) {
        super(url, listener);
        
    }
    
    public StringRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
       
    }
    
    public StringRequest(HttpMethod method, String url, Response.Listener listener, Response.ErrorListener errorListener, Request.YesLog yesLog,short begin_retry) {
        super(method, url, listener, errorListener, yesLog,begin_retry); 
       
    }
    
    
    public StringRequest(HttpMethod method, String url, Response.Listener listener, Request.HttpObserver HttpObserver, Response.ErrorListener errorListener, Request.YesLog yesLog, short begin_retry) {
        super(method, url, listener, HttpObserver, errorListener, yesLog, begin_retry);        
    }
    
   

    @Override
    public Request.HttpObserver getHttpObserver() {
        return observer;
    }

    @Override
    public void write(OutputStream out) {
        try {
            //only support Method.POST and Method.PUT
            if (HttpMethod.POST.equals(getmMethod())||HttpMethod.PUT.equals(getmMethod())) {
                //Lets match the Params
                getParams(params);
                    
                if(params != null && !params.isEmpty()){
                    Iterator iterator  = params.keySet().iterator();
                    StringBuilder sb = new StringBuilder();
                    while(iterator.hasNext()){
                        String currentKey = (String)iterator.next();
                        // With urlEncode(), the params {a:"1", b:"x y"} yield a=1&b=x+y; without
                        // it, keys and values are joined as they are, so any & or = inside them is
                        // sent unescaped.
                        if(urlEncode()){
                        	// Pairs with a null value are skipped entirely, key included.
                        	if(params.get(currentKey) !=null){
                        	   sb.append(URLEncoder.encode(currentKey, "UTF-8")).append("=").append(URLEncoder.encode(params.get(currentKey), "UTF-8")).append("&");
                        	}
                        }else{
                        	if(params.get(currentKey) !=null){
                        	   sb.append(currentKey).append("=").append(params.get(currentKey)).append("&");
                        	}
                        }
                        
                    }
                    // drop the trailing '&' if anything was appended
                    if(sb.length() > 0){
                        sb.deleteCharAt(sb.length()-1);
                    }
                    if(getLog() != null){
                        getLog().d("the post data in  StringRequest is:"+sb.toString());
                    }
                    //lets compress the bytes
                    if(useGzip()){
                        // Closing the gzip stream writes its trailer and also closes out.
                        gZIPOutputStream = new GZIPOutputStream(out);
                        gZIPOutputStream.write(sb.toString().getBytes("UTF-8"));
                        gZIPOutputStream.flush();
                        gZIPOutputStream.close();
                    }else{
                        out.write(sb.toString().getBytes("UTF-8"));
                    }
                }else{
            	   if(getLog() !=null){
                      getLog().d("Params are null in Method.POST about StringRequest,post body output give up ...");
            	   }
                }
            }else{
            	 if(getLog() !=null){
                     getLog().d("no post,no put in StringRequest,xx give up ...");
                 }
            }
        } catch (IOException ex) {
            if(getLog() != null){
                getLog().e("Exception in StringRequest write:" + ex.getMessage());
            }
        }

    }
    
}
