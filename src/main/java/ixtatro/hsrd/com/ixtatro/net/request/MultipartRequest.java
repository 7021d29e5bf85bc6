package ixtatro.hsrd.com.ixtatro.net.request;

import java.io.File;
import java.util.Map;

/**
 * The interface Multipart request.
 */
public interface MultipartRequest {

    /**
     * Add file upload.
     *
     * @param key   the key
     * @param files the files
     */
    public abstract void addFileUpload(String key, File files);

    /**
     * Add string upload.
     *
     * @param key   the key
     * @param value the value
     */
    public abstract void addStringUpload(String key, String value);

    /**
     * Gets file uploads.
     *
     * @return the file uploads
     */
    public abstract Map<String, File> getFileUploads();

    /**
     * Gets string uploads.
     *
     * @return the string uploads
     */
    public abstract Map<String, String> getStringUploads();


}
