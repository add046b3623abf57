/*
 * Reads a response body as UTF-8 text and passes the whole string to the subclass's responseMe.
 * Lines are rejoined with a single \n each, so CRLF endings become \n, and the result ends with \n
 * unless the body is empty.
 */
package com.dalvarel.YesHttp.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a common response listener
 */
public abstract class TextBaseResponseListener implements Response.Listener {

    @Override
    public void onResponse(InputStream in, long contentYype,Request _req) {
        final StringBuilder respContent = new StringBuilder();
        BufferedReader reader = null;
        try {
            // Read errors are only logged; responseMe is still called with whatever text was read
            // before the failure.
            reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                respContent.append(line).append("\n");
            }
           
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(TextBaseResponseListener.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(TextBaseResponseListener.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
        	try{
        		// Closing the reader also closes the response stream in.
        		reader.close();
        	}catch(IOException e){
        		Logger.getLogger(TextBaseResponseListener.class.getName()).log(Level.SEVERE, null, e);
        	}
        }
        
        responseMe(respContent.toString());
    }
       
     /**
      * Receives the decoded text once per onResponse call; it is an empty string for an empty
      * body.
      */
     public abstract void responseMe(String result);
}
