/*
 * Builds a multipart/form-data body that uploads one file, with any string params sent as extra
 * form fields, over POST or PUT. The observer returned by getHttpObserver does the preparation: it
 * asks the subclass for the file via getUploadFile, encodes the part headers and the closing
 * boundary as UTF-8 bytes, and sets Content-Type and Content-Length on the connection. write then
 * streams headerInfo, the file bytes and endInfo. Because write reads the fields that Observe
 * fills in, Observe must run before write on the same instance. Upload progress goes to the
 * optional DownLoadUpLoadListener as a fraction of the file length.
 */
package com.dalvarel.YesHttp.core;

import com.dalvarel.YesHttp.util.MimeTypeMapping;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a FileUploadRequest class to implement upload a file to server use the
 * http protocol format
 * <p/>
 * Note: this upload must use the method POST or PUT,otherwise give up !
 */
public abstract class FileUploadRequest extends BaseRequest {


    private File uploadFile;
    /**
     * Fixed boundary used in every part separator, in endInfo and in the Content-Type header, so
     * all three must stay identical.
     */
    private static final String BOUNDARY = "----WebKitFormBoundaryT1HoybnYeFOGFlBR";
    /**
     * Everything before the file bytes: the param parts and the file part's headers. It is encoded
     * once in Observe and used both by write and by the Content-Length total.
     */
    private byte[] headerInfo;
    /**
     * Closing delimiter written after the file: CRLF, then "--", the boundary, then "--" and CRLF.
     * Its size is the boundary length plus 8 bytes.
     */
    private byte[] endInfo;
    /**
     * File size captured in Observe; write divides the bytes read so far by it to get the progress
     * fraction.
     */
    private long fileContentLength;
    private Response.DownLoadUpLoadListener upLoadListener;
    /**
     * Form field name of the file part; when it is null or empty, Observe replaces it with
     * "uploadImage" and keeps that value on the instance.
     */
    private String FormFileFieldName;


