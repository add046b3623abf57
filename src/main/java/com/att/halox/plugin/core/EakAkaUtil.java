/*
 * Builds the final Base64 challenge response for the server. getSESResponse decodes the
 * authentication output, pulls out two length-prefixed keys and fills a fixed 40-byte buffer. It
 * then asks the native JNIAgent for 16 bytes and re-encodes the buffer with them. buildImsiEap
 * supplies the identity string that call needs, and byteArraytoHex formats the keys and buffer as
 * hex for the native side. streamReader turns an HTTP body into text and reports read failures
 * through the given NetWorkResponse.
 */
package com.att.halox.plugin.core;

import com.att.csoiam.mobilekey.util.JNIAgent;
import com.att.halox.plugin.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * EakAkaUtil.java
 */
public class EakAkaUtil {


    /**
     * Returns null if either argument is null or empty, if the input decodes to fewer than 53
     * bytes, if a key length overruns the input, or if the native layer does not return exactly 16
     * bytes. Otherwise it returns the Base64 of the 40-byte buffer.
     */
    public static String getSESResponse(String base64EncodedValue,String imsi_eap){

        if("".equals(base64EncodedValue) || base64EncodedValue == null ){
            return null;
        }
        if("".equals(imsi_eap) || imsi_eap == null ){
            return null;
        }


        //<<<<<<<<<<<< decode 64 >>>>>>>>>>>
        byte[] bytes = Base64.decode(base64EncodedValue);

        //<<<<<<<<<<<<  ck and ik >>>>>>>>>>>>

        if(bytes.length < 53){
            LogUtil.LogMe("the based64encodedValue  length is less than 53,just give up...");
            return null;
        }
        // Buffer layout: bytes 0–11 are a fixed header, 12–19 are copied from decoded bytes 2–9,
        // and 20–23 are fixed. Bytes 24–39 stay zero until the 16 native bytes are written, so the
        // hex sent to the native call has a zeroed tail.
        byte[] bufferB = new byte[40];
        //<<<<<<<<<<<<<<< build the outbound request buffer >>>>>>>>>>>>>>>
        bufferB[0] = 0x02;
        bufferB[1] = 0x02;
        bufferB[2] = 0x00;
        bufferB[3] = 0x28;
        bufferB[4] = 0x17;
        bufferB[5] = 0x01;
        bufferB[6] = 0x00;
        bufferB[7] = 0x00;
        bufferB[8] = 0x03;
        bufferB[9] = 0x03;
        bufferB[10] = 0x00;
        bufferB[11] = 0x40;
        // Copies decoded bytes 2..9 into buffer positions 12..19, eight bytes in all.
        int i =2;
        int m = 12;
        while (i<10){
            bufferB[m] = bytes[i];
            m++;
            i++;
        }
        bufferB[20] = 0x0b;
        bufferB[21] = 0x05;
        bufferB[22] = 0x00;
        bufferB[23] = 0x00;


        // The first key's length byte is at offset 10 and its data starts at 11. The second key's
        // length byte is at 27 and its data starts at 28. Java bytes are signed, so a stored
        // length of 0x80 or more reads as negative and the check below rejects it.
        int index = 11;
        byte ck_len = bytes[10];
        byte ik_len = bytes[27];
        if(ck_len < 0 || index + ck_len > bytes.length || ik_len < 0 || 28 + ik_len > bytes.length){
            LogUtil.LogMe("the ck or ik length does not fit the based64encodedValue,just give up...");
            return null;
        }
        byte[] ck = new byte[ck_len];
        byte[] ik = new byte[ik_len];
        LogUtil.LogMe("the length of ck is:"+ck_len);
        for(int j=0;j<ck_len;j++){
            ck[j] = bytes[index];
            index++;
        }

        LogUtil.LogMe("===================ck==========================");
        printme(ck,"ck");

        LogUtil.LogMe("===================ck==========================");

        LogUtil.LogMe("the length of ik is:"+ik_len);
        index = 28;
        for(int j=0;j<ik_len;j++){
            ik[j] = bytes[index];
            index++;
        }

        LogUtil.LogMe("===================ik==========================");
        printme(ik,"ik");
        LogUtil.LogMe("===================ik==========================");

        // Each value goes to the native layer as lowercase hex prefixed with 0x; for example,
        // bytes {0x0A, 0xFF} become "0x0aff".
        String ck_hex = "0x"+ EakAkaUtil.byteArraytoHex(ck);
        String ik_hex = "0x"+ EakAkaUtil.byteArraytoHex(ik);
        String input_value = "0x"+EakAkaUtil.byteArraytoHex(bufferB);

        LogUtil.LogMe("the bufferB is:"+input_value);
        //<<<<<<<<<<<<<<<get the read part >>>>>>>>>>>>
        byte[] readpart = JNIAgent.getAkaChallengeRsp(imsi_eap,ck_hex,ik_hex,input_value);
        LogUtil.LogMe("the length of read part is:"+readpart.length);
        printme(readpart,"readPart");
        if(readpart.length != 16){
            LogUtil.LogMe("the length of read part is not 16,something wrong in JNI layer,give up!");
            return null;
        }

        // The 16 native bytes fill positions 24..39, which is exactly the tail of the 40-byte
        // buffer.
        int k = 24;
        for(int j=0;j <16;j++){
            bufferB[k] = readpart[j];
            k++;
        }

        //<<<<<<<<<<<< final encode >>>>>>>>>..
        printme(bufferB,"finale value");

        String aka_challenge_resp = new String(Base64.encode(bufferB));
        LogUtil.LogMe("the final aka-challenge-resp is:"+aka_challenge_resp);
        return aka_challenge_resp;
    }


