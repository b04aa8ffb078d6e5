/*
 * Static helpers that each build a fresh Apache DefaultHttpClient, run one GET or POST, and return
 * the body as text (or a stream) on status 200. Any other status returns null and shuts the client
 * down. Exceptions from execute or entity reading propagate to the caller. No client is reused
 * between calls.
 */
package com.cyrevik.lj.driver.utils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.apache.james.mime4j.util.CharsetUtil;

public class HttpUtil
{
    private static HttpClient init()
    {
        return new DefaultHttpClient();
    }

    public static void close(HttpClient httpClient)
    {
        // Null-safe; shutting down the connection manager releases every connection this client
        // opened.
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }
    
    public static String getRequest(String uri)throws Exception
    {
        HttpClient httpClient = init();
        HttpGet httpGet = new HttpGet(uri);
        
        HttpResponse httpResponse = httpClient.execute(httpGet);
        String result = null;
        if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        {
            // With no charset given, EntityUtils uses the charset the response declares, otherwise
            // ISO-8859-1.
            result = EntityUtils.toString(httpResponse.getEntity());
        }else
        {
            close(httpClient);
        }
        
        return result;
        
    }
    public static String postRequest(String uri,HashMap<String, String> params)throws Exception
    {
        HttpClient httpClient = init();
        HttpPost httpPost = new HttpPost(uri);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        Set<String> set = params.keySet();
        // Parameter order follows HashMap iteration, so it is unspecified.
        for(String key:set)
        {
            nameValuePairs.add(new BasicNameValuePair(key, params.get(key)));
        }
        // Sends the pairs as a form body encoded in UTF-8.
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8)); 
        
        HttpResponse httpResponse = httpClient.execute(httpPost);
        String result = null;
        if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        {
            result = EntityUtils.toString(httpResponse.getEntity());
        }else{
            close(httpClient);
        }        
        return result;
        
    }
    
    public static String postRequestFile(String uri,Map<String, String> params,String filePath)throws Exception
    {
        HttpClient httpClient = init();
        String encoding = HTTP.UTF_8;
        //设置编码
        httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, Charset.forName(encoding));
        
        HttpPost httpPost = new HttpPost(uri); 
        
        httpPost.setHeader("Charset",encoding);
        // Sent as a header with this literal name; the multipart entity below provides the actual
        // Content-Type of the body.
        httpPost.setHeader("contentType", "application/x-www-form-urlencoded;charset="+encoding);
        //构成表单数据
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,null,CharsetUtil.getCharset(encoding)); 
        FileBody file =new FileBody(new File(filePath)); 
        // The file part is named "file" and is added before the text fields.
        reqEntity.addPart("file",file); 
        for(String key:params.keySet())
        {
            StringBody body = new  StringBody(params.get(key), CharsetUtil.getCharset(encoding)); 
            reqEntity.addPart(key, body);
        }
        
        httpPost.setEntity(reqEntity);
        
        HttpResponse httpResponse = httpClient.execute(httpPost);
        String result = null;
        
       if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            // Unlike getRequest, the body is decoded as UTF-8 explicitly.
            result = EntityUtils.toString(httpResponse.getEntity(),encoding);
        } else {
            close(httpClient);
        }
        return result;
    }
    
    public static InputStream getDownloadFile(String url)throws Exception
    {
        HttpClient httpClient = init();
        HttpGet httpGet = new HttpGet(url);
        
        HttpResponse httpResponse = httpClient.execute(httpGet);
        InputStream is = null;
        if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        {
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();
        }else{
            close(httpClient);
        }
        
        return is;
    }
}