    private final Request.HttpObserver observer = new Request.HttpObserver() {
        @Override
        public void Observe(URLConnection conn) {

            // Only POST and PUT get a body prepared; for other methods no headers are set and
            // headerInfo and endInfo stay unset.
            if (HttpMethod.POST.equals(getmMethod())
                    ||
                    HttpMethod.PUT.equals(getmMethod())) {
                try {

                    uploadFile = getUploadFile();
                    String uploadFileName = uploadFile.getName();
                    StringBuilder headInfoString = new StringBuilder();
                    fileContentLength = uploadFile.length();
                    // After getParams(params), the inherited params map is read and each entry
                    // becomes its own form-data part ahead of the file part; a null value is
                    // appended as the text "null".
                    getParams(params);
                    if (params != null && !params.isEmpty()) {
                        Iterator<String> iterator = params.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            headInfoString.append("--");
                            headInfoString.append(BOUNDARY).append("\r\n");
                            headInfoString.append("Content-Disposition: form-data; name=\"").append(key).append("\"\r\n");
                            headInfoString.append("\r\n");
                            headInfoString.append(params.get(key)).append("\r\n");

                        }
                    }

                    // Opening boundary of the file part; it always comes after the params, so the
                    // file is the last part.
                    headInfoString.append("--");
                    headInfoString.append(BOUNDARY).append("\r\n");

                    if (FormFileFieldName == null || "".equals(FormFileFieldName)) {
                        FormFileFieldName = "uploadImage";
                    }

                    headInfoString.append("Content-Disposition: ").append("form-data; name=\"").append(FormFileFieldName).append("\"; filename=\"").append(uploadFileName).append("\"").append("\r\n");

                    // The MIME type comes from the file name via MimeTypeMapping and falls back to
                    // text/plain when that returns null or empty.
                    String contentYype = MimeTypeMapping.getMimeType(uploadFile.getName());
                    if (contentYype == null || "".equals(contentYype)) {
                        contentYype = "text/plain";
                    }
                    headInfoString.append("Content-Type: ").append(contentYype).append("\r\n");
                    // This blank line ends the part headers; the raw file bytes that write sends
                    // follow directly after it.
                    headInfoString.append("\r\n");
                    if(getLog() != null){
                        getLog().d("the headerInfo in  FileUploadRequest is:"+headInfoString.toString());
                    }
                    headerInfo = headInfoString.toString().getBytes("UTF-8");
                    endInfo = ("\r\n--" + FileUploadRequest.BOUNDARY + "--\r\n").getBytes("UTF-8");
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + FileUploadRequest.BOUNDARY);

                    // Content-Length must match exactly what write sends. For example, a 300-byte
                    // header and a 1000-byte file give 1300 plus the boundary length plus 8.
                    conn.setRequestProperty("Content-Length", String.valueOf(headerInfo.length + uploadFile.length() + endInfo.length));

                } catch (UnsupportedEncodingException ex) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    Logger.getLogger(FileUploadRequest.class.getName()).log(Level.SEVERE, null, ex);
                }
            }else{
                if(getLog() !=null){
                    getLog().e("error happen in Observe,not POST,not PUT ,GIVE UP!");
                }
            }
        }
    };


    /**
     * Always uses POST; FormFileField sets the field name of the file part.
     */
    public FileUploadRequest(String url, Response.Listener listener, Request.HttpObserver httpObserver, Response.ErrorListener errorListener, Request.YesLog yesLog, short _begin_retry_concont, Response.DownLoadUpLoadListener upListener, String FormFileField) {
        super(HttpMethod.POST, url, listener, httpObserver, errorListener, yesLog, _begin_retry_concont);
       this.upLoadListener = upListener;
        this.FormFileFieldName = FormFileField;
    }

    public FileUploadRequest(String url, Response.Listener listener, Request.HttpObserver httpObserver, Response.ErrorListener errorListener, Request.YesLog yesLog, short _begin_retry_concont, Response.DownLoadUpLoadListener upListener) {
        // Passes a null field name, so the file part is sent under "uploadImage".
        this(url, listener, httpObserver, errorListener, yesLog, _begin_retry_concont,upListener,null);

    }

    /**
     * Called from Observe each time the request is prepared; its name and length shape the
     * headers, and write then streams the same File.
     */
    public abstract File getUploadFile();

    @Override
    public Request.HttpObserver getHttpObserver() {
        return observer;
    }

    @Override
    public void write(OutputStream out) {
        // Declared outside the try so the finally block can close the file stream on every exit
        // path.
        InputStream in = null;
        try {
            if(HttpMethod.POST.equals(getmMethod()) && HttpMethod.PUT.equals(getmMethod())){
                if(getLog() !=null){
                    getLog().e("error happen in Observe,not POST,not PUT ,GIVE UP-----x!");
                }
                return;
            }

            //Lets write the File
            in = new FileInputStream(uploadFile);
            //write the the file header data to the http output stream
            out.write(headerInfo);
            // The file is copied in 1 KB chunks straight to out, between headerInfo and endInfo.
            byte[] buf = new byte[1024];
            int len = 0;
            long totalRead = 0;
            float progressUp = 0.0F;
            while ((len = in.read(buf)) != -1) {
                totalRead += len;
                out.write(buf, 0, len);
                if (upLoadListener != null) {
                    // A zero-length file never enters the loop, because read returns -1 at once,
                    // so this division only runs when fileContentLength is above zero.
                    float _current_lav = (float) totalRead / (float) fileContentLength;
                    // only report progress once it has advanced by at least 0.1%
                    if (_current_lav - progressUp >= 0.001F) {
                        // Each 1024-byte chunk of a 10 MB file adds about 0.0001, so a report
                        // fires about every tenth chunk; for a file of up to about 1 MB, every
                        // chunk reports.
                        progressUp = _current_lav;
                        upLoadListener.onProgressing(progressUp);
                    }
                }

            }
            //lets put the endInfo
            out.write(endInfo);

        } catch (FileNotFoundException fnfe) {
            // Failures are only logged, not rethrown, so the caller sees a normal return even if
            // the body was cut short.
            if(getLog() !=null){
                getLog().e("error happen in A01" + fnfe.getMessage());
            }

        } catch (IOException e) {
            if(getLog() !=null){
                getLog().e("error happen in A02" + e.getMessage());
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    if(getLog() !=null){
                        getLog().e("error happen in A03" + ex.getMessage());
                    }
                }
            }
        }
    }

}