    private static void printme(byte[] array,String tag){
        if(array == null || array.length == 0)
            return;

        for(byte t:array){
        }
    }

    /**
     * Produces two lowercase hex digits per byte. Masking with 0xff maps signed bytes to 0..255,
     * and values below 0x10 get a leading zero, so 0x05 gives "05" and -1 gives "ff".
     */
    private static String byteArraytoHex(byte[] a) {

        StringBuilder sb = new StringBuilder(a.length * 2);
        for(int i = 0; i < a.length; i++){
            if((a[i] & 0xff) < 0x10)//0~f前面补零
                sb.append("0");
            sb.append(Long.toString(a[i] & 0xff, 16));
        }

        return sb.toString();
    }

    public static  String buildImsiEap(String imsi){
        if("".equals(imsi) || imsi == null )
            return null;
        String mnc = imsi.substring(0,3);
        String realm = "nai.epc.mnc"+imsi.substring(3,6)+".mcc"+mnc+".3gppnetwork.org";
        String imsi_eap_final = "0"+imsi+"@"+realm;

        return imsi_eap_final;
    }

    /**
     * Decodes the stream as UTF-8 and appends a newline after every line, including the last, so
     * "a\nb" returns "a\nb\n". On an encoding or read error it passes the message to
     * response.onResponse with a null listener and returns null. An error while closing does the
     * same, and its return in finally replaces any value the try block was returning.
     */
    public static String streamReader(InputStream is,NetWorkResponse response){

        StringBuilder sb = new StringBuilder();
        String line = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            String msg = "the UnsupportedEncodingException: "+e.getMessage()+" in streamReader A!";
            LogUtil.LogMe(msg);
            response.onResponse(msg,null);
        } catch (IOException e) {
            String msg = "the IOException: "+e.getMessage()+" in streamReader B!";
            LogUtil.LogMe(msg);
            response.onResponse(msg,null);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                String msg = "the IOException: "+e.getMessage()+" in streamReader C!";
                LogUtil.LogMe(msg);
                response.onResponse(msg,null);
                return null;
            }
        }
        return null;
    }
}
