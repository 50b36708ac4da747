/*
 * Holds the server's upload status for a file, such as its size, content type, parts received and
 * next expected part; only the received count has a getter.
 */
package de.elridor.networking.models;

import com.google.gson.annotations.Expose;

public class VoUploadChunk {

    @Expose
    private int id;
    @Expose
    private String type;
    @Expose
    private long sizeInBytes;
    @Expose
    private int multipartsReceived;
    @Expose
    private String contentType;
    @Expose
    private int nextExpectedMultipartNumber;
    @Expose
    private boolean isUploadCompleted;

    public int getMultipartsReceived() {
        return multipartsReceived;
    }

}
