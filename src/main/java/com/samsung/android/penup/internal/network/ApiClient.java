/*
 * Performs the HTTP calls over HttpURLConnection: a GET, a multipart POST carrying a file plus a
 * JSON part, and a POST with a small JSON body. Each send method opens and configures a
 * connection, writes any body, reads the reply text through readResponse and then disconnects, so
 * the body must be fully written and its stream closed before the reply is read. Every request
 * carries a Key-Hash header whose value comes from getSignatureHash. All members are static and
 * share only constant header values and the multipart boundary.
 */
package com.samsung.android.penup.internal.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.samsung.android.penup.model.ArtworkUpload;
import com.samsung.android.penup.internal.HttpMethod;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Separates the multipart parts; the same text must appear in the Content-Type header and in
     * every part delimiter, and the final delimiter ends with an extra '--'.
     */
    private static final String BOUNDARY = "----WebKitFormBoundaryE19zNvXGzXaLvS5C";
    private static final String ACCEPT_APPLICATION_JSON = "application/json";
    private static final String USER_AGENT = "PEN.UP_Android_SDK_1.0.0";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String HEADER_KEY_HASH = "Key-Hash";

    // Base64 of the SHA digest of the app's signing certificate (the last one if several)
    static String getSignatureHash(Context context) {
        // Stays null when the package lookup, the digest algorithm or the UTF-8 encoding fails,
        // since each exception is only printed, and also when the package reports no signatures,
        // because the loop then never assigns it.
        String hash = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;

            for (Signature signature : signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                byte[] hashByte = messageDigest.digest();
                // "SHA" is SHA-1, a 20-byte digest, which Base64 encodes to 28 characters;
                // Base64.NO_WRAP leaves out the trailing newline.
                hash = new String(Base64.encode(hashByte, Base64.NO_WRAP), "UTF-8");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return hash;
    }

    /**
     * No connect call is made here; getResponseCode inside readResponse opens the connection and
     * sends the GET. If readResponse throws, disconnect is skipped and the exception propagates.
     */
    static String sendGetRequest(String urlText, String keyHash) throws IOException {
        HttpURLConnection connection = openGetConnection(urlText, keyHash);
        String json = readResponse(connection);
        connection.disconnect();
        return json;
    }

    /**
     * The Uri must hold a local file path, since writeMultipartBody opens uri.getPath() as a File.
     */
    static String sendMultipartPost(String urlText, ArtworkUpload artwork, Uri uri, String keyHash) throws JSONException, IOException {
        HttpURLConnection connection = openMultipartConnection(urlText, keyHash);
        writeMultipartBody(connection, artwork, uri);
        String json = readResponse(connection);
        connection.disconnect();
        return json;
    }

    /**
     * Same open, write, read order as sendMultipartPost, with a one-field JSON object as the body.
     */
    static String sendJsonPost(String urlText, String collectionName, String keyHash) throws JSONException, IOException {
        HttpURLConnection connection = openJsonPostConnection(urlText, keyHash);
        writeJsonBody(connection, collectionName);
        String json = readResponse(connection);
        connection.disconnect();
        return json;
    }

    private static HttpURLConnection openGetConnection(String urlText, String keyHash) throws IOException {
        URL url = new URL(urlText);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect and read each time out after 30000 ms; a timeout surfaces as
        // SocketTimeoutException, which ApiRequestThread reports with its own timeout error.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty(HEADER_ACCEPT, ACCEPT_APPLICATION_JSON);
        connection.setRequestProperty(HEADER_USER_AGENT, USER_AGENT);
        connection.setRequestProperty(HEADER_CONTENT_TYPE, ACCEPT_APPLICATION_JSON + "; charset=utf-8");
        connection.setRequestProperty(HEADER_KEY_HASH, keyHash);
        connection.setRequestMethod(HttpMethod.GET.name());
        return connection;
    }

    private static HttpURLConnection openMultipartConnection(String urlText, String keyHash) throws IOException {
        URL url = new URL(urlText);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty(HEADER_ACCEPT, ACCEPT_APPLICATION_JSON);
        connection.setRequestProperty(HEADER_USER_AGENT, USER_AGENT);

        // Despite its name, this local holds the whole Content-Type value, which must name the
        // same BOUNDARY the part writers put between parts.
        String boundary = "multipart/form-data; boundary=" + BOUNDARY;
        connection.setRequestProperty(HEADER_CONTENT_TYPE, boundary);
        connection.setRequestProperty(HEADER_KEY_HASH, keyHash);
        connection.setRequestMethod(HttpMethod.POST.name());
        connection.setDoInput(true);
        // Output must be enabled before connect, since settings cannot change once the connection
        // is open, and it is what lets writeMultipartBody call getOutputStream.
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        // Opening here fixes all headers; setting a request property after this point throws
        // IllegalStateException.
        connection.connect();

        return connection;
    }

    private static HttpURLConnection openJsonPostConnection(String urlText, String keyHash) throws IOException {
        URL url = new URL(urlText);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty(HEADER_ACCEPT, ACCEPT_APPLICATION_JSON);
        connection.setRequestProperty(HEADER_USER_AGENT, USER_AGENT);
        connection.setRequestProperty(HEADER_CONTENT_TYPE, ACCEPT_APPLICATION_JSON + "; charset=utf-8");
        connection.setRequestProperty(HEADER_KEY_HASH, keyHash);
        connection.setRequestMethod(HttpMethod.POST.name());
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.connect();

        return connection;
    }

    /**
     * Reads the reply as UTF-8 text whatever the status. Lines are joined with no separator, so
     * newlines in the body are dropped; JSON still parses because newlines there are only
     * whitespace between tokens.
     */
    private static String readResponse(HttpURLConnection connection) throws IOException {
        StringBuilder builder = new StringBuilder();
        String line;
        InputStream inputStream = null;
        BufferedReader reader = null;

        try {
            // Only 200 takes the normal stream; any other code, 201 included, reads
            // getErrorStream, which returns null when there is no error body, and the result is
            // then an empty string.
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
            } else {
                inputStream = connection.getErrorStream();
            }
            if (inputStream == null) {
                return builder.toString();
            }
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return builder.toString();
    }

    /**
     * Writes the body in this order: file part, JSON part, closing delimiter. The file is opened
     * before the output stream, so a missing file throws FileNotFoundException before anything is
     * sent.
     */
    private static void writeMultipartBody(HttpURLConnection connection, ArtworkUpload artwork, Uri uri) throws JSONException, IOException {
        FileInputStream fis = null;
        DataOutputStream dos = null;

        try {
            String filePath = uri.getPath();
            File file = new File(filePath);
            fis = new FileInputStream(file);
            dos = new DataOutputStream(connection.getOutputStream());

            // The MIME type follows the path's extension, so 'a.png' gives 'png' and then
            // 'image/png'; an unknown or absent extension falls back to application/octet-stream.
            String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }

            writeFilePart(dos, file.getName(), mimeType, fis);
            writeJsonPart(dos, buildArtworkJson(artwork));

            dos.writeBytes("--" + BOUNDARY + "--" + "\r\n");
        } finally {
            if (fis != null) {
                fis.close();
            }
            // Flushing and closing here completes the request body before the caller reads the
            // reply.
            if (dos != null) {
                dos.flush();
                dos.close();
            }
        }
    }

    /**
     * Sends {"collectionName": ...} as UTF-8 bytes; with a null name JSONObject.put removes the
     * key and the body is just {}.
     */
    private static void writeJsonBody(HttpURLConnection connection, String collectionName) throws JSONException, IOException {
        DataOutputStream dos = null;

        try {
            dos = new DataOutputStream(connection.getOutputStream());
            JSONObject object = new JSONObject();
            object.put("collectionName", collectionName);
            dos.write(object.toString().getBytes("UTF-8"));
        } finally {
            if (dos != null) {
                dos.flush();
                dos.close();
            }
        }
    }

    /**
     * Writes the part headers, a blank line, the raw file bytes and a trailing CRLF. writeBytes
     * keeps only the low byte of each char, so the header text, fileName included, goes out one
     * byte per char rather than as UTF-8.
     */
    private static void writeFilePart(DataOutputStream dos, String fileName, String mimeType, FileInputStream fis) throws IOException {
        dos.writeBytes("--" + BOUNDARY + "\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename =\"" + fileName + "\"" + "\r\n");
        dos.writeBytes("Content-Type: " + mimeType + "\r\n");
        dos.writeBytes("\r\n");

        // Chunks are sized by available(), capped at 1024: a 2500-byte file goes out as 1024, 1024
        // and 452 bytes, after which available() is 0, a zero-length read returns 0 and the loop
        // stops; an empty file gives a part with no content.
        int bufferSize = Math.min(fis.available(), 1024);
        byte[] buffer = new byte[bufferSize];
        int readSize = fis.read(buffer, 0, bufferSize);

        while (readSize > 0) {
            dos.write(buffer, 0, bufferSize);
            bufferSize = Math.min(fis.available(), 1024);
            readSize = fis.read(buffer, 0, bufferSize);
        }

        dos.writeBytes("\r\n");
    }

    /**
     * The part has no Content-Type header; the JSON is encoded as UTF-8 bytes so non-ASCII titles
     * and descriptions keep their characters, unlike text sent through writeBytes.
     */
    private static void writeJsonPart(DataOutputStream dos, String json) throws IOException {
        dos.writeBytes("--" + BOUNDARY + "\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\"json\"" + "\r\n");
        dos.writeBytes("\r\n");
        dos.write(json.getBytes("UTF-8"));
        dos.writeBytes("\r\n");
    }

    /**
     * JSONObject.put removes a key whose value is null, so a null title is left out rather than
     * sent as null; the description must not be null, because extractTags splits it.
     */
    private static String buildArtworkJson(ArtworkUpload artwork) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("collectionId", artwork.getCollectionId());
        object.put("title", artwork.getTitle());
        object.put("description", artwork.getDescription());

        // hashtags in the description become the tag list
        String tags = extractTags(artwork.getDescription());
        if (tags != null) {
            object.put("tagName", tags);
        }

        object.put("isDownloadable", artwork.isDownloadable());

        return object.toString();
    }

    /**
     * Splits on runs of whitespace and keeps each word that starts with '#', without the '#',
     * joined by commas: 'Sunset #sky #red' gives 'sky,red'. Returns null when no word starts with
     * '#'; a lone '#' adds an empty entry, so 'a # #b' gives ',b'.
     */
    private static String extractTags(String text) {
        StringBuilder builder = new StringBuilder();
        String[] splits = text.split("\\s+");

        for (String s : splits) {
            if (s.startsWith("#")) {
                builder.append(s.substring(1)).append(",");
            }
        }
        if (builder.length() == 0) {
            return null;
        }
        //delete last ','
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

}
